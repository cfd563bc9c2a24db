/*
 * Looks up a string resource by id through the app's ResourceUtils.
 */
package app.module.live.util;

import cn.galbelor.live.utils.ResourceUtils;

/**
 * Texts of the room screens.
 */
public final class TextResources {

    private TextResources() {
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }
}
