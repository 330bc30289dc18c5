/*
 * Gives every grid item a 2-pixel margin on each side, so neighbouring items end up 4 pixels
 * apart.
 */
package com.fenrinia.xc_9038mobile.ui.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridTerminalDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /**
         * 设置四周间隔
         */
        outRect.set(2,2,2,2);
    }
}
