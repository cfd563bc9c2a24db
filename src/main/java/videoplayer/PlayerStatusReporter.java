package videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * Told each state of the shared video player by the view that shows it: keeps the screen of the
 * view's activity on while the video plays (state 2) and lets it turn off in any other state.
 */
public final class PlayerStatusReporter {

    public static final int STATE_PLAYING = 2;

    private PlayerStatusReporter() {
    }

    public static void report(Context context, int state) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (state == STATE_PLAYING) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
