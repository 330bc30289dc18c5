package com.fenrinia.xc9000ua.common.manager;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio routing for a call screen: communication mode with the loudspeaker while open, the
 * previous mode and loudspeaker state restored by close().
 */
public class AppRTCAudioManager {
    private final AudioManager audioManager;
    private final int savedMode;
    private final boolean savedSpeakerphoneOn;

    public AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    public void close() {
        audioManager.setMode(savedMode);
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
    }
}
