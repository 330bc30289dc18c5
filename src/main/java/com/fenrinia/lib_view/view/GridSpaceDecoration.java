/*
 * Adds equal spacing around the cells of a grid list by setting item offsets; nothing is drawn.
 * Every cell gets left and bottom space, the first row also top space and the last column also
 * right space.
 */
package com.fenrinia.lib_view.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridSpaceDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Requires a GridLayoutManager; any other manager makes this cast fail.
        int columnNumber = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With 3 columns, positions 2, 5, 8 satisfy (p+1)%3==0 and get right space; positions 0 to
        // 2 get top space below.
        if ((itemPosition + 1) % columnNumber == 0) {
            outRect.right = mSpace;
        }
        if (itemPosition < columnNumber){
            outRect.top = mSpace;
        }
        outRect.left = outRect.bottom = mSpace;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){}

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){}
}
