/*
 * Joins the device to a WPA2 Wi-Fi network given its SSID and passphrase, and reads basic Wi-Fi
 * state. connect picks the path by OS level: on Android 10 (API 29) and later it builds a
 * WifiNetworkSpecifier request and hands it to ConnectivityManager with a NetworkCallback; on
 * older systems it adds a WifiConfiguration through WifiManager and forces a reconnect to it. The
 * one piece of shared state is sNetworkCallback, the callback of the latest specifier request,
 * which each new specifier connection unregisters before registering its own. The remaining
 * helpers query the connection, check whether Wi-Fi is on, and open the system Wi-Fi panel.
 */
package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class WifiUtils {

    private final static String TAG = "WifiUtils";

    /**
     * Callback of the most recent connectBySpecifier request, kept so the next call can unregister
     * it; this keeps at most one request from this class registered at a time.
     */
    private static ConnectivityManager.NetworkCallback sNetworkCallback;


    /**
     * Android10以上使用这个方法连接
     *
     * @param context
     * @param ssid
     * @param key
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void connectBySpecifier(Context context, String ssid, String key) {
        LogUtils.d(TAG, "connectBySpecifier: ");
        // The SSID pattern is literal, so only a network with exactly this name matches, and the
        // key is applied as a WPA2 passphrase.
        WifiNetworkSpecifier networkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL))
                .setWpa2Passphrase(key)
                .build();
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(networkSpecifier)
                .build();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both callbacks only log the outcome; nothing else in this class reacts to success or
        // failure.
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                LogUtils.d(TAG, "onAvailable: 连接成功");
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                LogUtils.d(TAG, "onAvailable: 连接失败");
            }
        };
        // Releases the previous request first; without this, every call would leave an earlier
        // request and its callback registered with the system.
        if (sNetworkCallback != null) {
            cm.unregisterNetworkCallback(sNetworkCallback);
        }
        sNetworkCallback = callback;
        //开始连接
        cm.requestNetwork(request, callback);
    }

    /**
     * 低于Android10  使用这种方式连接
     *
     * @param context
     * @param ssid
     * @param key
     */
    public static void connectByOld(Context context, String ssid, String key) {
        LogUtils.d(TAG, "connectByOld: ");
        final WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects ASCII SSIDs and keys wrapped in double quotes, so an SSID of
        // Home is stored as "Home" including the quote characters.
        conf.SSID = String.format("\"%s\"", ssid);
        conf.preSharedKey = String.format("\"%s\"", key);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns the id of the newly added network, or -1 if the system rejects the
        // configuration.
        int netId = wifiManager.addNetwork(conf);
        // Disconnect, enable the new network with disableOthers set to true, then reconnect, so
        // the device switches to it instead of staying on the current network.
        wifiManager.disconnect();
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
    }

    /**
     * 连接wifi
     *
     * @param context 上下文对象
     * @param ssid    wifi名称
     * @param key     wifi密码
     */
    public static void connect(Context context, String ssid, String key) {
        // Build.VERSION_CODES.Q is API level 29, the first level that has WifiNetworkSpecifier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectBySpecifier(context, ssid, key);
        } else {
            connectByOld(context, ssid, key);
        }
    }

    /**
     * 获取连接的wifi信息
     *
     * @param context
     * @return
     */
    public static WifiInfo getConnectionInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * @param context
     * @return true 是有连接
     */
    public static boolean isConnect(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager or connection info counts as not connected rather than throwing.
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return false;
        }
        // A network id of -1 means no configured network is associated; for example, id 3 gives
        // true and -1 gives false.
        if (wifiManager.getConnectionInfo().getNetworkId() > -1)
            return true;
        return false;
    }

    // 判断Wi-Fi是否启用
    public static boolean isEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected to a
        // network.
        return wifiManager.isWifiEnabled();
    }

    /**
     * 调出WiFi面板
     * @param context
     */
    public static void startWIFIPanel(Context context) {
        // Settings.Panel.ACTION_WIFI opens the floating Wi-Fi settings panel;
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as an
        // application context.
        Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
