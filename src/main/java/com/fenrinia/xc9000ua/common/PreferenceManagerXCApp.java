/*
 * Persists app settings in Android SharedPreferences through one lazily created instance that
 * holds the PREFS_NAME file and a single shared editor. Nearly every accessor pair builds its
 * storage key by appending a caller-supplied suffix to a prefix constant. It then delegates to the
 * generic getString/getBoolean/getInt readers or to savePreference, so one prefix can hold several
 * variants. Writes go through savePreference, which picks the typed put by runtime type and
 * applies asynchronously, while clear and savePreferences end with a synchronous commit. Two
 * static helpers bypass the instance and use a separate file named data.
 */
package com.fenrinia.xc9000ua.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

/**
 * 用于vxc应用的配置属性文件
 */
public class PreferenceManagerXCApp {
    /**
     * Backs every instance read; stays null when the constructor received a null context.
     */
    protected SharedPreferences preferences;
    /**
     * Created once and shared by all writes, so edits queued by one call are flushed by whichever
     * apply or commit runs next.
     */
    private SharedPreferences.Editor editor;
    /**
     * Singleton set by getInstance; only the context passed on the first call is used to open the
     * file.
     */
    private static PreferenceManagerXCApp manager;
    /**
     * Name of the instance's preference file; the static save and get use the file data instead,
     * so values written one way cannot be read the other way.
     */
    public static final String PREFS_NAME = "Spon_XCAPP";
    /**
     * Key prefixes: accessors concatenate them with a suffix and no separator, so
     * saveSERVERIP("1", v) stores under server_ip1. For the same reason NET1 with suffix _address
     * and NET1_ADDRESS with an empty suffix both give net1_address and share one entry.
     */
    public static final String SERVERIP_NAME = "server_ip_name";
    public static final String SERVERIP = "server_ip";
    public static final String SERVERNETID = "server_net_id";
    public static final String SERVERPORT = "server_port";
    public static final String SERVERWEBPORT = "server_web_port";
    public static final String LOCALIP = "local_ip";
    public static final String LOCALPORT = "local_port";
    public static final String USERID = "user_id";
    public static final String USERPASSWORD = "user_password";
    public static final String POLICE_ACCOUNT = "police_account";
    public static final String POLICE_PASSWORD = "police_password";
    public static final String WEBACCOUNT = "web_account";
    public static final String WEBPASSWORD = "web_password";
    public static final String VPN_ADDRESS = "vpn_address";
    public static final String NET1_ADDRESS = "net1_address";
    public static final String NET1_PORT = "net1_port";
    public static final String NET1_WEB_PORT = "net1_web_port";
    public static final String NET2_ADDRESS = "net2_address";
    public static final String NET2_PORT = "net2_port";
    public static final String NET2_WEB_PORT = "net2_web_port";
    public static final String NET3_ADDRESS = "net3_address";
    public static final String NET3_PORT = "net3_port";
    public static final String NET3_WEB_PORT = "net3_web_port";
    public static final String NET_BUSINESS_ADDRESS = "net_business_address";
    public static final String NET_BUSINESS_PORT = "net_business_port";
    public static final String USER_INFO = "user_info";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String SAVE_PASSWORD = "save_password"; //保存密码
    public static final String FIRST_ENTRY = "first_entry";//是否为第一次使用

    public static final String LANGUAGESWITCH = "language_switch";//语言
    public static final String BROADCAST_TONE = "broadcast_tone";//铃声模式
    public static final String ECHO_CANCEL = "echo_cancel";//echo消除
    public static final String NOISESUPPRESSOR = "noisesuppressor";//噪声抑制
    /**
     * These media flags are stored as the strings true or false, not as booleans, so they must be
     * read with getString; SharedPreferences throws ClassCastException when getBoolean finds a
     * stored String.
     */
    public static final String JITTER_VIDEO = "rtpjitter_video";//抖动缓冲视频
    public static final String JITTER_AUDIO = "rtpjitter_audio";//抖动缓冲音频
    public static final String BUFFTALKOUT = "bufftalkout";//缓冲时间
    public static final String TRANSPORT = "transport";//传输协议 udp rtp
    public static final String LOCATION = "location";//地区
    public static final String UNLOCK1 = "unlock1";//解锁功能码1
    public static final String UNLOCK2 = "unlock2";//解锁功能码2
    public static final String RTSP = "rtsp";//rtsp服务器地址设置
    public static final String ISLOOP = "isloop";//是否循环
    public static final String SEARCH_KEY_WORDS = "search_key_words";
    /*数据存储*/
    public static final String REMEMBERLOGIN = "RememberLogin";
    /**
     * Prefixes for getNET1..3 and saveNET1..3, which append a caller keyword.
     */
    public static final String NET1 = "net1";
    public static final String NET2 = "net2";
    public static final String NET3 = "net3";

    /**
     * Writes one string to the private file data and commits synchronously, blocking until the
     * write finishes; a null context makes the call do nothing.
     */
    public static void save(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static String get(Context context, String key) {
        // Returns null, not an empty string, when the key is absent.
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * Private, so instances come only from getInstance; the suppressed lint check flags edit()
     * calls without a commit or apply in the same method, and here the editor is kept for later
     * writes instead.
     */
    @SuppressLint("CommitPrefEdits")
    private PreferenceManagerXCApp(Context context) {
        // With a null context both fields stay null.
        if (context == null) {
            return;
        }
        preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获取实例
     */
    public static PreferenceManagerXCApp getInstance(Context context) {
        // The outer test skips locking once the instance exists; the inner test keeps two threads
        // that both passed the outer test from building two instances. Later calls return the
        // existing instance whatever context they pass.
        if (manager == null) {
            synchronized (PreferenceManagerXCApp.class) {
                if (manager == null) {
                    manager = new PreferenceManagerXCApp(context);
                }
            }
        }
        return manager;
    }

    public boolean getBoolean(String preference, boolean defalut) {
        // The typed readers return the given default when the key is absent.
        return preferences.getBoolean(preference, defalut);
    }

    public int getInt(String preference, int defalut) {
        return preferences.getInt(preference, defalut);
    }

    public String getString(String preference, String defalut) {
        return preferences.getString(preference, defalut);
    }

    public boolean getBoolean(String preference) {
        // These one-argument readers default to false, 0 and an empty string, so getString never
        // returns null for a missing key, unlike the static get.
        return preferences.getBoolean(preference, false);
    }

    public int getInt(String preference) {
        return preferences.getInt(preference, 0);
    }

    public String getString(String preference) {
        return preferences.getString(preference, "");
    }

    public void savePreference(String preference, Object obj) {
        // Chooses the typed put from the runtime class of obj; any other type, including null and
        // Double, is skipped without error, yet apply still runs. apply updates memory at once and
        // writes to disk in the background.
        if (obj instanceof Integer) {
            editor.putInt(preference, (Integer) obj);
        } else if (obj instanceof String) {
            editor.putString(preference, String.valueOf(obj));
        } else if (obj instanceof Boolean) {
            editor.putBoolean(preference, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(preference, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(preference, (Long) obj);
        }
        editor.apply();
    }

    public void clear(String preference) {
        // Removes one key and commits synchronously, which also flushes any other pending edits on
        // the shared editor.
        editor.remove(preference);
        editor.commit();
    }

    public void savePreferences(ContentValues values) {
        // Each entry goes through savePreference, one apply per value, and the final commit writes
        // them all to disk before returning. An empty ContentValues only commits, and values of
        // unsupported types are dropped.
        Iterator<Map.Entry<String, Object>> iterator = values.valueSet().iterator();
        Map.Entry<String, Object> e;
        Object obj;
        while (iterator.hasNext()) {
            e = iterator.next();
            obj = e.getValue();
            savePreference(e.getKey(), obj);
        }
        editor.commit();
    }

    /*------------------------------------------数据存储--------------------------------------*/
    public boolean getRememberLogin() {
        return getBoolean(REMEMBERLOGIN, false);
    }

    public void saveRememberLogin(boolean preference) {
        // The boolean is boxed to Boolean, so savePreference stores it with putBoolean.
        savePreference(REMEMBERLOGIN, preference);
    }

    public String getNET1(String keyWord) {
        // Reads net1 plus keyWord, so keyWord ip gives key net1ip; returns an empty string if
        // unset.
        return getString(NET1 + keyWord);
    }

    public void saveNET1(String keyWord, String preference) {
        savePreference(NET1 + keyWord, preference);
    }

    public String getNET2(String keyWord) {
        return getString(NET2 + keyWord);
    }

    public void saveNET2(String keyWord, String preference) {
        savePreference(NET2 + keyWord, preference);
    }

    public String getNET3(String keyWord) {
        return getString(NET3 + keyWord);
    }

    public void saveNET3(String keyWord, String preference) {
        savePreference(NET3 + keyWord, preference);
    }

    /*------------------------------------------服务器设置--------------------------------------*/
    public String getSERVERIP_NAME(String key) {
        // Each server getter returns an empty string when its prefixed key was never saved; the
        // paired saver writes to the same prefix plus key.
        return getString(SERVERIP_NAME + key);
    }

    public void saveSERVERIP_NAME(String key, String preference) {
        savePreference(SERVERIP_NAME + key, preference);
    }

    public String getSERVERIP(String key) {
        return getString(SERVERIP + key);
    }

    public void saveSERVERIP(String key, String preference) {
        savePreference(SERVERIP + key, preference);
    }

    public String getSERVERNETID(String key) {
        return getString(SERVERNETID + key);
    }

    public void saveSERVERNETID(String key, String preference) {
        savePreference(SERVERNETID + key, preference);
    }


    public String getSERVERPORT(String key) {
        return getString(SERVERPORT + key);
    }

    public void saveSERVERPORT(String key, String preference) {
        savePreference(SERVERPORT + key, preference);
    }

    public String getSERVERWEBPORT(String key) {
        return getString(SERVERWEBPORT + key);
    }

    public void saveSERVERWEBPORT(String key, String preference) {
        savePreference(SERVERWEBPORT + key, preference);
    }

    public String getLOCALIP(String key) {
        return getString(LOCALIP + key);
    }

    public void saveLOCALIP(String key, String preference) {
        savePreference(LOCALIP + key, preference);
    }

    public String getLOCALPOT(String key) {
        // Reads the same key that saveLOCALPORT writes.
        return getString(LOCALPORT + key);
    }

    public void saveLOCALPORT(String key, String preference) {
        savePreference(LOCALPORT + key, preference);
    }

    public String getWEBACCOUNT(String key) {
        return getString(WEBACCOUNT + key);
    }

    public void saveWEBACCOUNT(String key, String preference) {
        savePreference(WEBACCOUNT + key, preference);
    }

    public String getWEBPASSWORD(String key) {
        return getString(WEBPASSWORD + key);
    }

    public void saveWEBPASSWORD(String key, String preference) {
        savePreference(WEBPASSWORD + key, preference);
    }

    public String getVPN_ADDRESS(String key) {
        return getString(VPN_ADDRESS + key);
    }

    public void saveVPN_ADDRESS(String key, String preference) {
        savePreference(VPN_ADDRESS + key, preference);
    }

    public String getNET1_ADDRESS(String key) {
        return getString(NET1_ADDRESS + key);
    }

    public void saveNET1_ADDRESS(String key, String preference) {
        savePreference(NET1_ADDRESS + key, preference);
    }

    public String getNET1_PORT(String key) {
        return getString(NET1_PORT + key);
    }

    public void saveNET1_PORT(String key, String preference) {
        savePreference(NET1_PORT + key, preference);
    }

    public String getNET1_WEBPORT(String key) {
        return getString(NET1_WEB_PORT + key);
    }

    public void saveNET1_WEBPORT(String key, String preference) {
        savePreference(NET1_WEB_PORT + key, preference);
    }

    public String getNET2_ADDRESS(String key) {
        return getString(NET2_ADDRESS + key);
    }

    public void saveNET2_ADDRESS(String key, String preference) {
        savePreference(NET2_ADDRESS + key, preference);
    }

    public String getNET2_PORT(String key) {
        return getString(NET2_PORT + key);
    }

    public void saveNET2_PORT(String key, String preference) {
        savePreference(NET2_PORT + key, preference);
    }

    public String getNET2_WEBPORT(String key) {
        return getString(NET2_WEB_PORT + key);
    }

    public void saveNET2_WEBPORT(String key, String preference) {
        savePreference(NET2_WEB_PORT + key, preference);
    }

    public String getNET3_ADDRESS(String key) {
        return getString(NET3_ADDRESS + key);
    }

    public void saveNET3_ADDRESS(String key, String preference) {
        savePreference(NET3_ADDRESS + key, preference);
    }

    public String getNET3_PORT(String key) {
        return getString(NET3_PORT + key);
    }

    public void saveNET3_PORT(String key, String preference) {
        savePreference(NET3_PORT + key, preference);
    }

    public String getNET3_WEBPORT(String key) {
        return getString(NET3_WEB_PORT + key);
    }

    public void saveNET3_WEBPORT(String key, String preference) {
        savePreference(NET3_WEB_PORT + key, preference);
    }

    public String getNET_BUSINESS_ADDRESS(String key) {
        return getString(NET_BUSINESS_ADDRESS + key);
    }

    public void saveNET_BUSINESS_ADDRESS(String key, String preference) {
        savePreference(NET_BUSINESS_ADDRESS + key, preference);
    }

    public String getNET_BUSINESS_PORT(String key) {
        return getString(NET_BUSINESS_PORT + key);
    }

    public void saveNET_BUSINESS_PORT(String key, String preference) {
        savePreference(NET_BUSINESS_PORT + key, preference);
    }

    /**
     * 用户名
     */
    public String getUSERID(String key) {
        return getString(USERID + key);
    }

    public void saveUSERID(String key, String preference) {
        savePreference(USERID + key, preference);
    }

    /**
     * 用户密码
     */
    public String getUSERPASSWORD(String key) {
        return getString(USERPASSWORD + key);
    }

    public void saveUSERPASSWORD(String key, String preference) {
        savePreference(USERPASSWORD + key, preference);
    }

    /**
     * 公安账号
     */
    public String getPOLICE_ACCOUNT(String key) {
        return getString(POLICE_ACCOUNT + key);
    }

    public void savePOLICE_ACCOUNT(String key, String preference) {
        savePreference(POLICE_ACCOUNT + key, preference);
    }

    /**
     * 公安密码
     */
    public String getPOLICE_PASSWORD(String key) {
        return getString(POLICE_PASSWORD + key);
    }

    public void savePOLICE_PASSWORD(String key, String preference) {
        savePreference(POLICE_PASSWORD + key, preference);
    }

    /**
     * 自动登录
     */
    public boolean getAutoLogin() {
        return getBoolean(AUTO_LOGIN, false);
    }

    public void saveAutoLogin(boolean autoLogin) {
        savePreference(AUTO_LOGIN, autoLogin);
    }

    /**
     * 是否保存密码
     */
    public boolean getSavePassword() {
        // Defaults to true, unlike the other boolean flags here, so an unset value counts as
        // saving the password.
        return getBoolean(SAVE_PASSWORD, true);
    }

    public void setSavePassword(boolean savePassword) {
        savePreference(SAVE_PASSWORD, savePassword);
    }

    /**
     * 保存用户信息
     */
    public String getUserInfo(String key) {
        return getString(USER_INFO + key);
    }

    public void saveUserInfo(String key, String preference) {
        savePreference(USER_INFO + key, preference);
    }


    /**
     * 是否为第一次使用
     */
    public boolean getFristEntry() {
        // Defaults to false when never saved.
        return getBoolean(FIRST_ENTRY, false);
    }

    public void saveFirstEntry(boolean preference) {
        savePreference(FIRST_ENTRY, preference);
    }

    public String getLANGUAGESWITCH(String key) {
        return getString(LANGUAGESWITCH + key);
    }

    public void saveLANGUAGESWITCH(String key, String preference) {
        savePreference(LANGUAGESWITCH + key, preference);
    }

    public String getBROADCAST_TONE(String key) {
        return getString(BROADCAST_TONE + key);
    }

    public void saveBROADCAST_TONE(String key, String preference) {
        savePreference(BROADCAST_TONE + key, preference);
    }

    public String getECHO_CANCEL(String key) {
        // Defaults to the string true when unset; NOISESUPPRESSOR does the same, while both jitter
        // settings default to false.
        return getString(ECHO_CANCEL + key, "true");
    }

    public void saveECHO_CANCEL(String key, String preference) {
        savePreference(ECHO_CANCEL + key, preference);
    }

    public String getNOISESUPPRESSOR(String key) {
        return getString(NOISESUPPRESSOR + key, "true");
    }

    public void saveNOISESUPPRESSOR(String key, String preference) {
        savePreference(NOISESUPPRESSOR + key, preference);
    }

    public String getJITTER_VIDEO(String key) {
        return getString(JITTER_VIDEO + key, "false");
    }

    public void saveJITTER_VIDEO(String key, String preference) {
        savePreference(JITTER_VIDEO + key, preference);
    }

    public String getJITTER_AUDIO(String key) {
        return getString(JITTER_AUDIO + key, "false");
    }

    public void saveJITTER_AUDIO(String key, String preference) {
        savePreference(JITTER_AUDIO + key, preference);
    }

    public int getBUFFTALKOUT(String key) {
        // Reads the single unsuffixed BUFFTALKOUT entry that saveBUFFTALKOUT writes, stored as an
        // int with default 200; the key argument plays no part in the lookup.
        return getInt(BUFFTALKOUT, 200);
    }

    public void saveBUFFTALKOUT(int preference) {
        // The int autoboxes to Integer, so it is stored through putInt.
        savePreference(BUFFTALKOUT, preference);
    }

    public String getTRANSPORT(String key) {
        // Defaults to udp when unset.
        return getString(TRANSPORT + key, "udp");
    }

    public void saveTRANSPORT(String key, String preference) {
        savePreference(TRANSPORT + key, preference);
    }

    public String getLOCATION(String key) {
        return getString(LOCATION + key);
    }

    public void saveLOCATION(String key, String preference) {
        savePreference(LOCATION + key, preference);
    }

    public String getUNLOCK1(String key) {
        // Unset codes default to 501 here and to 502 for UNLOCK2.
        return getString(UNLOCK1 + key, "501");
    }

    public void saveUNLOCK1(String key, String preference) {
        savePreference(UNLOCK1 + key, preference);
    }

    public String getUNLOCK2(String key) {
        return getString(UNLOCK2 + key, "502");
    }

    public void saveUNLOCK2(String key, String preference) {
        savePreference(UNLOCK2 + key, preference);
    }

    public String getRTSP(String key) {
        return getString(RTSP + key);
    }

    public void saveRTSP(String key, String preference) {
        savePreference(RTSP + key, preference);
    }

    public String getISLOOP(String key) {
        // Stored as a string and returned as empty when unset.
        return getString(ISLOOP + key);
    }

    public void saveISLOOP(String key, String preference) {
        savePreference(ISLOOP + key, preference);
    }
}
