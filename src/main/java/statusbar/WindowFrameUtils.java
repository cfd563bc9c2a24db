package statusbar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

/**
 * The colour of the window behind an activity's content.
 */
public final class WindowFrameUtils {
    private WindowFrameUtils() {
    }

    public static void setColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
