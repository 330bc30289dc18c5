/*
 * Wraps one shared Android MediaPlayer behind a lazily created singleton. playAudio and
 * playAudioAsync each release the current player and build a new one for the given path. The other
 * control methods act on whichever player is current and do nothing once it is null. Because the
 * player field is static, starting any new track stops and discards the previous one. isPrepered
 * reports whether the asynchronous path has finished preparing.
 */
package com.fenrinia.xc_9038mobile.common;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MediaPlayManager {
    private static MediaPlayManager instance;
    private String TAG = "MediaPlayManager";
    private static MediaPlayer mediaplayer;
    /**
     * Cleared by playAudioAsync and set in its onPrepared callback; playAudio and initMediaPlay
     * leave it unchanged.
     */
    private boolean isPrepered = false;

    private MediaPlayManager() {
        mediaplayer = new MediaPlayer();
    }

    /**
     * The double-checked test looks at the player field, not at instance. After releasPlay sets
     * the player to null, the next call therefore builds a new manager, and its constructor
     * creates a new player.
     */
    public static MediaPlayManager getInstance() {
        if (mediaplayer == null) {
            synchronized (MediaPlayManager.class) {
                if (mediaplayer == null) {
                    instance = new MediaPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns milliseconds from MediaPlayer.getDuration, or 0 when no player exists.
     */
    public int Duration() {
        int time = 0;
        if (null != mediaplayer) {
            time = mediaplayer.getDuration();
        }
        return time;
    }

    public String getDurationSec() {
        String time = "0";
        if (null != mediaplayer) {
            // Integer division drops the fraction, so 125400 ms becomes "125".
            time = mediaplayer.getDuration() / 1000 + "";
        }
        return time;
    }

    /**
     * Prepares synchronously on the calling thread but does not start playback. An IOException is
     * only printed, leaving the player unprepared.
     */
    public void initMediaPlay(String path) {
        try {
            mediaplayer.setDataSource(path);
            mediaplayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlayAudio() {
        if (null != mediaplayer) {
            return mediaplayer.isPlaying();
        } else {
            return false;
        }
    }

    public void pausePlay() {
        if (null != mediaplayer) {
            mediaplayer.pause();
        }
    }

    public void playAudio(String path) {
        //开始之前,如果已经有mediaplayer先将其释放,以便重新创建一个,并在结束后释放掉
        releasPlay();
        mediaplayer = new MediaPlayer();
        try {
            mediaplayer.setDataSource(path);
            mediaplayer.prepare();
            // start follows prepare because prepare blocks until the source is ready; starting an
            // unprepared player is not allowed.
            mediaplayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, TAG + e.toString());
            // After a failure the player is null, so pausePlay, startPlay and stopPlay do nothing
            // until another play call.
            releasPlay();
        }
    }

    /**
     * 用MediaPlayer播放Uri时建议使用异步的方式去下载，因为在prepare()方法执行时，MediaPlayer是通过网络去下载媒体文件的。
     * 再由于网速的不确定，如果放在主线程中去执行prepare()方法的话，在网络不好的情况下会阻塞主线程，从而影响用户体验
     */
    public void playAudioAsync(String path) {
        // Cleared before the release so getPreperedState reports false until the new source
        // finishes preparing.
        isPrepered = false;
        //开始之前,如果已经有mediaplayer先将其释放,以便重新创建一个,并在结束后释放掉
        releasPlay();
        mediaplayer = new MediaPlayer();
        try {
            mediaplayer.setDataSource(path);
            mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepered = true;
                    Log.d(TAG, TAG + "onPrepared");
                    // Playback starts here because prepareAsync returns at once; starting earlier
                    // would hit a player that is not yet prepared.
                    mp.start();
                }
            });
            mediaplayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, TAG + "onError");
                    // Returning false marks the error as unhandled, which makes MediaPlayer go on
                    // to call the completion listener.
                    return false;
                }
            });
            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, TAG + "onCompletion");
                }
            });
            mediaplayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, TAG + "onInfo");
                    return false;
                }
            });
            mediaplayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.d(TAG, TAG + "onBufferingUpdate  " + percent);
                }
            });
            // Returns immediately; preparation continues in the background and ends in onPrepared
            // or onError.
            mediaplayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, TAG + e.toString());
            releasPlay();
        }
    }

    public void releasPlay() {
        if (null != mediaplayer) {
            // A released player cannot be reused, so the field is set to null and the null checks
            // elsewhere turn later calls into no-ops.
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }

    }

    public void startPlay() {
        if (null != mediaplayer) {
            mediaplayer.start();
        }
    }

    public void stopPlay() {
        if (null != mediaplayer) {
            // After stop, the player must be prepared again before it can play, and startPlay does
            // not prepare it.
            mediaplayer.stop();
        }
    }

    public MediaPlayer getMediaplayer() {
        return mediaplayer;
    }

    public boolean getPreperedState() {
        return isPrepered;
    }
}
