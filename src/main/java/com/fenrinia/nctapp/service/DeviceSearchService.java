/*
 * Discovers servers and devices on the local network, then shows a dialog that lets the logged-in
 * user continue to device search, optionally against a chosen server. A start command optionally
 * shows a wait dialog and opens a SearchServerSocket. One second after each search broadcast, the
 * handler checks xcServerList. If servers were found, the dialog lists them. Otherwise a multicast
 * device search runs, and two seconds later the first device's server is read, a login is tried,
 * and the dialog opens with that server or with none. NoticeEvents restart the server search, and
 * onDestroy cancels pending handler work and closes the socket.
 */
package com.fenrinia.nctapp.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.netapi.SearchServerSocket;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;
import com.fenrinia.nctapp.plugin.XCServerLoginCheck;
import com.fenrinia.nctapp.ui.DeviceSearchActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;
import com.fenrinia.nctapp.ui.dialog.LinkTipDialog;
import com.fenrinia.nctapp.ui.dialog.LinkTipListenerUtils;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSearchService extends Service {

    private static final String TAG = "DeviceSearchService";

    private Context mContext;
    private SearchServerSocket mSearchServerSocket;
    private WaitDialog waitDialog;

    /**
     * Handler message codes: the first ends the one-second server search window, the second ends
     * the two-second device multicast window.
     */
    private final int WHAT_SERVER_TIMEOUT = 1;
    private final int WHAT_DEVICE_SCHEDULE = 2;

    private long lastTime;
    private Handler handler;
    /**
     * Server addresses found in the current search round. The socket callback and the handler both
     * use this list. It is cleared at the start of each round and reduced to one entry after a
     * successful device-server login.
     */
    private List<String> xcServerList = new ArrayList<>();


    /**
     * Returns without a dialog when no login is cached or the current activity is not a
     * FragmentActivity. The wait dialog is dismissed first in every case.
     */
    private void confirmJumpDialog(List<String> xcServerList) {
        dismissWaitDialog();

        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        LogUtils.d(TAG, "confirmJumpDialog: " + voLogin);

        if (voLogin == null) {
            LogUtils.d(TAG, "confirmJumpDialog: 未登录，不显示");
            return;
        }

        // A null or empty list means confirming the dialog skips any server login and opens device
        // search with a null server.
        boolean userServer = xcServerList != null && xcServerList.size() > 0;

        Activity curActivity = GlobalApplication.getApplication().getCurActivity();
        FragmentActivity activity = null;
        if (curActivity instanceof FragmentActivity) {
            activity = (FragmentActivity) curActivity;
        }
        if (activity != null) {
            LinkTipDialog linkTipDialog = new LinkTipDialog(xcServerList);
            linkTipDialog.setOnStateListener(new LinkTipDialog.OnStateListener() {
                @Override
                public void onConfirm(String srv) {
                    if (userServer) {
                        // The chosen server srv takes the place of element 1 of the default login
                        // info. Elements 0, 2, 3 and 4 are passed through unchanged.
                        String[] defaultLoginInfo =
                                XCServerLoginCheck.getInstance().getDefaultLoginInfo(mContext, srv);
                        XCServerLoginCheck.getInstance().init(defaultLoginInfo[0], srv, defaultLoginInfo[2], defaultLoginInfo[3], defaultLoginInfo[4]);
                        XCServerLoginCheck.getInstance().login(new XCServerLoginCheck.OnLoginStateListener() {
                            @Override
                            public void onSuccess() {
                                DeviceSearchActivity.start(mContext, srv);
                            }

                            @Override
                            public void onFail(boolean isUserError, Exception exc) {
                                // A failed login sends the user to the server login screen for the
                                // same server instead of device search.
                                ToastShowUtils.show(R.string.lcs_tips_loginerro_title);
                                ServerLoginActivity.start(mContext, srv);
                            }
                        });
                    } else {
                        DeviceSearchActivity.start(mContext, null);
                    }
                }

                @Override
                public void onDismiss() {
                    LinkTipListenerUtils.attachStateListener(this);
                }
            });
            linkTipDialog.show(activity.getSupportFragmentManager(), "LinkTipDialog");
        } else {
            LogUtils.e(TAG, "confirmJumpDialog: 没有窗口呈现内容");
        }
    }

    /**
     * Any exception from dismiss is logged and swallowed so the search flow can go on.
     */
    private void dismissWaitDialog() {
        try {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dismissWaitDialog: ", e);
        }
    }

    private void init() {
        EventBus.getDefault().register(this);

        // The handler is created in onCreate, so its callback runs on the main thread. That
        // serialises the timeout and schedule steps with dialog work.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case WHAT_SERVER_TIMEOUT:
                        // Reached one second after searchServer. Any server reply collected in
                        // that window goes straight to the dialog. With none, the code falls back
                        // to the device multicast search.
                        if (xcServerList.size() > 0) {
                            confirmJumpDialog(xcServerList);
                        } else {
                            searchDevice();
                        }
                        break;
                    case WHAT_DEVICE_SCHEDULE:
                        // Only the first discovered device is considered. Its base info model is
                        // checked before the custom extended model, so a base model's server IP
                        // wins when both exist.
                        List<VoIPConfigInfo> ipConfigInfos = DevIpConfigManager.getInstance().getIPConfigInfos();
                        if (ipConfigInfos.size() > 0) {
                            VoIPConfigInfo voIPConfigInfo = ipConfigInfos.get(0);
                            String curServer = null;
                            if (voIPConfigInfo.getBaseInfoModel() != null) {
                                curServer = voIPConfigInfo.getBaseInfoModel().getServerIp();
                            } else if (voIPConfigInfo.getCustomExInfoModel() != null) {
                                curServer = voIPConfigInfo.getCustomExInfoModel().getServerIp();
                            }
                            // When the device reports no server, the dialog is still shown, but
                            // without a server list.
                            if (TextUtils.isEmpty(curServer)) {
                                confirmJumpDialog(null);
                            } else {
                                String[] defaultLoginInfo =
                                        XCServerLoginCheck.getInstance().getDefaultLoginInfo(mContext, curServer);
                                XCServerLoginCheck.getInstance().init(defaultLoginInfo[0], curServer, defaultLoginInfo[2], defaultLoginInfo[3], defaultLoginInfo[4]);
                                String server = curServer;
                                XCServerLoginCheck.getInstance().login(new XCServerLoginCheck.OnLoginStateListener() {
                                    @Override
                                    public void onSuccess() {
                                        // On success the list is replaced, so the dialog offers
                                        // just this device's server.
                                        xcServerList.clear();
                                        xcServerList.add(server);
                                        confirmJumpDialog(xcServerList);
                                    }

                                    @Override
                                    public void onFail(boolean isUserError, Exception exc) {
                                        confirmJumpDialog(null);
                                    }
                                });
                            }
                        } else {
                            // With no device found, only the wait dialog is closed and no dialog
                            // is shown.
                            dismissWaitDialog();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing until the socket exists, so an event arriving before the first start command
     * finds nothing. Removing the pending timeout first means repeated calls restart the
     * one-second window instead of stacking timeouts.
     */
    private void searchServer() {
        xcServerList.clear();
        if (mSearchServerSocket != null) {
            mSearchServerSocket.searchServer();
            handler.removeMessages(WHAT_SERVER_TIMEOUT);
            handler.sendEmptyMessageDelayed(WHAT_SERVER_TIMEOUT, 1000);
        }
    }

    private void searchXCServer() {
        DeviceFirmwareManage.getInstance().updateFirmwareInfoList();
        // The first call creates the socket, and its search starts once the socket reports it is
        // open. Later calls reuse the socket and search after a one-second delay. The firmware
        // info list is refreshed on every call.
        if (mSearchServerSocket == null) {
            mSearchServerSocket = new SearchServerSocket(SearchServerSocket.DEVICE_SERVER_SEARCH);
            mSearchServerSocket.startConnect(new SearchServerSocket.OnSearchResult() {
                @Override
                public void onServerResult(String curServer, int iofs) {
                    // Replies are appended as they come, with no check for duplicates.
                    xcServerList.add(curServer);
                    LogUtils.d(TAG, "onServerResult: " + xcServerList);
                }

                @Override
                public void onOpenState(boolean isOpenComplete) {
                    if (isOpenComplete) {
                        searchServer();
                    }
                }
            });
        } else {
            // 延时1s后搜索服务器
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchServer();
                }
            }, 1000);
        }
    }

    private void showWaitDialog() {
        Activity curActivity = GlobalApplication.getApplication().getCurActivity();
        FragmentActivity activity = null;
        if (curActivity instanceof FragmentActivity) {
            activity = (FragmentActivity) curActivity;
        }
        // With no FragmentActivity in front, no dialog is shown and waitDialog keeps its previous
        // value.
        if (activity == null) {
            return;
        }
        waitDialog = new WaitDialog(activity);
        waitDialog.show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = DeviceSearchService.this;

        init();

        LogUtils.d(TAG, "onCreate: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.d(TAG, "onDestroy: ");

        // Drops pending timeouts and delayed searches so none fire after destruction. The socket
        // is then closed and the EventBus subscription released.
        handler.removeCallbacksAndMessages(null);

        if (mSearchServerSocket != null) {
            mSearchServerSocket.exit();
            mSearchServerSocket = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind: ");
        // Only started, never bound.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent noticeEvent) {
        LogUtils.d(TAG, "onNoticeEvent: " + noticeEvent.getNoticeType());
        // login_in searches again silently. AES_ACTIVE_SEARCH_DEVICE also shows the wait dialog.
        if (noticeEvent.getNoticeType() == NoticeEvent.login_in) {
            searchServer();
        } else if (noticeEvent.getNoticeType() == NoticeEvent.AES_ACTIVE_SEARCH_DEVICE) {
            showWaitDialog();
            searchServer();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart, starts no search.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // The wait dialog is shown only when the caller sets the "openWait" extra to true. It
        // defaults to false.
        boolean isOpenWait = intent.getBooleanExtra("openWait", false);
        LogUtils.d(TAG, "onStartCommand: " + flags + ",isOpenWait=" + isOpenWait);

        if (isOpenWait) {
            showWaitDialog();
        }
        searchXCServer();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Once the config manager has restarted, a multicast query is sent, and replies are read two
     * seconds later in the handler.
     */
    private void searchDevice() {
        DevIpConfigManager.getInstance().resetSearch(new DevIpConfigManager.OnConfigStatusCallback() {
            @Override
            public void onStartUpSuccess(int flag) {
                DevIpConfigManager.getInstance().sendMulticastSearch();
                handler.sendEmptyMessageDelayed(WHAT_DEVICE_SCHEDULE, 2000);
            }
        });
    }
}
