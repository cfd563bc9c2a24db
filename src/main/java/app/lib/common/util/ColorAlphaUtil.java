package app.lib.common.util;

import android.graphics.Color;

/** Colour helpers for views that draw their own shades. */
public final class ColorAlphaUtil {
    private ColorAlphaUtil() {
    }

    /** The colour with its alpha set to the given fraction (0..1). */
    public static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
