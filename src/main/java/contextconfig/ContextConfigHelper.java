package contextconfig;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the app's text at its designed size: contexts are wrapped with a font scale of 1, whatever
 * the system's font size setting.
 */
public final class ContextConfigHelper {
    private ContextConfigHelper() {
    }

    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (config.fontScale == 1f) {
            return base;
        }
        config.fontScale = 1f;
        return base.createConfigurationContext(config);
    }

    /** Applies the fixed font scale again after a configuration change. */
    @SuppressWarnings("deprecation")
    public static void update(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
