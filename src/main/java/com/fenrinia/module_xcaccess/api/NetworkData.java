package com.fenrinia.module_xcaccess.api;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Date;
import java.util.Map;

/**
 * 网络请求数据管理
 */

public class NetworkData {

    private static String TAG = "NetworkData";

    private String address;

    private String host;

    private boolean connectServer;

    private String currenttime;// 系统时间

    private String lastTime;

    private String tips;

    private String webaccount;

    private static NetworkData mInstance = null;

    private NetworkData() {
        lastTime = "";
        currenttime = new Date().toString();
        connectServer = false;
        address = "";
        host = "";
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from creating two objects.
     */
    public static NetworkData getInstance() {
        if (mInstance == null) {
            synchronized (NetworkData.class) {
                if (mInstance == null) {
                    mInstance = new NetworkData();
                }
            }
        }
        return mInstance;
    }

    /**
     * 上传人脸信息
     */
    public void addFace(Map<String, String> map, Callback callback) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/api/0/v1/addface")
                .params(map)
                .build()
                .execute(callback);
    }


    /**
     * 登录
     */
    public void getLogin(Map<String, String> map, Callback callback) {
        address = "http://" + host;
        Log.d(TAG, TAG+"==getLogin===========address="+address);
        OkHttpUtils.post()
                .url(address + "/api/0/v1/login")
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * 查询服务器版本信息
     */
    public void getServerVersion(Callback callback) {
        // Unlike the other calls, this one posts with no parameters.
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/api/0/v1/getversion")
                .build()
                .execute(callback);
    }

    /**
     * 获取账号角色信息
     */
    public void getUserRole(Map<String, String> map, Callback callback) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/api/0/v1/queryuserrole")
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * 查询设备组
     */
    public void queryDeviceGroup(Map<String, String> map,Callback callback) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/api/0/v1/querydevicegroup")
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * 获取门状态信息(含报警信息）
     */
    public void queryDoorStatus(Map<String, String> map,Callback callback) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/api/0/v1/querydoorstatus")
                .params(map)
                .build()
                .execute(callback);
    }

    /**
     * 获取人员列表
     */
    public void queryPersonList(Map<String, String> map,Callback callback) {
        address = "http://" + host;
        OkHttpUtils.post()
                .url(address + "/api/0/v1/queryperson")
                .params(map)
                .build()
                .execute(callback);
    }

    public String getHost() {
        return host;
    }

    /**
     * Only stores the value. Requests already sent keep the address they were built with, and the
     * next request picks up the new host.
     */
    public void setHost(String host) {
        this.host = host;
    }

}
