package com.fenrinia.xc9000ua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * SurfaceView the call screens render the remote and the local video into.
 */
public class MysurfaceView extends SurfaceView {

    public MysurfaceView(Context context) {
        super(context);
    }

    public MysurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
