package com.fenrinia.xc9000ua.rtsp.MediaCodec;

/**
 * Echo canceller settings (tail time in ms, samples per packet, buffer time in ms) for a talk
 * and for a conference.
 */
public class AdvanceConfig {
    public static int ECHO_TIME = 128;
    public static int ECHO_PERPACK = 160;
    public static int ECHO_BUFTIME = 80;
    public static int ECHO_TIME_CONF = 256;
    public static int ECHO_PERPACK_CONF = 160;
    public static int ECHO_BUFTIME_CONF = 120;
}
