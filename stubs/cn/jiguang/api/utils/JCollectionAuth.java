/* Stand-in for JPush's JCollectionAuth (cn.jiguang.api.utils): keeps the auto-wakeup switch. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void enableAutoWakeup(Context context, boolean enable) {
        context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).edit().putBoolean("auto_wakeup", enable).apply();
    }
}
