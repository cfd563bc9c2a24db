package common.live.core.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import base.live.core.ui.event.GeneralJumpEvent;
import common.live.core.bridge.ApiClient;

/**
 * Opens the links of the live rooms: the app's own links ("selsavik://...") and web pages both go
 * to the host, which knows its screens, but for the chat's guide jumps, which the room follows; a
 * few checks tell kinds of links apart.
 */
public final class RouterUtils {

    private static final String SCHEME = "selsavik";

    private RouterUtils() {
    }

    public static void open(Context context, String url, String from) {
        if (context == null || TextUtils.isEmpty(url)) return;
        // the chat's say-hi and share guides are jumps in the room: the room on screen follows them
        if (url.equals(getSayHiGuideUrl()) || url.equals(getShareGuideUrl())) {
            EventBus.getDefault().post(new GeneralJumpEvent(url));
            return;
        }
        ApiClient.getAppBridge().openUrl(context, url, from);
    }

    public static void openUrl(Context context, String url, String from) {
        open(context, url, from);
    }

    public static void openRoute(Context context, String url, String from) {
        open(context, url, from);
    }

    public static void openWeb(Context context, String url, String from) {
        open(context, url, from);
    }

    public static void openInActivity(Context context, String url, String from) {
        open(context, url, from);
    }

    /** A web address as a link the app routes: its own page opening that address. */
    public static String toRoute(String webUrl) {
        return SCHEME + "://web?url=" + Uri.encode(webUrl);
    }

    public static String buildWebUrl(String url) {
        return url;
    }

    private static boolean hasPath(String url, String path) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        return SCHEME.equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().equals(path);
    }

    public static boolean isLiveRoomUrl(String url) {
        return hasPath(url, "live");
    }

    public static boolean isRechargeJump(String url) {
        return hasPath(url, "recharge");
    }

    public static boolean isGiftJump(String url) {
        return hasPath(url, "gift");
    }

    public static String getShareGuideUrl() {
        return SCHEME + "://share";
    }

    public static String getSayHiGuideUrl() {
        return SCHEME + "://sayhi";
    }
}
