/*
 * Java entry point to the native "devicemanager" library, which is loaded once when the class is
 * first initialized. Work such as loading resources, reading version strings and voice detection
 * (open, train, match, delete, close) is done by native methods. Audio is passed as raw byte
 * arrays, and the match call also takes an Audiovoicedetectopt. Callers reach a shared instance
 * through the lazy singleton accessor, and LogPrint writes debug text under the class's simple
 * name.
 */
package com.fenrinia.devicemanager;

import android.util.Log;

public class DeviceManager {
    private static DeviceManager mInstance;
    /**
     * Resolves to "DeviceManager" for this class, so every LogPrint message is tagged with it.
     */
    private String TAG = getClass().getSimpleName();
    // Used to load the 'devicemanager' native library.
    static {
        // Runs before any native method can be called; if the library cannot be found, loadLibrary
        // throws and the class fails to initialize.
        System.loadLibrary("devicemanager");

    }

    /**
     * Checks for null once without the lock and again inside it, so two threads that both pass the
     * first check still create only one instance.
     */
    public static DeviceManager getmInstance() {
        if (mInstance == null) {
            synchronized (DeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new DeviceManager();
                }
            }
        }
        return mInstance;
    }

    public void LogPrint(String strLocalString) {
        Log.d(TAG, strLocalString);
    }

    public static int MAX_VD_DATA = 64000;
    public enum libdevice_type_t {
        LIB_TYPE_AAR_JNI,
        LIB_TYPE_COMMON,
        LIB_TYPE_DEVICE,
        LIB_TYPE_VOICE_DETECT,
        LIB_TYPE_ECHOCANCELLER,
        LIB_TYPE_ECHOAUPRESS
    }

    public native int LoadALL(String filepath);

    public native String getversion_Device(int type);

    public native int audiovoicedetectopen(String audiopath);

    public native int audiovoicedetecttraining(String key, int id_num, int vd_level, byte[] audiodata);

    public native String audiovoicedetectmatched(int vd_level, byte[] audiodata, float scope, Audiovoicedetectopt opt);

    public native int audiovoicedetectdel(String strkey);

    public native int audiovoicedetectclose();



}
