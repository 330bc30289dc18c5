package com.fenrinia.xc9000ua.rtsp.MediaCodec;

/**
 * Receives the audio and video the SIP engine hands to UAService.
 */
public interface OnDataReciveInterface {
    void onAudioData(byte[] data, int length);

    void onVideoData(byte[] data, int length);
}
