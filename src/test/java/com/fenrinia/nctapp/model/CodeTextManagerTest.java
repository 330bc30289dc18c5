package com.fenrinia.nctapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.ui.FavoritesReceiveActivity;
import com.fenrinia.nctapp.ui.PresetParamInfoActivity;
import com.fenrinia.nctapp.ui.WifiAPActivity;
import com.fenrinia.sdk_userinfo.FragmentHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scanned code is acted on by its content (CodeTextManager's dispatch, in its order). */
@RunWith(RobolectricTestRunner.class)
public class CodeTextManagerTest {

    private FragmentHostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
    }

    private Intent decode(String msg) {
        assertTrue(msg, CodeTextManager.getInstance().decodeMessage(host, msg));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void urlDownloadPageMacAndShareCodes() {
        Intent web = decode("https://docs.example/manual.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        Intent ap = decode("https://app.example/App-download/index.html?WIFIAP=XC-AP-01");
        assertEquals(WifiAPActivity.class.getName(), ap.getComponent().getClassName());
        assertEquals("XC-AP-01", ap.getStringExtra("scanMsg"));

        Intent preset = decode("00:11:22:33:44:55");
        assertEquals(PresetParamInfoActivity.class.getName(), preset.getComponent().getClassName());
        assertEquals("00:11:22:33:44:55", preset.getStringExtra("mac"));

        Intent share = decode("{\"action\":\"favorites_share\",\"user\":\"ann\",\"time\":\""
                + System.currentTimeMillis() + "\",\"data\":\"[1,2]\"}");
        assertEquals(FavoritesReceiveActivity.class.getName(), share.getComponent().getClassName());
    }
}
