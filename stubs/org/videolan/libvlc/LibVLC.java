/*
 * Stand-in for libvlc's LibVLC (org.videolan.libvlc): the served AAR's native core only loads on
 * Android ABIs, so this keeps just the options the player was made with. No video is decoded.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final Context context;
    private final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public Context getAppContext() {
        return context;
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
    }
}
