/*
 * Builds a TabView in a real FragmentActivity with two tabs backed by PageFragment and makes the
 * second tab the default. It checks which fragments are added and hidden before and after the
 * first tab is tapped. Fragment transactions are applied through the main looper, so the looper is
 * idled after setup and after the tap, before fragment state is read.
 */
package com.fenrinia.lib_view.view;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tab bar shows the default tab's page first; tapping another tab shows its page, hides the
 * previous one and tells the listener which tab was tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabViewTest {

    /**
     * A public static class with an implicit no-argument constructor, so the fragment manager can
     * create it again. Its view is a bare TextView, since only the added and hidden state matters.
     */
    public static class PageFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void tappingATabSwitchesPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabView tabView = new TabView(activity);
        activity.setContentView(tabView);
        Fragment endpoint = new PageFragment();
        Fragment tools = new PageFragment();
        List<TabViewChild> tabs = new ArrayList<>();
        tabs.add(new TabViewChild(android.R.drawable.star_on, android.R.drawable.star_off, "Endpoint", endpoint));
        tabs.add(new TabViewChild(android.R.drawable.star_on, android.R.drawable.star_off, "Tools", tools));
        List<String> clicks = new ArrayList<>();
        // The default position is set before the children are given, so it applies to the first
        // page shown.
        tabView.setTabViewDefaultPosition(1);
        tabView.setTabViewChild(tabs, activity.getSupportFragmentManager());
        // The listener is attached after setup, so nothing that happened during setup can be
        // recorded; only the tap below is.
        tabView.setOnTabChildClickListener((position, imageView, textView) -> clicks.add(position + " " + textView.getText()));
        ShadowLooper.idleMainLooper();

        assertTrue(tools.isAdded() && !tools.isHidden());
        // The Endpoint page has not been added before its tab is tapped; only the default page is.
        assertFalse(endpoint.isAdded());

        tabView.getTabChlidView(0).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(endpoint.isAdded() && !endpoint.isHidden());
        // The earlier page is hidden but still added, so its fragment stays in the manager.
        assertTrue(tools.isHidden());
        assertEquals("[0 Endpoint]", clicks.toString());
    }
}
