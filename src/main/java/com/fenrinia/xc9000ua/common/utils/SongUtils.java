package com.fenrinia.xc9000ua.common.utils;

/**
 * Formats a play length in milliseconds as mm:ss.
 */
public class SongUtils {

    public static String formatTime(int duration) {
        int seconds = duration / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
