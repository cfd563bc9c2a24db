// Stand-in for the keep-alive SDK's account keep-alive (com.garnenix.keeplive, not served by any
// registry). The SDK's sync account is not rebuilt: start and stop record whether it runs and its
// interval.
package accountalive;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountAlive {
    private static final String PREFS_NAME = "account_alive_sdk";

    private AccountAlive() {
    }

    public static void start(Context context, long intervalSeconds) {
        prefs(context).edit().putBoolean("running", true).putLong("interval", intervalSeconds).apply();
    }

    public static void stop(Context context) {
        prefs(context).edit().putBoolean("running", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
