/*
 * Lets one click through and ignores the rest until a reset, posted to the clicked view's queue,
 * runs.
 */
package app.ui;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * Static, so one click on any listener blocks every other listener until the reset runs.
     */
    public static boolean enabled = true;

    public static final Runnable resetTask = () -> {
        resetEnabled();
    };

    public static void resetEnabled() {
        enabled = true;
    }

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(resetTask);
            onThrottledClick(v);
        }
    }

    /**
     * On a throttled click
     *
     * @param v the view that was clicked
     */
    public abstract void onThrottledClick(View v);
}
