/*
 * Keeps one shared WebSocket connection to a server at a given IP and turns device commands into
 * JSON text frames sent over it. createSocket builds an OkHttp client and upgrade request, and the
 * anonymous listener records the open socket and a WSState value, then fans each open, message,
 * close or failure event out to every registered OnWebSocketListener. The send methods only
 * succeed after onOpen has stored the socket, because sendMessage returns false while mWebSocket
 * is null. The socket and state fields are volatile because OkHttp's callbacks write them while
 * callers read them on other threads.
 */
package com.fenrinia.nctapp.sip_server;

import android.text.TextUtils;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.nctapp.bean.VoServerWS;
import com.fenrinia.nctapp.plugin.XCServerLoginCheck;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.utils.Base64Utils;
import com.fenrinia.tool_devipconfig.utils.IpConfigParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerWebSocket {

    /**
     * Callbacks forwarded to each registered listener; onWebSocketClosed receives null for a
     * normal close and the Throwable for a failure.
     */
    public interface OnWebSocketListener {

        void onWebSocketMessage(VoServerWS serverWS);

        void onWebSocketOpen();

        void onWebSocketClosed(Throwable t);
    }

    private static final String TAG = "ServerWebSocket";

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners from inside a callback without
     * breaking the loop that is dispatching to it.
     */
    private List<OnWebSocketListener> listeners;
    private String wsUrl;
    private String serverIp;

    public static final String CMD_TYPE_SET_DEVICE_PARAM_INFO = "SetDeviceParamInfo";
    public static final String CMD_TYPE_UPGRADE = "upgrade";
    public static final String CMD_TYPE_DOWNLOAD = "download";
    public static final String CMD_TYPE_DOWNLOAD_SCHEDULE = "schedule";
    public static final String CMD_TYPE_GET_DEVICE_LIST = "GetDeviceList";
    public static final String CMD_TYPE_SEND_DEVICE_REBOOT = "SendDeviceReboot";

    /**
     * Values held in wsState; it stays STATE_NOT_CONNECT until the first open, close or failure
     * callback.
     */
    public interface WSState {
        int STATE_NOT_CONNECT = 0x00;//未连接
        int STATE_CONNECT = 0x01;//连接成功
        int STATE_ERROR_DISCONNECT = 0x02;//回调失败
        int STATE_CLOSE_DISCONNECT = 0x03;//onClosed
    }

    /**
     * Set only in onOpen and cleared in onClosed or onFailure, so a non-null value means a socket
     * that has finished its handshake.
     */
    private volatile WebSocket mWebSocket;

    private volatile int wsState = WSState.STATE_NOT_CONNECT;

    private static ServerWebSocket instance = null;

    private ServerWebSocket() {
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Lazily created singleton; the send helpers also reach the connection through this instance.
     */
    public static ServerWebSocket getInstance() {
        if (instance == null) {
            instance = new ServerWebSocket();
        }
        return instance;
    }

    /**
     * Sends close code 1001 when a socket is open and does nothing otherwise; mWebSocket is not
     * cleared here but later in onClosed.
     */
    public void closeSocket() {
        if (mWebSocket != null) mWebSocket.close(1001, "Click Exit!");
    }

    /**
     * Starts an asynchronous connection and returns at once; success or failure arrives later
     * through the listener. The IP is stored so retryConnect can reuse it.
     */
    public void createSocket(String serverIp) {
        this.wsUrl = ipToWSUrl(serverIp);
        this.serverIp = serverIp;

        // A new client is built on each call, and a connect timeout of 4 seconds bounds how long
        // the handshake may wait before onFailure fires.
        OkHttpClient client =
                new OkHttpClient.Builder()
                        .connectTimeout(4, TimeUnit.SECONDS)
                        .build();
        // The bearer JWT is read from the login check when the request is built, so a later token
        // change only takes effect on the next createSocket. Origin is set to the server's own
        // http address.
        Request request =
                new Request.Builder()
                        .addHeader("Connection", "close")
                        .addHeader("Authorization", "Bearer " + XCServerLoginCheck.getInstance().getHeadJwt())
                        .addHeader("Origin", "http://" + serverIp)
                        .url(wsUrl)
                        .build();

        client.newWebSocket(
                request,
                new WebSocketListener() {
                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        super.onClosing(webSocket, code, reason);
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        super.onClosed(webSocket, code, reason);
                        LogUtils.d(TAG, "onClosed: ");
                        mWebSocket = null;
                        wsState = WSState.STATE_CLOSE_DISCONNECT;
                        if (listeners != null) {
                            for (OnWebSocketListener listener : listeners) {
                                // Passes null so listeners can tell an orderly close from a
                                // failure.
                                listener.onWebSocketClosed(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        super.onFailure(webSocket, t, response);
                        LogUtils.e(TAG, "onFailure: ", t);
                        mWebSocket = null;
                        wsState = WSState.STATE_ERROR_DISCONNECT;
                        if (listeners != null) {
                            for (OnWebSocketListener listener : listeners) {
                                listener.onWebSocketClosed(t);
                            }
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        super.onMessage(webSocket, text);
                        // Each text frame is parsed into a VoServerWS, and whatever the parse
                        // yields is handed to every listener.
                        VoServerWS serverWS = JsonUtils.jsonToObject(text, VoServerWS.class);
                        LogUtils.d(TAG, "onMessage: " + text + "\n-->" + serverWS);
                        if (listeners != null) {
                            for (OnWebSocketListener listener : listeners) {
                                listener.onWebSocketMessage(serverWS);
                            }
                        }

                    }

                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        super.onOpen(webSocket, response);

                        // Storing the socket here is what enables sendMessage; before this point
                        // every send returns false.
                        mWebSocket = webSocket;
                        wsState = WSState.STATE_CONNECT;

                        // Reading the upgrade response body is only for logging, and any exception
                        // it raises is logged without affecting the open state.
                        try {
                            LogUtils.d(TAG, "onOpen: " + response.body().string());
                        } catch (Exception e) {
                            LogUtils.e(TAG, "onOpen: ", e);
                        }

                        if (listeners != null) {
                            for (OnWebSocketListener listener : listeners) {
                                listener.onWebSocketOpen();
                            }
                        }
                    }
                });
    }

    /**
     * Reconnects to the last IP given to createSocket; returns false when none has been stored
     * yet.
     */
    public boolean retryConnect() {
        if (!TextUtils.isEmpty(serverIp)) {
            createSocket(serverIp);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null listeners are ignored; the same listener can be added twice and would then get every
     * event twice.
     */
    public void addListener(OnWebSocketListener listener) {
        LogUtils.d(TAG, "addListener: " + listener);
        if (listeners != null && listener != null)
            listeners.add(listener);
        LogUtils.d(TAG, "addListener: " + listeners.size() + "-->" + listeners);
    }

    /**
     * Removes one occurrence and returns whether the listener was found.
     */
    public boolean removeListener(OnWebSocketListener listener) {
        LogUtils.d(TAG, "removeListener: " + listener);
        if (listeners != null && listener != null)
            return listeners.remove(listener);
        else
            return false;
    }

    public int getWsState() {
        return wsState;
    }

    private String ipToWSUrl(String ip) {
        return "ws://" + ip + ":9999/lyb";
    }

    /**
     * Sends {"cmdType":"GetDeviceList","data":{"deviceType":[],"sortType":"0"}}, where the empty
     * array sets no device type filter.
     */
    public boolean sendSearch() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdType", CMD_TYPE_GET_DEVICE_LIST);
        JSONObject data = new JSONObject();
        JSONArray deviceType = new JSONArray();
        data.put("deviceType", deviceType);
        data.put("sortType", "0");
        jsonObject.put("data", data);
        return getInstance().sendMessage(jsonObject.toString());
    }

    /**
     * The model is serialized to bytes and Base64 encoded, then sent under data keyed by the
     * upper-case MAC with a one-element array holding the encoded string. Any exception is logged
     * and the method returns false.
     */
    public boolean sendDeviceSetting(CustomExInfoModel model) {

        try {
            byte[] bytes = IpConfigParam.customExInfoModelToBytes(model);
            LogUtils.d(TAG, "sendDeviceSetting: " + model + "\n" + bytes.length + "-->" + Arrays.toString(bytes));

            if (model != null) {
                String enStr = Base64Utils.encoder(bytes);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmdType", CMD_TYPE_SET_DEVICE_PARAM_INFO);
                JSONObject data = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(enStr);
                data.put(model.getMac().toUpperCase(), jsonArray);
                jsonObject.put("data", data);
                return getInstance().sendMessage(jsonObject.toString());

            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendDeviceSetting: ", e);
        }
        return false;
    }

    /**
     * Each MAC is upper-cased into deviceList, and data is an array holding a single object with
     * deviceType and deviceList. A null macList throws before anything is sent.
     */
    public boolean sendUpgrade(String deviceType, String[] macList) throws JSONException {
        LogUtils.d(TAG, String.format("sendUpgrade: deviceType=%s,macList=%s",deviceType,Arrays.toString(macList)));
        JSONArray deviceList = new JSONArray();
        for (String s : macList) {
            deviceList.put(s.toUpperCase());
        }

        JSONObject item = new JSONObject();
        item.put("deviceType", deviceType);
        item.put("deviceList", deviceList);

        JSONArray data = new JSONArray();
        data.put(item);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdType", CMD_TYPE_UPGRADE);
        jsonObject.put("data", data);

        String jsonMsg = jsonObject.toString();
        LogUtils.d(TAG,"sendUpgrade: "+jsonMsg);
        return sendMessage(jsonMsg);
    }

    /**
     * A fresh random offset is generated for each call and used together with the login check's
     * resource key to encrypt the download URL. The offset travels in plain form next to the
     * encrypted url, together with the MD5 checkSum.
     */
    public boolean sendFirmwareDownload(String deviceType, String downloadUrl, String fileMD5) throws JSONException {
        String offset = MyAESUtil.obtainRandomPwd();
        String url = MyAESUtil.encryptByZeroPadding(XCServerLoginCheck.getInstance().getResKey(), offset, downloadUrl);
        LogUtils.d(TAG, String.format("sendFirmwareDownload: deviceType=%s,downloadUrl=%s,fileMD5=%s", deviceType, downloadUrl, fileMD5));

        JSONObject item = new JSONObject();
        item.put("deviceType", deviceType);
        item.put("url", url);
        item.put("offset", offset);
        item.put("checkSum", fileMD5);

        JSONArray data = new JSONArray();
        data.put(item);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdType", CMD_TYPE_DOWNLOAD);
        jsonObject.put("data", data);

        String jsonMsg = jsonObject.toString();
        LogUtils.d(TAG, "sendFirmwareDownload: " + jsonMsg);

        return sendMessage(jsonMsg);
    }

    /**
     * Unlike the other commands, data here is the bare array of upper-case MACs, and the send
     * result is not returned to the caller.
     */
    public void sendReboot(String[] macList) throws JSONException {
        JSONArray deviceList = new JSONArray();
        for (String s : macList) {
            deviceList.put(s.toUpperCase());
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdType", CMD_TYPE_SEND_DEVICE_REBOOT);
        jsonObject.put("data", deviceList);
        String jsonMsg = jsonObject.toString();
        LogUtils.d(TAG, "sendUpgrade: " + jsonMsg);
        sendMessage(jsonMsg);
    }

    /**
     * Returns false when no socket is open; otherwise returns OkHttp's send result, which is false
     * once the socket is closing or its outgoing queue is full.
     */
    public boolean sendMessage(String text) {
        if (mWebSocket != null) {
            LogUtils.d(TAG, "sendMessage: " + text);
            return mWebSocket.send(text);
        } else {
            return false;
        }
    }

    public String getServerIp() {
        return serverIp;
    }
}
