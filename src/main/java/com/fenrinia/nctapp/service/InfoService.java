/*
 * Runs as a short-lived foreground service that uploads one crash information file. The
 * "exception" extra gives the file path, and the "sessionId" extra gives the session. Each start
 * posts a low-importance notification to enter the foreground and uploads the file if it exists.
 * The service stops itself two seconds later.
 */
package com.fenrinia.nctapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.nctapp.R;

import java.io.File;

import okhttp3.Call;

/**
 * 崩溃信息上报服务
 */
public class InfoService extends Service {
    private String TAG = "InfoService";

    private String crashInfoFile="";
    private String sessionId = "";

    /**
     * On Android O and above a notification channel must exist before the notification is posted,
     * so the fixed channel is created on every call. Reusing notification id 1 means repeated
     * starts replace the same notification.
     */
    private void createNotificationChanne() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 通知渠道的id
        String id = "my_channel_01";
        // 用户可以看到的通知渠道的名字.
        String name = getString(R.string.notification_channel_name);
        // 用户可以看到的通知渠道的描述
        String description = getString(R.string.notification_channel_description);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);

            //最后在notificationmanager中创建该通知渠道
            manager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.notification_default))
                    .setContentText(getResources().getString(R.string.notification_new_message))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(id)
                    .build();
        } else {
            notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.notification_default))
                    .setContentText(getResources().getString(R.string.notification_new_message))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        }
        startForeground(1, notification);
    }

    private void upLoadCollapseInfo(File crashInfoFile) {
        // A missing session id is sent as an empty string.
        if (StringUtil.isNullOrEmpty(sessionId)) {
            sessionId = "";
        }
        // Debug builds never upload.
        if (NetApiConstant.isDebug) {
            return;
        }
        // Both callbacks only log the outcome. The file is left in place either way.
        UserNetApi.getInstance().uploadCollapseInfo(sessionId,crashInfoFile, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, TAG + "uploadCollapseInfo===response=" + response.toString());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, TAG + "uploadCollapseInfo==onError=" + e.toString());

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, TAG + "onCreate==");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the values from the previous start, which are empty strings at
        // first.
        if (intent != null) {
            crashInfoFile = intent.getStringExtra("exception");
            sessionId = intent.getStringExtra("sessionId");
        }

        createNotificationChanne();
//        创建文件对象

        File exFile = new File(crashInfoFile);

        // The upload is attempted only when the file exists at the given path.
        if (exFile.exists()){
            upLoadCollapseInfo(exFile);
        }

        // Stops two seconds after each start, whether or not the upload has answered yet.
        new Handler().postDelayed((new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }),2000);

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG + "onDestroy==");
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
