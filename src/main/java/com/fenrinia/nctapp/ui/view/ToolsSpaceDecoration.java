/*
 * Adds spacing to a GridLayoutManager list whose items are as wide as the dp_160 dimension. A
 * third of the free width is used as the bottom gap and as the left gap of the first column. Half
 * of that is the left gap of the other columns, and no right offset is set.
 */
package com.fenrinia.nctapp.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.R;

public class ToolsSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "ToolsSpaceDecoration";

    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager =
                (GridLayoutManager) parent.getLayoutManager();
        int    mSpanCount    = layoutManager.getSpanCount();

        // Example with a parent 1080 wide, itemWidth 480 and two spans: space is 120, spaceLR is
        // 40 and spacel is 20.
        int                        itemWidth  = (int) parent.getContext().getResources().getDimension(R.dimen.dp_160);
        int    screenWidth   = parent.getWidth();
        int    space         = screenWidth - itemWidth * mSpanCount;
        int spaceLR = space/3;

        outRect.bottom = spaceLR;

        int spacel =spaceLR/2;

        // The column is taken from the adapter position, which holds only while every item takes a
        // single span.
        if (itemPosition % mSpanCount == 0) {
            outRect.left = spaceLR;
        }else {
            outRect.left=spacel;
        }
    }

    @Override public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
    }
}
