/*
 * Keeps a server-search socket open for the service's lifetime and downloads logs from each server
 * that replies or that a LogReportEvent names. Connectivity broadcasts trigger a new search when
 * Wi-Fi is up and the last search is older than sendInterval. They also schedule a local log
 * upload check three seconds later. That check runs the upload on the network executor only while
 * the network is connected and no download is running. lastTime throttles searches, and
 * lastDownServer stops repeat downloads from the same event address.
 */
package com.fenrinia.nctapp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lib_common.eventbus.LogReportEvent;
import com.fenrinia.lib_common.utils.AppExecutors;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.nctapp.netapi.SearchResultHelper;
import com.fenrinia.nctapp.netapi.SearchServerSocket;
import com.fenrinia.nctapp.server_log.ServerLogManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 日志上报管理服务
 */
public class ReportService extends Service {
    private static final String TAG = "ReportService";

    private SearchServerSocket socket;
    private Handler handler;

    private long lastTime;
    /**
     * Minimum gap, in milliseconds, between two search broadcasts.
     */
    private static int sendInterval = 1000;

    private final int WHAT_CHECK_LOCAL_LOG = 1;
    private Context mContext;

    private String lastDownServer = null;

    /**
     * lastTime is updated even when the socket is absent, so the throttle still applies.
     */
    private void doSendSearch() {
        if (socket != null) {
            socket.searchServer();
        }
        lastTime = System.currentTimeMillis();
    }


    /**
     * 处理上传情况
     */
    private void handlerUpload() {
        // Uploads and downloads both go through ServerLogManager, so an upload is skipped while a
        // download is running.
        boolean isCanUpload = NetUtils.isNetworkConnected(mContext)
                && !ServerLogManager.getInstance().isDowning();
        if (isCanUpload) {
            Runnable startUpload = new Runnable() {
                @Override
                public void run() {
                    try {
                        ServerLogManager.getInstance().startUpload(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The upload runs off the main thread. Its exceptions are printed, not rethrown.
            AppExecutors.getInstance().networkIO().execute(startUpload);
        }
    }


    /**
     * 是否能够发送广播
     */
    private boolean isCanSendSearch() {
        boolean isNetConnect = NetUtils.isNetworkConnected(mContext);
        boolean wifiConnected = NetUtils.isWifiConnected(mContext);
        // For example, with lastTime at 10,000 ms, a check at 10,800 gives 800, which is not over
        // 1000, so no search. A check at 11,001 passes. With lastTime still 0, the first check
        // passes.
        long etScdTime = System.currentTimeMillis() - lastTime;
        return isNetConnect && wifiConnected && etScdTime > sendInterval;
    }


    private BroadcastReceiver netBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // 判定是否开启新的扫描
                if (isCanSendSearch()) {
                    doSendSearch();
                }

                boolean isHavePermission = isHavePermission();
                if (handler != null && isHavePermission) {
                    // Clearing all pending messages collapses a burst of connectivity changes into
                    // one check, three seconds after the last change.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(WHAT_CHECK_LOCAL_LOG, 3000);
                }
            }
        }
    };

    /**
     * 注册广播监听
     */
    private void registerNetWorkListener() {
        IntentFilter netIntent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcast, netIntent);
    }

    /**
     * Starts a download only when log upload is switched on in settings for this context and
     * permission holds. Otherwise the request is just logged.
     */
    public void doDownLog(Context context, String ipAddress, int iofs) {
        boolean havePermission = isHavePermission();
        boolean open = ServerLogManager.isOpenLogUpload(context);

        Log.i(TAG, "doDownLog: " + "ipAddress=" + ipAddress + ":" + iofs + ",permission=" + havePermission + ",open=" + open);
        if (open && havePermission) {
            ServerLogManager.getInstance().startDownLog(context, ipAddress, iofs);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");

        mContext = ReportService.this;

        // The handler is created before the socket and receiver so their callbacks can use it.
        initHandler();

        socket = new SearchServerSocket();
        socket.startConnect(new SearchServerSocket.OnSearchResult() {
            @Override
            public void onServerResult(String ipAddress, int iofs) {
                Log.i(TAG, "onServerResultonServerResult: " + "ipAddress=" + ipAddress + ",port=" + iofs);
                doDownLog(mContext, ipAddress, iofs);
            }

            @Override
            public void onOpenState(boolean isOpenComplete) {
                SearchResultHelper.notifyOpenState(this, isOpenComplete);
            }
        });

        // 注册网络监听
        registerNetWorkListener();

        EventBus.getDefault().register(this);
    }

    /**
     * 是否有权限
     */
    private boolean isHavePermission() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        unregisterReceiver(netBroadcast);

        if (socket != null) {
            socket.exit();
            socket = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes a late connectivity broadcast skip the upload scheduling.
            handler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogReportEvent(LogReportEvent logReportEvent) {
        if (logReportEvent == null) {
            return;
        }
        // Events whose server field is not a valid IP address are ignored.
        boolean show = RegularUtils.isIpAddress(logReportEvent.getServerIp());
        if (!show) {
            return;
        }
        String serverIp = logReportEvent.getServerIp();
        // The last address is compared without its port, so the same server on another port is
        // also ignored.
        if (serverIp.equals(lastDownServer)) {
            return; // 重复情况
        }
        int serverPort = logReportEvent.getServerPort();
        if (serverPort <= 0) {
            // A missing or non-positive port falls back to 8089.
            serverPort = 8089;
        }
        doDownLog(mContext, serverIp, serverPort);

        // Recorded even when doDownLog did not start a download, so later events for this server
        // are still ignored.
        lastDownServer = serverIp;
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Any other message code is ignored.
                if (msg.what == WHAT_CHECK_LOCAL_LOG) {
                    handlerUpload();
                }
                return false;
            }
        });
    }
}
