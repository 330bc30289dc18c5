/*
 * Gives every grid item a 13-pixel margin on all four sides, so two neighbouring items end up 26
 * pixels apart.
 */
package com.fenrinia.xc_9038mobile.ui.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /**
         * 设置四周间隔
         */
        outRect.set(13,13,13,13);


    }
}
