/*
 * Spaces out the items of a two-column StaggeredGridLayoutManager whose items have a fixed width.
 * The width left free after the columns is split into three equal gaps. The outer edges get a full
 * gap, and each column's inner edge gets an amount that keeps the pair centred on the middle.
 * Items in the first row also get a gap on top, and every item gets one below.
 */
package com.fenrinia.nctapp.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "StaggeredSpaceDecoration";
    /**
     * Width in pixels of one item, used to work out how much free width the columns leave.
     */
    private              int    itemWidth;

    public StaggeredSpaceDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) parent.getLayoutManager();
        int    mSpanCount    = layoutManager.getSpanCount();
        int    screenWidth   = parent.getWidth();
        int    screenCenter  = screenWidth / 2;
        int    spaceTotal    = screenWidth - itemWidth * mSpanCount;
        int    space         = spaceTotal / 3;
        int    visibleSpace  = screenCenter - itemWidth - space;
        // Example with a parent 1000 wide, itemWidth 450 and two spans: space is 33, visibleSpace
        // is 500-450-33 = 17, so the inner offset is 16 and each column takes 33+450+16 = 499.
        int    spaceLeftRight = space - visibleSpace;
        //表示 第一行的itemView
        if (itemPosition < mSpanCount) {
            outRect.top = space;
        }
        // Column is taken from the span the layout manager assigned, so span 0 is the left column.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With more than two spans, only span 0 takes this branch; every other span gets the
        // right-column offsets.
        if (spanIndex % mSpanCount == 0) {
            //第一列 left 第二列right
            outRect.left = space;
            outRect.right = spaceLeftRight;
        } else {
            //第二列 left 第一列right
            outRect.left = spaceLeftRight;
            outRect.right = space;
        }
        outRect.bottom = space;
    }

    /**
     * Draws nothing; the decoration only supplies offsets.
     */
    @Override public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
    }
}
