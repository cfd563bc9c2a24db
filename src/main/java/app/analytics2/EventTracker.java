/*
 * Sends fixed Adjust event tokens for app actions such as launches, social actions, playback,
 * purchases and account changes. Every tracker method except trackEvent passes a token to
 * trackEvent. trackEvent is the single place that checks trackingEnabled and drops empty tokens.
 * trackAgeGroup is the only method that chooses among several tokens, based on the user's birth
 * year.
 */
package app.analytics2;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Adjust 事件跟踪类
 */
public class EventTracker {

    /**
     * A global switch read on every trackEvent call; setting it to false silences all events sent
     * through this class.
     */
    public static boolean trackingEnabled = true;

    public static void trackFirstLaunch() {
        final String prodEventToken = "gal4n1";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackSecondLaunch(){
        final String prodEventToken = "817pk0";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackStartup(){
        final String prodEventToken = "jkiruw";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackResume(){
        final String prodEventToken = "1aijbl";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackEvent(String eventToken) {
        // A null or empty token is dropped silently instead of creating an event.
        if (!TextUtils.isEmpty(eventToken) && trackingEnabled) {
            Adjust.trackEvent(new AdjustEvent(eventToken));
        }
    }

    public static void trackShare(){
        final String prodEventToken = "oc5g56";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackFollow(){
        final String prodEventToken = "orp77l";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackComment(){
        final String prodEventToken = "pv5i0b";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackUpload(){
        final String prodEventToken = "x8p2nt";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackPlayFinish(){
        final String prodEventToken = "xzr199";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackLogin(){
        final String prodEventToken = "k5wv1i";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackRegister() {
        final String prodEventToken = "3z6a7m";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackPurchase() {
        final String prodEventToken = "2lekza";
        EventTracker.trackEvent(prodEventToken);
    }

    /**
     * The birthday is in seconds since the epoch, since it is multiplied by 1000 below. A value of
     * 0 means unknown and sends nothing.
     */
    public static void trackAgeGroup(long birthday) {
        // 这里需要采集年龄段, 通过用户生日进行采集
        if (birthday == 0) {
            return;
        }
        Calendar birthDayCal = Calendar.getInstance(TimeZone.getDefault());
        // Both calendars use the device's default time zone, so near the turn of a year the
        // computed year can depend on that zone.
        birthDayCal.setTimeInMillis(birthday * 1000);
        int birthDayYear = birthDayCal.get(Calendar.YEAR); // 生日的年份

        Calendar currentCal = Calendar.getInstance(TimeZone.getDefault());
        currentCal.setTimeInMillis(System.currentTimeMillis());
        int currentYear = currentCal.get(Calendar.YEAR);

        // Age is the difference of calendar years only, ignoring month and day. Birth year Y and
        // current year Y+18 give 18 even if the birthday is still months away. Anything under 18,
        // including a negative difference from a future birthday, keeps the default token.
        int yearDiff = currentYear - birthDayYear;
        String eventToken = "ntv9og";
        if (yearDiff < 13) {
        } else if (yearDiff >= 13 && yearDiff <= 17) {
        } else if (yearDiff >= 18 && yearDiff <= 24) {
            eventToken = "of5jfn";
        } else if (yearDiff >= 25 && yearDiff <= 30) {
            eventToken = "2kcoye";
        } else if (yearDiff >= 31 && yearDiff <= 35) {
            eventToken = "sth83c";
        } else if (yearDiff >= 36) {
            eventToken = "drs2j4";
        }
        EventTracker.trackEvent(eventToken);
    }

    public static void trackSearch() {
        final String prodEventToken = "nf4c9d";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackPlayStart() {
        final String prodEventToken = "82vd18";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackDownload() {
        final String prodEventToken = "sxo8ns";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackPlayPause() {
        final String prodEventToken = "1j0lrw";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackLogout() {
        final String prodEventToken = "nnoggh";
        EventTracker.trackEvent(prodEventToken);
    }

    public static void trackLoadFail() {
        final String prodEventToken = "j15knt";
        EventTracker.trackEvent(prodEventToken);
    }
}
