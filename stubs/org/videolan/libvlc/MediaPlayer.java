/*
 * Stand-in for libvlc's MediaPlayer (org.videolan.libvlc): the served AAR's native core only loads
 * on Android ABIs (and exits the JVM otherwise), so this plays nothing. It keeps the player's state
 * and reports Opening, Buffering, Playing on play() and Stopped on stop() to the EventListener, on
 * the main thread.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

public class MediaPlayer {
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final LibVLC libVLC;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Vout vout = new Vout();
    private Media media;
    private EventListener eventListener;
    private boolean playing;
    private boolean released;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void play() {
        if (released || media == null || playing) {
            return;
        }
        playing = true;
        post(Event.Opening);
        post(Event.Buffering);
        post(Event.Playing);
    }

    public void stop() {
        if (playing) {
            playing = false;
            post(Event.Stopped);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        released = true;
        eventListener = null;
        vout.detachViews();
    }

    private void post(final int type) {
        handler.post(() -> {
            if (eventListener != null) {
                eventListener.onEvent(new Event(type));
            }
        });
    }

    private static class Vout implements IVLCVout {
        private Surface surface;
        private boolean attached;

        @Override
        public void setVideoSurface(Surface videoSurface, SurfaceHolder surfaceHolder) {
            surface = videoSurface;
        }

        /**
         * The size is ignored here; libvlc uses it as the size of the video window.
         */
        @Override
        public void setWindowSize(int width, int height) {
        }

        @Override
        public void attachViews() {
            // Without a surface this just stays detached, while libvlc throws
            // IllegalStateException when no video surface is set.
            attached = surface != null;
        }

        @Override
        public void detachViews() {
            attached = false;
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }
    }
}
