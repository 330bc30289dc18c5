/*
 * Pushes a local firmware file to a device over a WebSocket on port 8016 of the configured device
 * IP. start() opens the socket and the listener runs a fixed exchange: the server sends a
 * "setting" token, the client asks for "ViewData", and the reply supplies the upload name and
 * path. A background thread then sends a "start" command, the file in 1 MiB binary frames and an
 * "end" command. Progress and results reach the caller as Handler messages, connection events go
 * through OnUploadCallback, and over() stops the upload by clearing mWebSocket.
 */
package com.fenrinia.nctapp.devices_upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketImpl implements DeviceUpgrade {

    private static final String TAG = "WebSocketImpl";
    private Context mContext;
    private VoIPConfigInfo mVoIPConfigInfo;
    private Handler mHandler;

    /**
     * Volatile because the OkHttp listener thread sets it in onOpen, while the upload thread polls
     * it to decide whether to keep sending chunks.
     */
    volatile WebSocket mWebSocket;
    DeviceUpgrade.OnUploadCallback onUploadCallback;
    /**
     * isConnectWS tells onFailure whether the socket ever opened. isSendOver is set only after the
     * whole file has been read, so a failure after that point reports nothing.
     */
    boolean isSendOver = false, isConnectWS; //是否发送结束，是否连接WS服务器
    VoLocalFirmware mVoLocalFirmware; // 本地固件包信息

    public WebSocketImpl(Context mContext, VoIPConfigInfo mVoIPConfigInfo, Handler mHandler, VoLocalFirmware voLocalFirmware) {
        this.mContext = mContext;
        this.mVoIPConfigInfo = mVoIPConfigInfo;
        this.mHandler = mHandler;
        mVoLocalFirmware = voLocalFirmware;
    }

    /**
     * Builds a fresh OkHttpClient for each upload, pinging every 40 s with a 5 s connect timeout.
     * All later protocol steps are driven by the listener's callbacks.
     */
    private void doPushUpdate(String webSocketUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .pingInterval(40, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .url(webSocketUrl)
                .build();
        client.newWebSocket(request, new WebSocketListener() {

            // Session token from the server's "setting" message. It stays null until that message
            // arrives, and getToken maps null to "".
            private String token = null;

            // Replies to the server's close frame with a normal 1000 close so the handshake can
            // complete and onClosed fires.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                webSocket.close(1000, null);
            }

            // Posts RESULT_UPLOAD_FAIL_CLOSE with the close code as text on every close, so the
            // Handler sees it even after a success message.
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.d(TAG, "onClosed: " + reason);
                onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL_CLOSE, code+"");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                t.printStackTrace();
                Log.e(TAG, "onFailure: " + response, t);
                // A failure before onOpen counts as a connection failure and goes to the callback
                // instead of the Handler.
                if(!isConnectWS){
                    if(onUploadCallback != null) onUploadCallback.onFail(WebSocketImpl.this, t);
                }else if(!isSendOver){
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, t.getLocalizedMessage());
                    if(mWebSocket != null){
                        try {
                            mWebSocket.cancel();
                            mWebSocket.close(1006, t.toString());
                            mWebSocket = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.d(TAG, "onMessage: 收到消息..." + text);
                try {
                    JSONObject obj = new JSONObject(text);
                    String command = obj.optString("Command");
                    // Step one of the protocol: store the token and request the upload view,
                    // echoing that token.
                    if ("setting".equals(command)) { // 初始化设置
                        token = obj.optString("Token");
                        webSocket.send(getViewDataRequest(getToken()));
                    } else if ("ViewData".equals(command)) { // 获取对应服务器的界面
                        // Step two: the upload name and path are parsed here on the listener
                        // thread, then the file is streamed on a new thread so the blocking reads
                        // and queue waits do not stall OkHttp's reader.
                        final String[] ss = getUploadNameForViewData(obj);
                        final String filePath = mVoLocalFirmware.getFilePath();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String token = getToken();
                                sendUpdate(webSocket, token, ss[0], ss[1], filePath);
                            }
                        }).start();
                    } else if ("update".equals(command)) { // 结果命令
                        // Final verdict from the device. Param true means success; otherwise
                        // Param2 carries the failure text.
                        boolean param = obj.optBoolean("Param", false);
                        if(param){
                            onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS, "");
                        }else{
                            String param2 = obj.optString("Param2");
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, param2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.d(TAG, "收到消息... onMessage: " +  bytes);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // Storing the socket here is what lets the sendUpdate loop run, since that loop
                // stops as soon as mWebSocket is null.
                mWebSocket = webSocket;
                isConnectWS = true;
                Log.d(TAG, "onOpen: 连接成功..." + response);
                if(onUploadCallback != null) onUploadCallback.connect(WebSocketImpl.this, true);
            }

            public String getToken() {
                return token == null? "" : token;
            }
        });
    }

    /**
     * 获取界面请求对应的名称
     * @param viewDataResponse
     * @return 最后，返回了上传文件的名称和上传文件的路径
     */
    final String[] getUploadNameForViewData(JSONObject viewDataResponse){
        // Defaults used when the reply lacks a view entry with key "upgrade", or when it has one
        // with an empty rename or uploadPath. A missing layer or view array throws, is caught
        // below, and leaves these defaults.
        final String[] ss = new String[]{"spon_update.zip", "/mnt/sdcard/"};
        try {
            // Param, contentView and upload each hold a JSON object encoded as a string, so each
            // is parsed again instead of read with optJSONObject.
            JSONObject param = new JSONObject(viewDataResponse.optString("Param"));
            JSONObject contentView = new JSONObject(param.optString("contentView"));
            JSONObject upload = new JSONObject(contentView.optString("upload"));
            JSONArray view = upload.optJSONArray("view");
            for (int i = 0; i < view.length(); i++) {
                JSONObject object = view.getJSONObject(i);
                String key = object.optString("key");
                if("upgrade".equals(key)){
                    String rename = object.optString("rename");
                    if(!TextUtils.isEmpty(rename)) ss[0] = rename;
                    String uploadPath = object.optString("uploadPath");
                    if(!TextUtils.isEmpty(uploadPath)) ss[1] = uploadPath;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getUploadNameForViewData: ", e);
        }
        Log.d(TAG, "getUploadNameForViewData: " + Arrays.toString(ss));
        return ss;
    }

    /**
     * Builds the ViewData request. Only Command and Token carry values; the other fields are sent
     * as empty strings.
     */
    final String getViewDataRequest(String token){
        JSONObject json = new JSONObject();
        try {
            json.put("Command", "ViewData");
            json.put("Param", "");
            json.put("Param2", "");
            json.put("Param3", "");
            json.put("Token", token);
            json.put("Status", "");
        } catch (Exception e) {
            LogUtils.e(TAG, "getViewDataRequest: ", e);
        }
        return json.toString();
    }

    /**
     * Returns null when no IP config was given.
     */
    String getWebSocketUrl() {
        if (mVoIPConfigInfo != null) {
            return "ws://" + mVoIPConfigInfo.getDevicesIp() + ":8016";
        }
        return null;
    }

    /**
     * 判断队列是否有空余，最多等待5秒
     * @param webSocket
     * @param packetSize
     * @return
     */
    private boolean isQueueCanWrite(WebSocket webSocket, int packetSize){
        // Polls every 100 ms until the outgoing queue has room or 5000 ms have passed, which
        // allows at most 50 sleeps.
        int ms = 100, count = 0;
        while(true){
            // The bound sits just under OkHttp's 16 MiB outgoing-queue limit; above that limit
            // send fails and the socket is closed.
            if(webSocket.queueSize() + packetSize < 16777000L) return true;
            SystemClock.sleep(ms);
            count += ms;
            if(count >= 5000) return false;
        }
    }

    /**
     * 执行结果
     */
    final void onResult(final int code, final String message){
        // The Message's what field is the result code and its obj field is the text. Nothing is
        // posted if no Handler was given.
        Handler handler = this.mHandler;
        if(handler != null) handler.sendMessage(Message.obtain(handler, code, message));
    }

    /**
     * 发送更新
     * @param webSocket
     * @param uploadName 上传的文件名称
     * @param uploadPath 上传的路径
     */
    final void sendUpdate(WebSocket webSocket, String token, String uploadName, String uploadPath, String filePathLocal){
        try {
            // Every frame of one upload reuses this object, so the "end" command carries the same
            // name, path and token as "start".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Command", "upload");
            jsonObject.put("Param", uploadName);
            jsonObject.put("Param2", uploadPath);
            jsonObject.put("Param3", "");
            jsonObject.put("Token", token);
            jsonObject.put("Status", "start");
            // 1、发送开始升级的命令
            boolean b = webSocket.send(jsonObject.toString());
            Log.i(TAG, "sendUpdate: start--->" + b + jsonObject);
            if (b) {
                isSendOver = false;
                File file = null;
                FileInputStream inputStream = null;
                try {
                    // 2、发送升级文件 【分段发送】
                    file = new File(filePathLocal);
                    inputStream = new FileInputStream(file);
                    int available = inputStream.available();
                    // count is the running total of bytes requested. When it would pass available,
                    // the buffer shrinks to the remainder. Example: for a 2621440-byte file the
                    // frames are 1048576, 1048576 and then 524288 bytes, because 1048576 -
                    // (3145728 - 2621440) = 524288.
                    int per = 1024 * 1024, count = 0;
                    byte[] bytes = new byte[per]; // 分段发送
                    Log.d(TAG, "sendUpdate: " + available + "," + available/per);
                    // over() or onFailure set mWebSocket to null, which stops the loop between
                    // frames.
                    while (mWebSocket != null) {
                        int length = bytes.length;
                        count += bytes.length;
                        if(count > available){
                            bytes = new byte[length - (count - available)];
                            count = available;
                        }
                        int read = inputStream.read(bytes);
                        if (read != -1){
                            ByteString byteString = ByteString.of(bytes);
                            isQueueCanWrite(webSocket, byteString.size());
                            boolean ret = webSocket.send(byteString);
                            Handler handler = this.mHandler;
                            if(handler != null){
                                // Sends progress as arg1. Example: after the first 1 MiB of a
                                // 2621440-byte file, 1048576 / 2621440 * 100 gives 40, then 80,
                                // then 100.
                                handler.sendMessage(Message.obtain(handler, DeviceUpgrade.WHAT_SCHEDULE, (int)(count * 1.0f / available * 100), 0));
                            }
                            // A false return from send means the socket is closing or its queue is
                            // full, so no more frames are sent.
                            if(!ret) break;
                        }
                        // Finishing on count == available avoids one more read that would only
                        // return -1.
                        if(read == -1 || count == available){
                            isSendOver = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "sendUpdate: ", e);
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, e.getLocalizedMessage());
                } finally {
                    if(inputStream != null){
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 3、发送升级完成命令
                if(isSendOver){
                    jsonObject.put("Status", "end");
                    b = webSocket.send(jsonObject.toString());
                    Log.i(TAG, "sendUpdate: end--->" + b);
                    if (b) {
                        onResult(DeviceUpgrade.RESULT_UPLOAD_SEND, null);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendUpdate: ", e);
            onResult(DeviceUpgrade.RESULT_UPLOAD_BUILD_ERROR, null);
        }
    }

    @Override
    public void over() {
        // The field is read once into a local because the listener thread may clear it at the same
        // time; cancel drops any queued frames before the 1001 close.
        WebSocket ws = mWebSocket;
        if(ws != null){
            ws.cancel();
            ws.close(1001, "Click Exit!");
            mWebSocket = null;
        }
    }

    @Override
    public void start() {
        // Runs on the caller's thread; OkHttp connects asynchronously, so this returns before
        // onOpen.
        final String url = getWebSocketUrl();
        LogUtils.i(TAG, "start: " + url);
        doPushUpdate(url);
    }

    @Override
    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        this.onUploadCallback = onUploadCallback;
    }
}
