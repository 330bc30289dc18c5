package com.fenrinia.xc9000ua.rtsp.MediaCodec;

/**
 * Player of a local wave file; AudioSample keeps one.
 */
public class WaveFile {
}
