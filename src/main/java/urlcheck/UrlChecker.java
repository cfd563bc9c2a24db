package urlcheck;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells whether a uri can be downloaded: an http or https url with a host.
 */
public class UrlChecker {

    public static boolean isValid(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
