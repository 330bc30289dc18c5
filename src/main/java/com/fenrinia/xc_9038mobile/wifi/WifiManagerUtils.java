/*
 * A lazily created singleton around the system WifiManager, bound to the application context. It
 * reads Wi-Fi state and the current SSID, saves, connects and forgets networks, and turns Wi-Fi
 * on. initWifiManagerUtils registers one receiver that maps adapter on/off and connection
 * broadcasts to WifiConnectState values, stores the SSID in WifiInfoManager on connect, and posts
 * a WifiEvent on the default EventBus. destroy unregisters the receiver, and the pair can be
 * called again. Saved networks are matched by the SSID wrapped in double quotes, which is the form
 * addWiFiNetwork writes.
 */
package com.fenrinia.xc_9038mobile.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fenrinia.xc_9038mobile.api.event.WifiEvent;
import com.fenrinia.xc_9038mobile.common.WifiInfoManager;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Joins the phone to the box's Wi-Fi: saved networks, adding and connecting a network, switching
 * Wi-Fi on, and posting a {@link WifiEvent} on each Wi-Fi state or connection change once
 * {@link #initWifiManagerUtils()} has registered for them.
 */
public class WifiManagerUtils {

    /**
     * The states the receiver puts in a WifiEvent: WifiOn and WifiOff come from adapter state
     * broadcasts, the other three from network state broadcasts.
     */
    public enum WifiConnectState {
        WifiOn, WifiOff, Connecting, Connected, Disconnected
    }

    /**
     * addWiFiNetwork gives NOPASS and WEP their own set-up; WPA, WPA2 and INVALID all take the
     * pre-shared-key branch.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_WPA2, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    /**
     * Created by the first getInstance call and kept from then on.
     */
    private static WifiManagerUtils instance;
    private final Context context;
    private final WifiManager wifiManager;
    private BroadcastReceiver receiver;

    private WifiManagerUtils(Context context) {
        // The application context is held so the singleton keeps no Activity alive; the receiver
        // is registered on it as well.
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * synchronized so two first calls at once cannot build two instances, each with its own
     * receiver.
     */
    public static synchronized WifiManagerUtils getInstance() {
        if (instance == null) {
            instance = new WifiManagerUtils(GlobalApplication.getContext());
        }
        return instance;
    }

    /**
     * Starts listening for Wi-Fi changes.
     */
    public void initWifiManagerUtils() {
        // A second call while registered returns early, so only one receiver is registered at a
        // time and events are not posted twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiEvent event = new WifiEvent();
                event.setAction(intent.getAction());
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // A missing extra reads as UNKNOWN. Like ENABLING and DISABLING, it returns
                    // before posting, so listeners see only the settled on and off states.
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    // The raw system state is kept next to the mapped enum value.
                    event.setWifiResult(state);
                    if (state == WifiManager.WIFI_STATE_ENABLED) {
                        event.setWifiState(WifiConnectState.WifiOn);
                    } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                        event.setWifiState(WifiConnectState.WifiOff);
                    } else {
                        return;
                    }
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info == null) {
                        return;
                    }
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        event.setWifiState(WifiConnectState.Connected);
                        // On connect, the SSID is stored in WifiInfoManager before the event goes
                        // out.
                        WifiInfoManager.getInstance().setCurrentWifiSsid(getCurentWifiSSID());
                    } else if (info.getState() == NetworkInfo.State.CONNECTING) {
                        event.setWifiState(WifiConnectState.Connecting);
                    } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                        event.setWifiState(WifiConnectState.Disconnected);
                    } else {
                        // DISCONNECTING, SUSPENDED and UNKNOWN post nothing.
                        return;
                    }
                } else {
                    return;
                }
                // The SSID is read when each event is built, so a disconnect event can already
                // carry "".
                event.setWifeName(getCurentWifiSSID());
                EventBus.getDefault().post(event);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered without a Handler, so onReceive, and the EventBus post with it, run on the
        // main thread.
        context.registerReceiver(receiver, filter);
    }

    /**
     * Stops listening for Wi-Fi changes.
     */
    public void destroy() {
        if (receiver != null) {
            // unregisterReceiver throws for a receiver that is not registered; the null check and
            // clearing the field make repeated calls harmless and let initWifiManagerUtils
            // register again.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    public void startWifi() {
        // The system is asked only when Wi-Fi is off, and its answer is not returned; callers see
        // the outcome through getWifiState or the receiver's WifiOn event.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo for the Wi-Fi type counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The SSID of the Wi-Fi the phone is on, without quotes, or "".
     */
    public String getCurentWifiSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // The system's placeholder for an unknown SSID is mapped to "", the same as having no
        // connection info.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        // The system wraps a text SSID in double quotes, so "\"Box-01\"" becomes "Box-01"; every
        // quote is removed, including any inside the name.
        return info.getSSID().replace("\"", "");
    }

    /**
     * The SSID of the saved network the phone is on, found through its network id, or "".
     */
    public String getCurentWifiSSID_ByNetConfig() {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                // When not connected the network id is -1, which matches no saved network, so the
                // result is "".
                if (configuration.networkId == info.getNetworkId() && configuration.SSID != null) {
                    return configuration.SSID.replace("\"", "");
                }
            }
        }
        return "";
    }

    /**
     * The saved network with this SSID, or null.
     */
    public WifiConfiguration isWifiSave(String ssid) {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null && ssid != null) {
            for (WifiConfiguration configuration : configurations) {
                // Saved SSIDs keep their surrounding quotes, so the plain name is wrapped before
                // comparing; the first match wins.
                if (("\"" + ssid + "\"").equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    public boolean connetWifi(WifiConfiguration configuration) {
        // true asks the system to disable the other saved networks so it tries this one. The
        // result only says the request was accepted, not that the phone joined.
        return wifiManager.enableNetwork(configuration.networkId, true);
    }

    /**
     * Saves a network for the SSID and password and connects to it.
     */
    public boolean addWiFiNetwork(String ssid, String password, WifiCipherType type) {
        WifiConfiguration configuration = new WifiConfiguration();
        // The SSID is quoted so the system reads it as text.
        configuration.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP:
                // The WEP key is quoted as text and placed in slot 0, with shared-key
                // authentication.
                configuration.wepKeys[0] = "\"" + password + "\"";
                configuration.wepTxKeyIndex = 0;
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            default:
                // Reached by WPA, WPA2 and INVALID alike; the password becomes a quoted WPA
                // pre-shared key.
                configuration.preSharedKey = "\"" + password + "\"";
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
        }
        int networkId = wifiManager.addNetwork(configuration);
        // -1 means the system refused the configuration; enableNetwork is then skipped and false
        // is returned.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }

    /**
     * Forgets the saved network with this SSID.
     */
    public void removeWifiSsid(String ssid) {
        // Only the first saved network with that name is found and removed; saveConfiguration then
        // persists the removal.
        WifiConfiguration configuration = isWifiSave(ssid);
        if (configuration != null) {
            wifiManager.removeNetwork(configuration.networkId);
            wifiManager.saveConfiguration();
        }
    }

    /**
     * Forgets every saved network.
     */
    public void removeAllWifi() {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                // Each removal is tried whatever the previous one returned; saveConfiguration runs
                // once after the loop, and not at all when the list is null.
                wifiManager.removeNetwork(configuration.networkId);
            }
            wifiManager.saveConfiguration();
        }
    }
}
