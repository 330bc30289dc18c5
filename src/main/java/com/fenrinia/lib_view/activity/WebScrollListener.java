/*
 * Allows pull-to-refresh only while the scrolled view is at its top, scrollY 0, and disables it at
 * any other offset; the activity field must be set first.
 */
package com.fenrinia.lib_view.activity;

import android.view.View;

class WebScrollListener implements View.OnScrollChangeListener {
    WebActivity activity;

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (scrollY == 0) {
            activity.binding.refreshLayout.setEnableRefresh(true);
        } else {
            activity.binding.refreshLayout.setEnableRefresh(false);
        }
    }
}
