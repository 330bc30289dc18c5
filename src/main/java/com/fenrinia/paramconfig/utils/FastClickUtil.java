/*
 * Debounces taps through static state: isFastDoubleClick returns true when called within 300 ms of
 * the last accepted click, and otherwise records the current time and returns false.
 */
package com.fenrinia.paramconfig.utils;

/**   
 * @ClassName:       FastClickUtil   
 * @Description:     防止按钮多次点击   
 */
public class FastClickUtil {
    private static long lastClickTime;
    private static long lastRecodTime;
    private static long lastKEYBOARDTime;
    public static final int FASTCLICKTIME = 300 ;
    public static final int LONGTIME = 3000; // 3秒
    public static final int AlarmInTime = 5000; // 5秒
    private static boolean isAnswered = false;
    public static final int FASTKEYBOARDCLICKTIME = 100 ;


    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < FASTCLICKTIME) {
            return true;
        }
        // Rejected calls leave the timestamp alone, so clicks at 0, 200 and 350 ms give false,
        // true, false.
        lastClickTime = time;
        return false;
    }

}
