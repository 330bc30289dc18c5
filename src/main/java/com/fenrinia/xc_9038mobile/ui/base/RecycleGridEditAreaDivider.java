/*
 * Gives every item 6 pixels left and right and 10 top and bottom, so neighbours sit 12 pixels
 * apart across and 20 apart down.
 */
package com.fenrinia.xc_9038mobile.ui.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridEditAreaDivider extends RecyclerView.ItemDecoration {
    //item与item之前的间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /**
         * 设置四周间隔
         */
        outRect.set(6,10,6,10);

    }
}
