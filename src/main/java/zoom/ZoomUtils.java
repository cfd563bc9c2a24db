package zoom;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and colour helpers of the zoom layouts.
 */
public final class ZoomUtils {
    private ZoomUtils() {
    }

    public static int screenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int screenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** color with its alpha channel replaced by alpha (0-255). */
    public static int colorWithAlpha(int alpha, int color) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }
}
