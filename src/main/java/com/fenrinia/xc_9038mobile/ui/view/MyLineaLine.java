/*
 * A LinearLayout with no behaviour of its own. Each constructor passes its arguments unchanged to
 * the matching LinearLayout constructor.
 */
package com.fenrinia.xc_9038mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MyLineaLine extends LinearLayout {
    public MyLineaLine(Context context) {
        super(context);
    }

    public MyLineaLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineaLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API level 21.
     */
    public MyLineaLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
