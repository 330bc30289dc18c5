/*
 * Receives JPush notification callbacks, logs them, and turns a tapped notification's extras into
 * navigation. The extras JSON carries an "action" code and an optional "url", which pick an in-app
 * update check, an intent-action jump, the message list or a web page. Each target checks whether
 * the home screen is registered in GlobalApplication. If it is, the target opens at once. If not,
 * it stores the target in AppRunCacheManage and calls AppUtils.startApp to launch the app.
 */
package com.fenrinia.nctapp.jgpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.MessageListActivity;
import com.fenrinia.nctapp.utils.AppConfig;
import com.fenrinia.nctapp.utils.AppRunCacheManage;
import com.fenrinia.nctapp.utils.AppUtils;
import com.fenrinia.sdk_userinfo.ui.dialog.AppUpdateTipDialog;

import java.util.Map;

import okhttp3.Call;

public class JGReceiver extends JPushMessageReceiver {

    private static final String TAG = "JGReceiver";
    public static final String ACTION_JUMP = "android.com.spon.nctapp.Main";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.d(TAG, "onNotifyMessageArrived: "+notificationMessage);
    }

    /**
     * Only a tap on a notification leads to navigation; arrival, dismissal and the other callbacks
     * just log and defer to the SDK.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened: "+message);
        super.onNotifyMessageOpened(context, message);
        doExtrasAction(context,message);
    }

    /**
     * Parses notificationExtras into a map and dispatches on its "action" value: "2" runs an
     * update check, "0" starts an intent whose action string is the url, "8" opens the message
     * list, and "1" opens the url in WebActivity.
     */
    private void doExtrasAction(Context context,NotificationMessage message){
        if (message == null || message.notificationExtras == null){
            return;
        }
        Map<String, Object> stringObjectMap = JsonUtils.jsonToMap(message.notificationExtras);
        Log.d(TAG, "doExtrasAction: "+stringObjectMap);
        String action = (String) stringObjectMap.get("action");
        String url = (String) stringObjectMap.get("url");

        // With no action code the tap does nothing beyond the SDK's default handling.
        if (TextUtils.isEmpty(action)){
            return;
        }

        // Codes other than the four listed fall through the switch with no effect.
        switch (action){
            case "2":
                doUpdateApp(context);
                break;
            case "0":
                // Actions "0" and "1" need a non-empty url; without one they are silently skipped.
                if (!TextUtils.isEmpty(url)){
                    jumpAction(context,url);
                }
                break;
            case "8":
                jumpMsg(context);
                break;
            case "1":
                if (!TextUtils.isEmpty(url)) {
                    jumpWebUrl(context,url);
                }
                break;
        }

    }

    /**
     * When the home screen is up, this asks the server for a newer version and shows the update
     * dialog over an open activity. Otherwise it flags the pending update and starts the app.
     */
    private void doUpdateApp(Context context) {
        if (isStartUpApp(context)){
            UserNetApi.getInstance().checkAppVersionUpdate(AppConfig.getVersionCode(), new VoBaseCallback() {
                @Override
                public void onResponse(VoBase response, int id) {
                    // Status "100" marks success; any other status, a null response or unparseable
                    // data shows no dialog.
                    if (null != response && "100".equals(response.getStatus())) {
                        VoAppVersion voAppVersion = JsonUtils.jsonToObject(response.getData(), VoAppVersion.class);
                        if (voAppVersion != null){
                            NetCacheManage.getInstance().setVoAppVersion(voAppVersion);
                            // The dialog is cancellable unless isForce is exactly 1. For example,
                            // isForce 0 gives hasCancel true, and isForce 1 gives false.
                            boolean hasCancel = voAppVersion.getIsForce() != 1;
                            Activity topActivity = null;
                            // The loop leaves topActivity holding the value for the last key in
                            // the map's iteration order. If the map is empty, it stays null.
                            for (String key : GlobalApplication.getApplication().getActivitys().keySet()) {
                                topActivity = GlobalApplication.getApplication().getActivitys().get(key);	//默认选用最后一个
                            }
                            AppUpdateTipDialog appUpdateTipDialog = new AppUpdateTipDialog(topActivity,hasCancel);
                            appUpdateTipDialog.show();
                        }
                    }

                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, "checkAppVersionUpdate onError: ", e );
                }
            });
        }else {
            // The update request is remembered as a flag rather than an intent, so the launched
            // app can repeat the check.
            AppRunCacheManage.getInstance().setUpdateStartUp(true);
            AppUtils.startApp(context);
        }

    }

    /**
     * The url string is used as an intent action, not as a data URI. FLAG_ACTIVITY_NEW_TASK is
     * required because the receiver's Context is not an Activity.
     */
    private void jumpAction(Context context,String url){
        if (isStartUpApp(context)){
            try {
                Intent intent = new Intent(url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // The deferred intent is stored without flags and is handed over through
            // AppRunCacheManage for the launched app to pick up.
            Intent intentAction = new Intent(url);
            AppRunCacheManage.getInstance().setRunIntent(intentAction);
            AppUtils.startApp(context);
        }
    }

    private void jumpMsg(Context context) {
        if (isStartUpApp(context)){
            try {
                Intent intent = new Intent(context, MessageListActivity.class);
                // The extra "type" is 8, the same value as MsgTypeUtils.MSG_ANTIBULLYING.
                intent.putExtra("type", 8);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Intent intentMsg = new Intent(context, MessageListActivity.class);
            intentMsg.putExtra("type", 8);
            AppRunCacheManage.getInstance().setRunIntent(intentMsg);
            AppUtils.startApp(context);
        }
    }
    private void jumpWebUrl(Context context,String url){

        if (isStartUpApp(context)){
            try {
                WebActivity.start(context, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Intent intentWeb = WebActivity.getStartIntent(context, url);
            AppRunCacheManage.getInstance().setRunIntent(intentWeb);
            AppUtils.startApp(context);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        Log.d(TAG, "onNotifyMessageDismiss: "+notificationMessage);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
        Log.d(TAG, "onNotifyMessageUnShow: "+notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "onMultiActionClicked: "+intent.getAction());
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "onMessage: "+customMessage);
        super.onMessage(context, customMessage);
    }

    /**
     * The app counts as started only while GlobalApplication has a HomeFragmentActivity registered
     * under its class name. The context argument is not used.
     */
    private boolean isStartUpApp(Context context){
        return  GlobalApplication.getApplication().getActivity(HomeFragmentActivity.class.getName()) != null;
    }

}
