/*
 * Plays a file path with one static MediaPlayer. Each new play first stops and releases the
 * previous player, and a failed start releases it too.
 */
package com.fenrinia.xc9000ua.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file at a time, e.g. the recorded broadcast before it is sent.
 */
public class MediaPlayUtil {
    private static MediaPlayer mediaPlayer;

    public static void playFileAudio(Context context, String path) {
        stopPlay();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() is synchronous, so this call blocks until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    public static void stopPlay() {
        if (mediaPlayer != null) {
            try {
                // stop() may throw when the player never started; release still runs afterwards.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
