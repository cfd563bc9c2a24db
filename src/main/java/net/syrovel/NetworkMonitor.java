/*
 * Tracks the device's connectivity in static fields and notifies registered listeners when it
 * changes. register installs a single receiver for Wi-Fi-state and connectivity broadcasts and
 * takes an initial snapshot. Each broadcast then runs refreshState, which rewrites networkType and
 * connected from ConnectivityManager, and only after that are listeners told the new type. The
 * query methods read the cached fields, except that isWifi takes a fresh snapshot when the type is
 * 0. refreshState gets its context from ApiConfig rather than from the broadcast.
 */
package net.syrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;
import app.net.apiconfig.ApiConfig;

import java.util.ArrayList;

public class NetworkMonitor extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetWorkStateChanged(int networkType);
    }

    /**
     * Written only by refreshState; 0 also results when the last refresh failed or found nothing
     * connected.
     */
    public static int networkType;
    public static boolean connected;
    /**
     * onReceive iterates over a copy, so a listener can add or remove listeners while being
     * notified without a ConcurrentModificationException.
     */
    public static ArrayList<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

    /**
     * 是否已注册广播接收器
     */
    public static boolean registered = false;

    // 返回值：0 无网络，1 WiFi，2 2G/3G移动网络，4 LTE/5G
    public static int getNetworkType(NetworkInfo mNetInfo) {
        // A null info means there is no active network, so it is mapped to 0.
        if (mNetInfo == null)
            return 0;

        int type = mNetInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int subType = mNetInfo.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_GPRS ||
                    subType == TelephonyManager.NETWORK_TYPE_EDGE ||
                    subType == TelephonyManager.NETWORK_TYPE_UMTS ||
                    subType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    subType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    subType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                    subType == TelephonyManager.NETWORK_TYPE_CDMA ||
                    subType == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                    subType == TelephonyManager.NETWORK_TYPE_1xRTT ||
                    subType == TelephonyManager.NETWORK_TYPE_IDEN ||
                    subType == TelephonyManager.NETWORK_TYPE_HSUPA ||
                    subType == TelephonyManager.NETWORK_TYPE_HSPA ||
                    subType == TelephonyManager.NETWORK_TYPE_EHRPD ||
                    subType == TelephonyManager.NETWORK_TYPE_HSPAP ||
                    subType == TelephonyManager.NETWORK_TYPE_GSM ||
                    subType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                return 2;
            }
            else if (subType == TelephonyManager.NETWORK_TYPE_LTE || subType == TelephonyManager.NETWORK_TYPE_NR) {
                return 4;
            }
        }
        // Reached for connection types other than Wi-Fi and mobile, and for mobile subtypes in
        // neither list, so these are reported the same as no network.
        return 0;
    }

    public static boolean isMobileConnected() {
        // Reads the cached connected flag without refreshing it. Example: connected true and
        // networkType 2 gives true, while networkType 1 gives false.
        return isConnected() && !isWifi();
    }


    public static boolean isConnected() {
        return connected;
    }

    public static boolean isWifi() {
        // A type of 0 triggers a fresh snapshot, so with no network or an unknown mobile subtype
        // every call queries ConnectivityManager again.
        if (networkType == 0) {
            refreshState();
        }
        return networkType == 1;
    }

    public static void register(Context context) {
        // The static flag turns repeated calls into no-ops, so one receiver is registered per
        // process.
        if (registered) {
            return;
        } else {
            NetworkMonitor receiver = new NetworkMonitor();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, intentFilter);
            // Takes the initial snapshot right away, so queries are answered before the first
            // broadcast arrives.
            refreshState();
            registered = true;
        }
    }

    public static void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    public static void refreshState() {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) ApiConfig.getContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        } catch (Throwable e) {
            e.printStackTrace();
            XlogLogger.logError("NetworkMonitor", "connectivityManager get system service exception");
            XlogLogger.logError("NetworkMonitor", e);
        }

        if (connectivityManager == null) {
            XlogLogger.logError("NetworkMonitor", "Context get ConnectivityManager failed");
            // Only networkType is reset here; connected keeps its previous value.
            networkType = 0;
            return;
        }

        int type = 0;
        boolean isConnected = false;
        try {
            NetworkInfo currentNetwork = connectivityManager.getActiveNetworkInfo();
            if (currentNetwork != null) {
                // The type is recorded only for a fully connected active network, while connected
                // follows isAvailable. An available network that is still connecting therefore
                // yields connected true with type 0.
                if (currentNetwork.getState() == NetworkInfo.State.CONNECTED) {
                    type = getNetworkType(currentNetwork);
                }
                if (currentNetwork.isAvailable()) {
                    isConnected = true;
                    ErrorLogger.logInfo("NetworkMonitor", currentNetwork.getTypeName() + " net is connected");
                }
            }
            // Fallback used when the active network is absent or not available.
            if (!isConnected) {
                NetworkInfo[] netWorks = connectivityManager.getAllNetworkInfo();
                if (netWorks != null) {
                    // 遍历全部网络，以最后一个已连接的网络类型为准
                    for (NetworkInfo net : netWorks) {
                        if (net.isConnected()) {
                            ErrorLogger.logInfo("NetworkMonitor", net.getTypeName() + " net is connected");
                            type = getNetworkType(net);
                            isConnected = true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // An exception keeps the values gathered so far, and they are still written below.
            e.printStackTrace();
        }

        networkType = type;
        connected = isConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Refreshes before notifying, so listeners receive the new type and can read the updated
        // isConnected.
        refreshState();
        ArrayList<NetworkChangeListener> copyListeners =
                new ArrayList<NetworkChangeListener>(listeners);

        // Null entries are skipped. Every listener gets the current networkType on each matching
        // broadcast, even when the type did not change.
        for (NetworkChangeListener listener : copyListeners) {
            if (null != listener) {
                listener.onNetWorkStateChanged(networkType);
            }
        }
    }
}
