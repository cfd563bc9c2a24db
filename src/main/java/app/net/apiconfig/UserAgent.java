/*
 * Supplies User-Agent strings from one shared instance: a fixed client identifier for API requests
 * and a browser-style one kept in default SharedPreferences. syncUserAgent copies the WebView's
 * string into preferences, and getUserAgent reads it back and keeps the result in memory.
 */
package app.net.apiconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import analytics.log.XlogLogger;

public class UserAgent {

    public String userAgent = null;
    public String defaultUserAgent = null;

    public static UserAgent getInstance(){
        return Holder.getInstance();
    }

    /**
     * INSTANCE is created when Holder is first initialized, which the JVM does once and
     * thread-safely.
     */
    public static class Holder {
        public final static UserAgent INSTANCE = new UserAgent();

        public static UserAgent getInstance() {
            return INSTANCE;
        }

    }


    public String getDefaultUserAgent() {
        // Control characters other than tab, and anything from 0x7f up, become spaces so the value
        // fits an HTTP header; for example, a non-ASCII letter turns into a single space.
        if (TextUtils.isEmpty(defaultUserAgent)) {
            String base = "okhttp/3.11.0 selsavik/2.42.0 (Android/" + Build.VERSION.SDK_INT + ")";
            final char[] chars = base.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int c = chars[index];
                if (c <= 0x1f && c != '\t' || c >= 0x7f) {
                    chars[index] = ' ';
                }
            }
            defaultUserAgent=  new String(chars);
        }
        return defaultUserAgent;
    }

    public String getUserAgent(Context context) {
        // Once set, userAgent is reused; until syncUserAgent has stored a value, the built-in
        // browser string is returned and cached.
        if (TextUtils.isEmpty(userAgent)) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String webUserAgent = defaultSharedPreferences.getString("User-Agent", "Mozilla/5.0 (Linux; Android; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/55.0.2883.91 Mobile Safari/537.36 ");
            userAgent = webUserAgent;
        }
        return userAgent;
    }


    public void syncUserAgent(Context context, WebView webView) {
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String webUserAgent = defaultSharedPreferences.getString("User-Agent", "");
            // A stored value is never overwritten, so the first WebView string saved wins.
            if (!TextUtils.isEmpty(webUserAgent)) {
                return;
            }
            WebSettings settings = webView.getSettings();
            String ua = settings.getUserAgentString();
            if (TextUtils.isEmpty(ua)) {
                ua = "Mozilla/5.0 (Linux; Android; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/55.0.2883.91 Mobile Safari/537.36 ";
            }
            userAgent = ua;
            defaultSharedPreferences.edit().putString("User-Agent", ua).apply();
        } catch (Throwable e) {
            XlogLogger.logError("HttpProvider", e);
        }
    }
}
