/*
 * Debounces user actions with three static timestamps, one per action kind. Each check returns
 * true while the last accepted call lies within its window of 300, 100 or 3000 ms, and otherwise
 * stores now and returns false. isFastRecodAudio stores nothing and compares against a time the
 * caller passes in.
 */
package com.fenrinia.xc_9038mobile.utils;

public class FastClickUtil {
    private static long lastRecodTime = 0;
    private static long lastClickTime = 0;
    private static long lastKEYBOARDTime = 0;

    /**
     * 是否是快速点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected call leaves the timestamp unchanged: if a call is accepted at 1000 ms, one at
        // 1250 returns true and one at 1300 returns false.
        if (timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 键盘做快速点击
     */
    public static boolean isFastKEYBOARClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastKEYBOARDTime;
        if (timeD < 100) {
            return true;
        }
        lastKEYBOARDTime = time;
        return false;
    }

    /**
     * 防快速与长按点击
     */
    public static boolean isFastRecod() {
        long time = System.currentTimeMillis();
        long timeD = time - lastRecodTime;
        if (timeD < 3000) {
            return true;
        }
        lastRecodTime = time;
        return false;
    }

    public static boolean isFastRecodAudio(long LastTiem) {
        long time = System.currentTimeMillis();
        if (time - LastTiem < 1000) {
            return true;
        }
        return false;
    }
}
