/*
 * Callback pair for a tap and a long press on an item at a position.
 */
package com.fenrinia.paramconfig;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

}
