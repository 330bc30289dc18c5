package com.fenrinia.xc9000ua;

import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the home screen shows the server's terminals with their states and reloads them when
 * the server's update time changes (terminal 8004 coming online).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    private static String state(String id) {
        for (TerminaDataModel.RowsBean row : MainActivity.mTerminalDataModel.getRows()) {
            if (row.getId().equals(id)) {
                return row.getState();
            }
        }
        return null;
    }

    @Test
    public void terminalStatesFollowTheServerUpdateTime() {
        run.loginHome();
        assertEquals("-1", state("8004"));
        assertEquals("0", state("8002"));

        run.server.deviceOnline("8004");

        assertTrue(run.await(() -> "0".equals(state("8004"))));
    }
}
