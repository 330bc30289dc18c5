package com.fenrinia.xc9000ua.rtsp.MediaCodec;

/**
 * Receives the SIP engine's echo canceller and echo suppressor output.
 */
public interface OnAudioEchoInterface {
    void onAudioEchoCancel(int echoId, int len, byte[] data);

    void onAudioEchoCancelFile(int echoId, int writelen, byte[] writedata, int readlen, byte[] readdata);

    void onAudioEchoSupress(int echoId, byte[] tdbuf, int tdbufsize, byte[] fdbuf, int fdbufsize);
}
