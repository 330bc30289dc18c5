package com.fenrinia.xc9000ua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide open to show their action buttons; closeMenu slides an open
 * row back.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void closeMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getScrollX() != 0) {
                child.scrollTo(0, 0);
            }
        }
    }
}
