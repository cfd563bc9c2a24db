/*
 * Holds a shared, mutable networkType label that refreshNetworkType recomputes from connectivity,
 * SIM operator and Wi-Fi state, and exposes the ISP string from IpLocator as a session id. Both
 * methods swallow every failure, so callers get "" or the previous label instead of an exception.
 */
package app.net.operator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.galbelor.base.BaseApplication;

import app.geo.IpLocator;

import util.NetworkUtils;

public class NetworkState {
    public static String networkType = "";

    public static String getCachedSessionId() {
        try {
            String sessionId = IpLocator.getInstance().getIsp();
            if (!TextUtils.isEmpty(sessionId)) {
                return sessionId;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static void refreshNetworkType() {
        try {
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                networkType = "no_net";
            } else {
                // Without READ_PHONE_STATE and off Wi-Fi, networkType keeps whatever value an
                // earlier call left in it.
                if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    networkType = ((TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
                }
                // Checked after the SIM operator so that Wi-Fi overrides it.
                if (NetworkUtils.isWifi(BaseApplication.getAppContext())) {
                    networkType = "wifi";
                }
            }
        } catch (Throwable e) {

        }
    }

}
