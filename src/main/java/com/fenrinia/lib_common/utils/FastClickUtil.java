/*
 * Throttle gates for clicks, key presses and recording, each backed by a static timestamp. A gate
 * returns true while fewer milliseconds than its window have passed since the last accepted call,
 * and leaves the timestamp unchanged. Otherwise it records the current time and returns false.
 * Timestamps start at 0, so the first call to each gate is accepted.
 */
package com.fenrinia.lib_common.utils;

/**
 * 主要功能:时间控制工具类
 *
 */
public class FastClickUtil {
    public static final int FASTKEYBOARDCLICKTIME = 100;
    private static long lastKEYBOARDTime;
    public static final int FASTCLICKTIME = 300;
    /**
     * lastClickTime is shared by isFastDoubleClick, isFastConfigClick and isFastDoubleClickWeb, so
     * an accepted call to any one restarts the window for all. Key presses keep lastKEYBOARDTime.
     */
    private static long lastClickTime;
    public static final int LONGTIME = 3000;
    private static long lastRecodTime;
    public static final int ONESECONDE = 1000;


    /**
     * 快速点击 100毫秒
     */
    public static boolean isFastKEYBOARClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastKEYBOARDTime;
        if (timeD < FASTKEYBOARDCLICKTIME) {
            return true;
        }
        lastKEYBOARDTime = time;
        return false;
    }

    /**
     * 快速点击 300毫秒
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Rejected calls do not move the window: after an accepted call at 1,000 ms, a call at
        // 1,200 is rejected and one at 1,350 is accepted, since 350 ≥ 300.
        if (timeD < FASTCLICKTIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 录制时间
     */
    public static boolean isFastRecod() {
        long time = System.currentTimeMillis();
        long timeD = time - lastRecodTime;
        if (timeD < LONGTIME) {
            return true;
        }
        lastRecodTime = time;
        return false;
    }

    public static boolean isFastRecodAudio(long lastRecodAudio) {
        // Records nothing; the caller keeps and updates lastRecodAudio itself, and true means less
        // than one second has passed since that time.
        long timeD = System.currentTimeMillis() - lastRecodAudio;
        if (timeD < ONESECONDE) {
            return true;
        }
        return false;
    }

    /**
     * 设置开关时间
     */
    public static boolean isFastConfigClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The window length comes from the gate being called, so 500 ms after an accepted
        // isFastDoubleClick this 3,000 ms gate still rejects.
        if (timeD < LONGTIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 快速点击 1000毫秒
     */
    public static boolean isFastDoubleClickWeb() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < ONESECONDE) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
