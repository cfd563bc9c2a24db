// Stand-in for the keep-alive SDK (com.garnenix.keeplive, not served by any registry): its settings,
// kept in one SharedPreferences file.
package aliveprefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AlivePreferences {
    private final SharedPreferences prefs;

    private AlivePreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AlivePreferences get(Context context, String name) {
        return new AlivePreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
