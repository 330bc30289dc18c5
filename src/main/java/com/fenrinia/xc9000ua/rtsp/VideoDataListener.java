package com.fenrinia.xc9000ua.rtsp;

/**
 * Receives a video stream's frames by source name.
 */
public interface VideoDataListener {
    void OnDataArrived(byte[] data, int size, String name);
}
