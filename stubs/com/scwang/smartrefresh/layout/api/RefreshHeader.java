/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader (com.scwang.smartrefresh.layout.api):
 * a view shown above the content while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called when refreshing starts. */
    void onRefreshStart();

    /** Called when refreshing ends, successfully or not. */
    void onRefreshFinish(boolean success);
}
