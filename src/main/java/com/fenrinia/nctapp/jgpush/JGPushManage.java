/*
 * Wraps the JPush SDK behind a lazily created single instance: init configures the SDK and logs
 * the registration and device ids, and the other methods read those ids or set the launcher badge
 * count.
 */
package com.fenrinia.nctapp.jgpush;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public class JGPushManage {

    private static final String TAG = "JGPushManage";
    private static JGPushManage instance;
    public static JGPushManage getInstance() {
        if (instance == null) {
            instance = new JGPushManage();
        }
        return instance;
    }
    private JGPushManage() {

    }


    /**
     * Returns null when the SDK call throws, so callers must handle null as well as whatever the
     * SDK itself returns.
     */
    public String getRegistrationID(Context context){
        String rid = null;
        try {
             rid = JPushInterface.getRegistrationID(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rid;
    }

    /**
     * Debug mode and auto-wakeup are switched off before JPushInterface.init runs, so both
     * settings are in place when the SDK starts.
     */
    public void init(Context context){
        JPushInterface.setDebugMode(false);
        JCollectionAuth.enableAutoWakeup(context, false);
        JPushInterface.init(context);

        Log.d(TAG, "init: RegistrationID=" + getRegistrationID(context));
        Log.d(TAG, "init: UUID=" + getUuid(context));
    }

    public String getUuid(Context context){
        return  JPushInterface.getUdid(context);
    }


    /**
     * Negative counts are ignored and zero is passed through; for example -1 changes nothing,
     * while 0 is forwarded to the SDK.
     */
    public void setBadgeNumber(Context context , int num){
        if (num > -1)
            JPushInterface.setBadgeNumber(context,num);
    }
}
