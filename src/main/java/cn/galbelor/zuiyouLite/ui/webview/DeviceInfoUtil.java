package cn.galbelor.zuiyouLite.ui.webview;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;

import java.util.Locale;

import cn.galbelor.base.BaseApplication;

/**
 * Adds what the app's web pages lay themselves out with to a page URL: the status bar height
 * (in dp, "sbh"), the screen width (in dp, "sw"), the language ("lang") and the app version
 * ("av"). Parameters the URL already has are kept as they are.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * @param window the page's window, for the status bar height; null uses the system
     *               dimension (the dialog pages have no own status bar)
     */
    public static String appendDeviceInfo(@Nullable Window window, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return url;
        }
        Context context = window != null ? window.getContext() : BaseApplication.getAppContext();
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        Uri.Builder builder = uri.buildUpon();
        appendIfAbsent(uri, builder, "sbh", String.valueOf(Math.round(statusBarHeight(window, res) / density)));
        appendIfAbsent(uri, builder, "sw", String.valueOf(Math.round(res.getDisplayMetrics().widthPixels / density)));
        appendIfAbsent(uri, builder, "lang", Locale.getDefault().getLanguage());
        appendIfAbsent(uri, builder, "av", appVersion(context));
        return builder.build().toString();
    }

    private static void appendIfAbsent(Uri uri, Uri.Builder builder, String key, String value) {
        if (uri.isHierarchical() && uri.getQueryParameter(key) == null && value != null) {
            builder.appendQueryParameter(key, value);
        }
    }

    private static int statusBarHeight(@Nullable Window window, Resources res) {
        if (window != null && window.getDecorView().getRootWindowInsets() != null) {
            return window.getDecorView().getRootWindowInsets().getSystemWindowInsetTop();
        }
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
