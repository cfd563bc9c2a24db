/*
 * Finds the Activity behind a Context by walking its wrappers. It then narrows that activity to a
 * FragmentActivity and to its support FragmentManager, and each step returns null when the one
 * before it found nothing.
 */
package base.common.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The activity behind a context, found through its wrappers.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static Activity getActivity(Context context) {
        // A null context, or a base context that is not a ContextWrapper, ends the walk without
        // finding an activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = getActivity(context);
        // An activity that is not a FragmentActivity also gives null here, and so no fragment
        // manager.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static FragmentManager getFragmentManager(Context context) {
        FragmentActivity activity = getFragmentActivity(context);
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    public static FragmentManager findFragmentManager(Context context) {
        return getFragmentManager(context);
    }
}
