/*
 * Blends two ARGB colors by linear interpolation of each channel, returning color1 at ratio 0 and
 * color2 at ratio 1.
 */
package app.collections;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

public class ColorUtils {
    @ColorInt
    public static int blend(final @ColorInt int color1, final @ColorInt int color2,
                            @FloatRange(from = 0.0, to = 1.0) final float ratio) {
        final int red1 = Color.red(color1);
        final int blue1 = Color.blue(color1);
        final int green1 = Color.green(color1);
        final int alpha1 = Color.alpha(color1);
        final int red2 = Color.red(color2);
        final int blue2 = Color.blue(color2);
        final int green2 = Color.green(color2);
        // Each channel is start + (end - start) * ratio, and the int cast truncates it; for
        // example, red 0 to 255 at ratio 0.5 gives 127.5, stored as 127.
        final float a = alpha1 + ratio * (Color.alpha(color2) - alpha1);
        final float r = red1 + (red2 - red1) * ratio;
        final float g = green1 + (green2 - green1) * ratio;
        final float b = blue1 + (blue2 - blue1) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
