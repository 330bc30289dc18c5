/*
 * Reads and writes app settings in Android SharedPreferences. A singleton opens the file named by
 * PREFS_NAME once and keeps one Editor that all of its write methods share. The static save and
 * get methods work on a separate file named "data" instead. Most device settings are stored under
 * a key made by appending an ip string to a base key, so each address gets its own entry. The
 * getters return fixed defaults when nothing is stored.
 */
package com.fenrinia.xc_9038mobile.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PreferenceManager {
    public static final String PREFS_NAME = "Spon";


    /**
     * 保存上传文件路径
     */
    public final static String PROGRAM = "program";

    /**
     * 文件类型，视频/字幕
     */
    public final static String PROGRAMTYPE = "program_type";

    /**
     * 语言
     */
    public final static String LANGUAGESWITCH = "language_switch";

    /**
     * 版本
     */
    public final static String VERSION = "version";

    public final static String NET_UPDATE_IP = "net_update_ip";
    public final static String NET_UPDATE_PORT = "net_update_port";
    public final static String NET_UPDATE_USER_NAME = "net_update_user_name";
    public final static String NET_UPDATE_USER_PASSWORD = "net_update_user_password";

    /**
     * 首次进入
     */
    public final static String ISFIRSTIN = "is_first_in";

    /**
     * wifi的SSID
     */
    public final static String WIFISSID = "wifiSsid";
    /**
     * wifi的密码
     */
    public final static String WIFIPASSWORD = "wifiPassword";
    /**
     * wifi的IP
     */
    public final static String WIFIHOST = "wifihost";


    /**
     * 第一次进入
     */
    public final static String FIRST_ENTRY = "first_entry";


    /**
     * 登录信息
     */
    public final static String USER_INFO = "user_info";
    /**
     * 记住登录
     */
    public final static String REMEMBERLOGIN = "RememberLogin";

    public final static String SEARCH_KEY_WORDS = "search_key_words";

    /**
     * Created once from the first Context passed to getInstance and kept for the whole process.
     */
    private static PreferenceManager manager;

    protected SharedPreferences preferences;
    /**
     * One Editor for all callers, so edits made anywhere stay in one pending set until the next
     * apply or commit writes them together.
     */
    private SharedPreferences.Editor editor;
    private String wifiSsid;
    private String wifiPassword;
    private String host;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * A Context passed after the first call is ignored, because the existing manager is returned.
     */
    public static PreferenceManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PreferenceManager.class) {
                if (manager == null) {
                    manager = new PreferenceManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * Writes to the "data" file, not PREFS_NAME, so instance getters such as getString never see
     * these values. commit waits until the value is written, and a null context makes this a
     * no-op.
     */
    public static void save(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString(key, value);
            ed.commit();
        }
    }

    /**
     * Reads the same "data" file that save writes, and returns null when the key is absent.
     */
    public static String get(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /**
     * commit writes synchronously and also flushes any other edits still pending on the shared
     * editor.
     */
    public void clear(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Empties only the PREFS_NAME file; entries written by the static save remain.
     */
    public void clearAll() {
        editor.clear();
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Only Integer, String, Boolean, Float and Long values are stored. Any other type, or null,
     * stores nothing, yet apply still runs and flushes whatever else is pending. apply updates
     * memory at once and writes to disk in the background.
     */
    public void savePreference(String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * Each entry goes through savePreference, which already applies it. The final commit then
     * writes the whole set to disk synchronously, and values of other types, such as Double, are
     * skipped.
     */
    public void savePreferences(ContentValues values) {
        Set<Map.Entry<String, Object>> s = values.valueSet();
        Iterator<Map.Entry<String, Object>> entries = s.iterator();
        while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            Object value = entry.getValue();
            savePreference(entry.getKey(), value);
        }

        editor.commit();
    }

    /**
     * These short forms default to false, 0 and "", unlike the overloads above that take a
     * caller's default.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * For ip "X" the key is "is_first_inX". It defaults to true, so an address that has never been
     * saved counts as a first entry.
     */
    public boolean getISFIRSTIN(String ip) {
        return preferences.getBoolean(ISFIRSTIN + ip, true);
    }

    public String getLANGUAGESWITCH(String ip) {
        return preferences.getString(LANGUAGESWITCH + ip, "");
    }

    public String getNET_UPDATE_IP(String ip) {
        return preferences.getString(NET_UPDATE_IP + ip, "");
    }

    public String getNET_UPDATE_PORT(String ip) {
        // The port is kept as a String, so the default is the text "80" rather than a number.
        return preferences.getString(NET_UPDATE_PORT + ip, "80");
    }

    public String getNET_UPDATE_USER_NAME(String ip) {
        // User name and password both default to "admin" until something is saved for that ip.
        return preferences.getString(NET_UPDATE_USER_NAME + ip, "admin");
    }

    public String getNET_UPDATE_USER_PASSWORD(String ip) {
        return preferences.getString(NET_UPDATE_USER_PASSWORD + ip, "admin");
    }

    public String getPROGRAM(String ip) {
        return preferences.getString(PROGRAM + ip, "");
    }

    public String getPROGRAMTYPE(String ip) {
        return preferences.getString(PROGRAMTYPE + ip, "");
    }

    public String getVERSION(String ip) {
        return preferences.getString(VERSION + ip, "");
    }

    public String getWIFIHOST(String ip) {
        return preferences.getString(WIFIHOST + ip, "");
    }

    public String getWIFIPASSWORD(String ip) {
        return preferences.getString(WIFIPASSWORD + ip, "");
    }

    public String getWIFISSID(String ip) {
        return preferences.getString(WIFISSID + ip, "");
    }

    /**
     * Every save method below goes through savePreference, so each write is applied asynchronously
     * under base key plus ip.
     */
    public void saveISFIRSTIN(String ip, boolean value) {
        savePreference(ISFIRSTIN + ip, value);
    }

    public void saveLANGUAGESWITCH(String ip, String value) {
        savePreference(LANGUAGESWITCH + ip, value);
    }

    public void saveNET_UPDATE_IP(String ip, String value) {
        savePreference(NET_UPDATE_IP + ip, value);
    }

    public void saveNET_UPDATE_PORT(String ip, String value) {
        savePreference(NET_UPDATE_PORT + ip, value);
    }

    public void saveNET_UPDATE_USER_NAME(String ip, String value) {
        savePreference(NET_UPDATE_USER_NAME + ip, value);
    }

    public void saveNET_UPDATE_USER_PASSWORD(String ip, String value) {
        savePreference(NET_UPDATE_USER_PASSWORD + ip, value);
    }

    public void savePROGRAM(String ip, String value) {
        savePreference(PROGRAM + ip, value);
    }

    public void savePROGRAMTYPE(String ip, String value) {
        savePreference(PROGRAMTYPE + ip, value);
    }

    public void saveVERSION(String ip, String value) {
        savePreference(VERSION + ip, value);
    }

    public void saveWIFIHOST(String ip, String value) {
        savePreference(WIFIHOST + ip, value);
    }

    public void saveWIFIPASSWORD(String ip, String value) {
        savePreference(WIFIPASSWORD + ip, value);
    }

    public void saveWIFISSID(String ip, String value) {
        savePreference(WIFISSID + ip, value);
    }
}
