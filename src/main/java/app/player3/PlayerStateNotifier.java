package app.player3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * Tells the page of a player its state (VideoPlayer's codes: 1 loading, 2 playing, ...): the
 * screen stays on while a video loads or plays and may turn off otherwise.
 */
public class PlayerStateNotifier {

    public static void notifyState(Context context, int status) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        if (status == 1 || status == 2) {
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
