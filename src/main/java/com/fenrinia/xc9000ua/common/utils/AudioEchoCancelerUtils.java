package com.fenrinia.xc9000ua.common.utils;

/**
 * Holder for the echo canceller state of a call or recording screen; the SIP engine does the
 * echo cancelling (XC9000UA.audioechocanceller*).
 */
public class AudioEchoCancelerUtils {
}
