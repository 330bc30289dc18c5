/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshFooter (com.scwang.smartrefresh.layout.api):
 * a view shown below the content while loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Called when loading starts (true) and ends (false). */
    void onLoading(boolean loading);
}
