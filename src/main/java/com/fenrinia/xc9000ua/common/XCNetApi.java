/*
 * Builds HTTP addresses for the server and sends login-related POST requests through OkHttpUtils.
 * initServer stores the host and web port in static fields, and getCompleteUrl joins them with a
 * path. Each request method passes that URL and its callback to OkHttpUtils. The token and JWT
 * values are only held here, for other code to set and read.
 */
package com.fenrinia.xc9000ua.common;

import com.fenrinia.lib_common.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class XCNetApi {
    private static final String TAG = "XCNetApi";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static XCNetApi instance;
    /**
     * Static, so shared by every caller; until initServer runs, both fields are null and URLs
     * contain the text null.
     */
    private static String serverIp;
    private static String serverWebPort;
    private static final String HTTP_TYPE = "http://";
    private String token = ""; //登陆后生成的token
    private String headJwt = ""; //登陆后生成的token

    public static XCNetApi getInstance() {
        if (instance == null) {
            instance = new XCNetApi();
        }
        return instance;
    }

    /**
     * 初始化服务器地址
     *
     * @param serIP   服务器地址
     * @param serPort 服务器端口
     */
    public void initServer(String serIP, String serPort) {
        serverIp = serIP;
        serverWebPort = serPort;
        LogUtils.d(TAG, "initServer: ip=" + serverIp + ",port=" + serverWebPort);
    }

    /**
     * 获取完整的接口地址
     *
     * @param apiUrl 接口地址
     * @return 完整的接口地址
     */
    public String getCompleteUrl(String apiUrl) {
        String address = HTTP_TYPE + serverIp + ":" + serverWebPort;
        String total = address + apiUrl;
        LogUtils.d(TAG, "getUrl: " + total);
        return total;
    }

    /**
     * 获取登录RSA验证
     *
     * @param callback 请求回调
     */
    public void getHttpLoginRsa(Callback callback) {
        String url = getCompleteUrl("/api/rsa/precondition");
        LogUtils.d(TAG, "request httpLoginRSA =" + url);
        // Sends a POST with no form parameters; the result arrives through callback.
        OkHttpUtils.post().url(url).build().execute(callback);
    }

    /**
     * 登陆服务器
     */
    public void loginServer(Map<String, String> params, Callback callback) {
        String url = getCompleteUrl("/api/user/login");
        LogUtils.d(TAG, "request loginServer =" + url);
        // Only the URL is logged, not the params map.
        OkHttpUtils.post().url(url).params(params).build().execute(callback);
    }

    public String getHeadJwt(){
        return headJwt;
    }

    public void setHeadJwt(String headJwt) {
        this.headJwt = headJwt;
    }

    public String getToken(){
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
