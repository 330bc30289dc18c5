/*
 * Reloads the activity's WebView on pull-to-refresh and ends the refresh animation after 200 ms;
 * the activity field must be set before a refresh fires.
 */
package com.fenrinia.lib_view.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class WebRefreshListener implements OnRefreshListener {

    WebActivity activity;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
        activity.binding.refreshLayout.finishRefresh(200);
    }
}
