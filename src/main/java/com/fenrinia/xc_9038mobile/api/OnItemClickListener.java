/*
 * Passes the clicked view and row position for taps and, separately, for long presses.
 */
package com.fenrinia.xc_9038mobile.api;

import android.view.View;

/**
 * 条目点击事件监听
 */
public interface OnItemClickListener {
    void onItemClick(View view, int postion);

    void onItemLongClick(View view, int position);
}
