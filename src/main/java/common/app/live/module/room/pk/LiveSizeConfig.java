package common.app.live.module.room.pk;

import android.content.res.Resources;

/**
 * The size of each half of the screen during a PK: half the screen's width, with the 3:4
 * (width:height) shape of a phone camera picture.
 */
public final class LiveSizeConfig {

    public static int width;
    public static int height;

    static {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        width = screenWidth / 2;
        height = width * 4 / 3;
    }

    private LiveSizeConfig() {
    }
}
