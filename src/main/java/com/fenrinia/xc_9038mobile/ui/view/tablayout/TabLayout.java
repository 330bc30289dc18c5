package com.fenrinia.xc_9038mobile.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The module's tab strip over a ViewPager: Material's TabLayout (setupWithViewPager, tabs,
 * OnTabSelectedListener) under the module's own name.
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
