package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the home screen starts the module with the box's address; it connects and polls the box. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityConnectTest extends BoxTestSupport {

    private final List<CollectEvent> collected = new ArrayList<>();

    @Subscribe
    public void onCollect(CollectEvent event) {
        collected.add(event);
    }

    @Test
    public void connectsFromHostExtrasAndOffersFavourite() throws Exception {
        EventBus.getDefault().register(this);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startIntent()).setup();
            MainActivity activity = controller.get();

            assertEquals("127.0.0.1:" + box.port(), PreferenceManager.getInstance(activity).getWIFIHOST("wifihost"));
            assertTrue("connects and reads terminals and areas",
                    pumpUntil(() -> ConnectConfig.isConnect && MainActivity.listTerminal.size() == 4 && MainActivity.listZone.size() == 1));
            assertEquals("Lobby", MainActivity.listTerminal.get(0).getName());

            CollectDialog dialog = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CollectDialog) {
                    dialog = (CollectDialog) fragment;
                }
            }
            View ok = dialog.getDialog().findViewById(com.fenrinia.lib_view.R.id.collect_ok_btn);
            ok.performClick();
            pump(300);
            assertEquals(1, collected.size());
            assertEquals("00:11:22:33:44:55", collected.get(0).getMacAddress());
            assertEquals("XC-9038N", collected.get(0).getProductModel());
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
