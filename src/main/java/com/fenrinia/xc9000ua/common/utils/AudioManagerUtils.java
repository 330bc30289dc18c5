/*
 * Lazily created singleton that wraps the system AudioManager for voice calls. The service is
 * fetched once, from GlobalApplication's context, so getInstance needs that context to be set
 * first.
 */
package com.fenrinia.xc9000ua.common.utils;

import android.content.Context;
import android.media.AudioManager;

import com.fenrinia.xc9000ua.common.GlobalApplication;

/**
 * The voice-call stream's volume, the audio mode and the loudspeaker switch, over the system
 * AudioManager.
 */
public class AudioManagerUtils {
    private static AudioManagerUtils instance;
    private final AudioManager audioManager;

    private AudioManagerUtils() {
        // GlobalApplication.getContext() stays null until initSdk has run, and calling
        // getSystemService on null would throw here.
        audioManager = (AudioManager) GlobalApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioManagerUtils getInstance() {
        // The method is synchronized, so two threads that call it at once still share one
        // instance.
        if (instance == null) {
            instance = new AudioManagerUtils();
        }
        return instance;
    }

    public void setStreamVolume(int volume) {
        // Flag 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }

    public int getCurrentSreamVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public void setsetSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    public void setCurrentMode(int mode) {
        audioManager.setMode(mode);
    }

    /**
     * Back to the normal mode with the loudspeaker on.
     */
    public void setDefoutMode() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }
}
