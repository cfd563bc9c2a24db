package scheme;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.web.params.WebRequest;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.app.OpenActivityUtils;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;

/**
 * Opens the links that banners, posts, pushes and web pages carry: "selsavik://page?..." links go
 * to OpenActivityUtils, http(s) links open in the in-app WebActivity. Anything else is not
 * handled.
 */
public final class SchemeUtil {
    public static final String APP_SCHEME = "selsavik";

    private SchemeUtil() {
    }

    private static Uri parse(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url.trim());
    }

    public static boolean hasScheme(String url) {
        Uri uri = parse(url);
        return uri != null && !TextUtils.isEmpty(uri.getScheme());
    }

    public static boolean hasWebUrl(String url) {
        Uri uri = parse(url);
        return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }

    private static boolean isAppLink(Uri uri) {
        return uri != null && APP_SCHEME.equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    /** An app link with a page, or a web link. */
    public static boolean isSupported(String url) {
        return isAppLink(parse(url)) || hasWebUrl(url);
    }

    public static boolean isSupportedHost(String url) {
        return isSupported(url);
    }

    public static boolean isSupportedUri(String url) {
        return isSupported(url);
    }

    /** Opens the link; returns whether it was one this app handles. */
    public static boolean dispatch(Context context, String url, int type, String from, boolean fromPush) {
        Uri uri = parse(url);
        if (context == null || uri == null) {
            return false;
        }
        if (isAppLink(uri)) {
            if (!TextUtils.isEmpty(from) && uri.getQueryParameter("from") == null) {
                uri = uri.buildUpon().appendQueryParameter("from", from).build();
            }
            OpenActivityUtils.handleDeepLink(context, uri);
            return true;
        }
        if (hasWebUrl(url)) {
            WebActivity.open(context, WebRequest.createRequest("", url.trim()));
            return true;
        }
        return false;
    }

    public static boolean dispatchFrom(Activity activity, String url, String from) {
        return dispatch(activity, url, 0, from, false);
    }

    public static boolean dispatchFiltered(Activity activity, String url, String from, boolean fromPush) {
        return dispatch(activity, url, 0, from, fromPush);
    }

    public static boolean open(Activity activity, String url, String from) {
        return dispatch(activity, url, 0, from, false);
    }

    /** Opens the link from the application context. */
    public static boolean openUri(String url) {
        return dispatch(BaseApplication.getAppContext(), url, 0, null, false);
    }
}
