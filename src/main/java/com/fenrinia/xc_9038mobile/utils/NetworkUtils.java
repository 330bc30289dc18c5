/*
 * Reports the device's network state through a lazily created singleton: one method reads the
 * active connection type from ConnectivityManager, the other checks real reachability by running a
 * ping and parsing its output. The reachability check also reports its outcome to an optional
 * listener, so callers can use the boolean return or register a listener through
 * setNetWorkStateListener before calling it. Both rely on the application context from
 * GlobalApplication being available.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fenrinia.xc_9038mobile.api.OnNetWorkStateListener;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * 网络相关的工具类
 */
public class NetworkUtils {
    private static String TAG = "NetworkUtils";

    /**
     * Codes returned by getNetworkType; TYPE_NULL marks no usable connection, and the other three
     * hold the same numbers as the matching ConnectivityManager types.
     */
    public static final int TYPE_NULL = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_ETHERNET = 9;

    private NetworkUtils() {
    }

    private static NetworkUtils mInstance;
    private static Socket socket;

    /**
     * Double-checked locking: the synchronized block is only entered while the instance is still
     * unset.
     */
    public static NetworkUtils getInstance() {
        if (mInstance == null) {
            synchronized (NetworkUtils.class) {
                if (mInstance == null) {
                    mInstance = new NetworkUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 网络状态的监听
     */
    protected OnNetWorkStateListener netWorkStateListener;

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns callbacks
     * off.
     */
    public void setNetWorkStateListener(OnNetWorkStateListener netWorkStateListener) {
        this.netWorkStateListener = netWorkStateListener;
    }

    /**
     * 获取当前可用的网络类型
     *
     * @return
     */
    public int getNetworkType() {
        int netType = TYPE_NULL;
        ConnectivityManager connectivityManager = (ConnectivityManager) GlobalApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo, meaning no active network, or one that isn't available leaves the
        // result at TYPE_NULL.
        if (networkInfo != null && networkInfo.isAvailable()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    netType = TYPE_MOBILE;
                    Log.d(TAG, "当前移动网络正常");
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = TYPE_WIFI;
                    Log.d(TAG, "当前WIFI网络正常");
                    break;
                case TYPE_ETHERNET:        //以太网网络
                    netType = TYPE_ETHERNET;
                    Log.d(TAG, "当前以太网网络正常");
                    break;
                // Other connection kinds return the platform's own type number unchanged, so the
                // result can fall outside the four constants.
                default:
                    netType = networkInfo.getType();
                    break;
            }
        } else {
            Log.d(TAG, "当前网络异常");
        }
        return netType;
    }

    /**
     * 判断是否有外网连接（普通方法不能判断外网的网络是否连接，比如连接上局域网）
     *
     * @return
     */
    public boolean isNetworkOnline() {

        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // Sends three echo requests with a one-second reply wait each to a fixed address; the
            // call blocks the current thread until ping exits and its output is read.
            process = runtime.exec("ping -c 3 -W 1 114.114.114.114");
            if (process == null) {
                Log.d(TAG, " ping process is null.");
                if (netWorkStateListener != null) {
                    netWorkStateListener.isOnlineFailed();
                }
                return false;
            }
            InputStream input = process.getInputStream();
            if (input == null) {
                Log.d(TAG, " process InputStream is null.");
                if (netWorkStateListener != null) {
                    netWorkStateListener.isOnlineFailed();
                }
                return false;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Reading to end of stream is what waits for ping to finish; every line is kept with
            // its newline for logging and the loss check.
            while ((line = in.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            in.close();
            Log.d(TAG, "ping result : \n" + stringBuilder.toString());
            // Online means ping printed something and did not report total loss; e.g. output
            // ending "3 packets transmitted, 2 received, 33% packet loss" counts as online.
            if (stringBuilder.length() > 0 && !stringBuilder.toString().contains("100% packet loss")) {
                if (netWorkStateListener != null) {
                    netWorkStateListener.isOnlineSuccess();
                }
                return true;
            }
        } catch (Exception e) {
            // Exceptions, e.g. when exec fails, fall through to the failure callback below.
            e.printStackTrace();
        } finally {
            // Runs on every exit after exec, including the early returns, so the ping process is
            // destroyed each time.
            if (process != null) {
                process.destroy();
            }
        }
        // Reached when output was empty, loss was 100%, or an exception occurred; every path
        // through the method calls the listener exactly once.
        if (netWorkStateListener != null) {
            netWorkStateListener.isOnlineFailed();
        }
        return false;
    }
}
