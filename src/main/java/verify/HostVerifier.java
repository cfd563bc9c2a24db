package verify;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import netbase.HostMapManager;

/**
 * Checks a TLS peer against its host name; for a host reached by its address, against the name
 * that address was resolved from.
 */
public final class HostVerifier implements HostnameVerifier {
    private final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        for (java.util.Map.Entry<String, String> entry : HostMapManager.getInstance().getHostMap().entrySet()) {
            if (TextUtils.equals(entry.getValue(), hostname)) {
                return platform.verify(entry.getKey(), session);
            }
        }
        return platform.verify(hostname, session);
    }
}
