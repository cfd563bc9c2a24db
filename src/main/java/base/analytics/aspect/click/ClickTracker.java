package base.analytics.aspect.click;

import android.util.Log;
import android.view.View;

/**
 * Records taps on the live screens that the analytics count.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void trackClick(View view) {
        if (view == null) return;
        String name = view.getId() == View.NO_ID ? "no_id" : view.getResources().getResourceEntryName(view.getId());
        Log.i("live_stat", "click " + name);
    }
}
