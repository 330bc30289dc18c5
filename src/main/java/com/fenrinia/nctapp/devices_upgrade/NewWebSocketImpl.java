package com.fenrinia.nctapp.devices_upgrade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.bean.VoUpgradeConfig;
import com.fenrinia.tool_devipconfig.utils.UpgradeConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WebSocket upgrade of newer devices, on the address and port of a {@link VoUpgradeConfig}
 * (80 or 8081) instead of the fixed 8016 of {@link WebSocketImpl}. The exchange is the same:
 * setting (token), ViewData (upload name and path), upload start, binary chunks, end, then
 * update with the result.
 */
public class NewWebSocketImpl extends WebSocketImpl {

    private static final String TAG = "NewWebSocketImpl";
    private VoUpgradeConfig mVoUpgradeConfig;

    public NewWebSocketImpl(Context mContext, VoUpgradeConfig voUpgradeConfig, Handler mHandler, VoLocalFirmware voLocalFirmware) {
        super(mContext, null, mHandler, voLocalFirmware);
        this.mVoUpgradeConfig = voUpgradeConfig;
    }

    private String getWebSocketUrl() {
        String url = UpgradeConfig.getUrlPrefix(mVoUpgradeConfig.getType()) + mVoUpgradeConfig.getIp();
        if (mVoUpgradeConfig.getPort() != 80) {
            url += ":" + mVoUpgradeConfig.getPort();
        }
        return url;
    }

    @Override
    public void start() {
        final String url = getWebSocketUrl();
        LogUtils.i(TAG, "start: " + url);
        OkHttpClient client = new OkHttpClient.Builder()
                .pingInterval(40, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .url(url)
                .build();
        client.newWebSocket(request, new WebSocketListener() {

            private String token = "";

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mWebSocket = webSocket;
                isConnectWS = true;
                Log.d(TAG, "onOpen: " + response);
                if (onUploadCallback != null) onUploadCallback.connect(NewWebSocketImpl.this, true);
            }

            @Override
            public void onMessage(final WebSocket webSocket, String text) {
                Log.d(TAG, "onMessage: " + text);
                try {
                    JSONObject obj = new JSONObject(text);
                    String command = obj.optString("Command");
                    if ("setting".equals(command)) {
                        token = obj.optString("Token");
                        webSocket.send(getViewDataRequest(token));
                    } else if ("ViewData".equals(command)) {
                        final String[] ss = getUploadNameForViewData(obj);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                sendUpdate(webSocket, token, ss[0], ss[1], mVoLocalFirmware.getFilePath());
                            }
                        }).start();
                    } else if ("update".equals(command)) {
                        if (obj.optBoolean("Param", false)) {
                            onResult(RESULT_UPLOAD_SUCCESS, "");
                        } else {
                            onResult(RESULT_UPLOAD_FAIL, obj.optString("Param2"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.d(TAG, "onClosed: " + reason);
                onResult(RESULT_UPLOAD_FAIL_CLOSE, code + "");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "onFailure: " + response, t);
                // Not connected: the dialog goes on with the next implementation.
                if (!isConnectWS) {
                    if (onUploadCallback != null) onUploadCallback.onFail(NewWebSocketImpl.this, t);
                } else if (!isSendOver) {
                    onResult(RESULT_UPLOAD_FAIL, t.getLocalizedMessage());
                    if (mWebSocket != null) {
                        mWebSocket.cancel();
                        mWebSocket = null;
                    }
                }
            }
        });
    }
}
