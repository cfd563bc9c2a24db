/*
 * Walks ContextWrapper chains to find the Activity behind a context, and opens the app's
 * notification or details settings screens. findActivity does the lookup for the other finders,
 * which cast its result only when the type matches and return null otherwise.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Finds the activity behind a context and opens the app's system settings pages.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity that the context wraps, or null. */
    public static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears; an application context or null ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity tryGetActivity(Context context) {
        return findActivity(context);
    }

    public static FragmentActivity getActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static AppCompatActivity findAppCompatActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    /** Opens the app's notification settings, or its details page where there is none. */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // API 26 and later have a notification settings screen keyed by package name; older
        // versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts from the activity itself, so no new-task flag is added here.
     */
    public static void openPermissionSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
