package base.common.live.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as the live rooms show them (1234 as 1.2K), and the query parameters of links.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /** 999 as is, 1234 as 1.2K, 1234567 as 1.2M; text that is no number is shown unchanged. */
    public static String format(long value) {
        if (Math.abs(value) < 1000) return String.valueOf(value);
        if (Math.abs(value) < 1000000) return shorten(value, 1000) + "K";
        if (Math.abs(value) < 1000000000L) return shorten(value, 1000000) + "M";
        return shorten(value, 1000000000L) + "B";
    }

    private static String shorten(long value, long unit) {
        return new BigDecimal(value).divide(new BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    public static String format(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        try {
            return format(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String formatCount(long value) {
        return format(value);
    }

    public static String formatCount(String value) {
        return format(value);
    }

    public static String formatCoin(String value) {
        return format(value);
    }

    public static boolean hasParam(String url, String key) {
        return getParam(url, key) != null;
    }

    public static boolean hasParameter(String url, String key) {
        return hasParam(url, key);
    }

    public static String getParam(String url, String key) {
        if (TextUtils.isEmpty(url)) return null;
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    public static String getParameter(String url, String key) {
        return getParam(url, key);
    }

    /** The key's value, or "" when the link has none (so parsing it fails as a number would). */
    public static String getQueryParameter(String url, String key) {
        String value = getParam(url, key);
        return value == null ? "" : value;
    }

    /** The link with key set to value, replacing a value it had. */
    public static String setParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) return url;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) builder.appendQueryParameter(name, v);
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }

    public static String putParam(String url, String key, String value) {
        return setParameter(url, key, value);
    }

    public static String appendParam(String url, String key, String value) {
        return setParameter(url, key, value);
    }

    public static String appendQueryParameter(String url, String key, String value) {
        return setParameter(url, key, value);
    }

    /** Whether two links are the same once their queries are left out. */
    public static boolean isUrlWithoutQuerySame(String url, String other) {
        if (url == null || other == null) return false;
        return strip(url).equals(strip(other));
    }

    private static String strip(String url) {
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }
}
