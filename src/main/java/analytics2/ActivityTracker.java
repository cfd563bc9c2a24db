/*
 * Declares the callbacks for activity start, pause, destroy and foreground changes, plus a getter
 * for a non-null StatContext.
 */
package analytics2;

import android.app.Activity;

import androidx.annotation.NonNull;

import context.StatContext;

public interface ActivityTracker {
    void onActivityStarted(Activity activity);

    void onForegroundChanged(boolean foreground);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

    @NonNull
    StatContext getStatContext();
}
