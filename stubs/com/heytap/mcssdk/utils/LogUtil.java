/* Stand-in for com.heytap.mcssdk.utils.LogUtil (a push SDK's logger), which no registry serves: Android Log. */
package com.heytap.mcssdk.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
