package com.fenrinia.lib_view.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip of the app's paged screens (setupWithViewPager, custom tab views, tab selection
 * listeners): Material's TabLayout under the app's own class name.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
