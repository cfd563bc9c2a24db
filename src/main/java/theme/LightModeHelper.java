package theme;

import android.content.res.Configuration;

import cn.galbelor.base.BaseApplication;

/**
 * Whether the app shows its light look: on unless the system is in night mode.
 */
public final class LightModeHelper {
    public static final LightModeHelper instance = new LightModeHelper();

    private LightModeHelper() {
    }

    public boolean isLightMode() {
        int night = BaseApplication.getAppContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }
}
