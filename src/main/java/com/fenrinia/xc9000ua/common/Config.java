/*
 * Keeps the device id in config.txt under an ini folder in the app's external files directory:
 * initPath creates the folder, loadConfig reads a stored uuid, and an empty file makes loadConfig
 * call saveConfig, which derives an id and writes it back, so the id stays stable across runs.
 * Audio flags and a shared zone model sit beside it as static fields.
 */
package com.fenrinia.xc9000ua.common;

import android.content.Context;
import android.text.TextUtils;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.common.utils.FileUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {
    private static final String TAG = "Config";
    public static final String CONFIG_FILE = "/config.txt";
    /**
     * Evaluated at class load through GlobalApplication.getContext(), so the application context
     * must be available before Config is first touched.
     */
    public final static String DEFAULT_PATH = FileUtils.getExternalFilesDir(GlobalApplication.getContext()).getPath();
    public final static String CONFIG_PATH = DEFAULT_PATH + "/ini";
    public static String UUID = "";
    public static final int CONFIG_BUFFTALKOUT = 200;
    public static boolean bEnableAudioPrint = false;
    public static boolean bEchowritefile = false;
    public static boolean bEnableAec = false;
    public static boolean bEnableWebRtcAGC = true;
    public volatile static TerminaChildZoneDataModel mBroadCastTerminaChildZoneDataModel;

    public static void initPath() {
        File configPath = new File(CONFIG_PATH);
        if (!configPath.exists()) {
            // mkdir creates only the last folder, so this relies on the external files directory
            // already existing.
            configPath.mkdir();
        }
    }

    public static void loadConfig(Context context) {
        try {
            String sPath = CONFIG_PATH + CONFIG_FILE;
            String configStr = FileUtil.ReadAllText(sPath, "UTF8");
            if (configStr.length() > 0) {
                JSONObject object = new JSONObject(configStr);
                // JSON without a uuid key leaves UUID at its prior value and writes nothing; a
                // parse error is only logged.
                if (object.has("uuid")) {
                    UUID = object.getString("uuid");
                }
            } else {
                saveConfig(context);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "loadConfig: ", e);
        }
    }

    public static void saveConfig(Context context) {
        try {
            String sPath = CONFIG_PATH + CONFIG_FILE;
            JSONObject object = new JSONObject();
            UUID = SystemUtils.getIMEI(context);
            // TextUtils.isEmpty covers both a null and an empty IMEI; either way a 16-character
            // random string takes its place.
            if (TextUtils.isEmpty(UUID)) {
                UUID = StringUtil.getRandomString(16);
            }
            object.put("uuid", UUID);
            FileUtil.WriteAllTxt(sPath, object.toString());
            LogUtils.d(TAG, "saveConfig: " + object.toString());
        } catch (JSONException e) {
            LogUtils.e(TAG, "saveConfig: ", e);
        }
    }
}
