/* Stand-in for libvlc's IVLCVout (org.videolan.libvlc): where the video would be drawn. */
package org.videolan.libvlc;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface IVLCVout {
    void setVideoSurface(Surface videoSurface, SurfaceHolder surfaceHolder);

    void setWindowSize(int width, int height);

    void attachViews();

    void detachViews();

    boolean areViewsAttached();
}
