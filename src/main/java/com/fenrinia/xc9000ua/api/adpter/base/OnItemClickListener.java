/*
 * Callback that row adapters invoke for taps and long presses, passing the row view and its layout
 * position.
 */
package com.fenrinia.xc9000ua.api.adpter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
