/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), a push service no registry serves.
 * Nothing is pushed; init makes a registration id (kept in the "jpush_stub" SharedPreferences),
 * which getRegistrationID returns.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stub";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains("registration_id")) {
            sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
        if (debugMode) {
            Log.d("JPush", "init, registration id " + getRegistrationID(context));
        }
    }

    /** The id made by init, "" before it. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
    }

    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setBadgeNumber(Context context, int num) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("badge", num).apply();
    }
}
