/*
 * Static helpers that each turn a call into one info-level log line: the event name, then every
 * value separated by single spaces, built by the private record method. Several public methods
 * differ only in name and pass their arguments straight through, while others fix the event name
 * themselves. The int form of trackRechargeClick reaches record through its boolean overload. No
 * state is kept between calls.
 */
package app.core.live.stat;

import android.util.Log;

/**
 * Records what members do on the live rooms' gift board, follow buttons, chat and recharge: each
 * event goes to the log under "live_stat" with its name and values.
 */
public final class GiftBoardTracker {

    /**
     * Every line shares this tag, so filtering the log on it shows the events from all the methods
     * here.
     */
    private static final String TAG = "live_stat";

    private GiftBoardTracker() {
    }

    /**
     * The values arrive as a varargs array with primitives boxed; with no values, the line is just
     * the event name.
     */
    private static void record(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        // StringBuilder writes a null value as the word null and any object by its toString, so
        // trackSendGift(true, "panel") logs send_gift true panel.
        for (Object value : values) line.append(' ').append(value);
        Log.i(TAG, line.toString());
    }

    public static void report(String event, boolean value) {
        record(event, value);
    }

    public static void track(String event, boolean value) {
        record(event, value);
    }

    public static void trackEvent(String event, boolean value) {
        record(event, value);
    }

    public static void trackFollowClick(String event, boolean follow) {
        record(event, follow);
    }

    /** The beauty settings chosen before going live. */
    public static void track(java.util.Map<String, Object> params) {
        // The map is passed as one value, so its entries appear in the map's own toString form
        // after live_beauty.
        record("live_beauty", params);
    }

    public static void track(long sid, long mid, Object filter) {
        record("floating", sid, mid, filter);
    }

    public static void reportFloatingShow(long sid, long mid, Object filter) {
        record("floating_show", sid, mid, filter);
    }

    public static void reportFloatingClick(long sid, long mid, Object filter) {
        record("floating_click", sid, mid, filter);
    }

    public static void reportConnectFailed(int roomId) {
        record("connect_failed", roomId);
    }

    public static void reportSendLength(int length) {
        record("send_length", length);
    }

    public static void trackChatEntry(String from) {
        record("chat_entry", from);
    }

    public static void trackSendGift(boolean success, String from) {
        record("send_gift", success, from);
    }

    public static void trackSendResult(boolean success, String from) {
        record("send_result", success, from);
    }

    public static void trackPurchaseClick(String from, long productId, int status) {
        record("purchase_click", from, productId, status);
    }

    public static void trackRechargeClick(String from, long productId, int recharged) {
        // Only 1 counts as recharged: 0, 2 or -1 all log false.
        trackRechargeClick(from, productId, recharged == 1);
    }

    public static void trackRechargeClick(String from, long productId, boolean recharged) {
        record("recharge_click", from, productId, recharged);
    }

    public static void trackFirstRechargeBanner(long roomId, long mid, String from) {
        record("first_recharge_banner_click", roomId, mid, from);
    }

    public static void trackFirstRechargeBannerShow(long roomId, long mid, String from) {
        record("first_recharge_banner_show", roomId, mid, from);
    }
}
