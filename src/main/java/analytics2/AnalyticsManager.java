/*
 * Holds the global analytics switch and flag bits in static fields that setConfig writes and
 * StatLogger reads, and starts the first upload through StatReporter in init. setConfig must run
 * before init for the enabled switch to change the retry interval used there.
 */
package analytics2;

import android.app.Application;

import app.stats.StatReporter;

import java.util.concurrent.TimeUnit;

import page.PageListener;
import page.PageTracker;

public final class AnalyticsManager extends AnalyticsBase {
    public static boolean enabled;
    public static int flags;

    public static boolean isEnabled(){
        return enabled;
    }

    public static boolean hasFlag(){
        // Tests bit 0 only; StatLogger logs each event's JSON when it is set, for example with
        // flags 0x0003 but not with 0x0002.
        return (flags&0x0001)>0;
    }

    public void init(Application application, String config) {
        // When enabled, the shared retry interval drops to 1000 ms before the upload is scheduled;
        // otherwise StatReporter's existing interval is used.
        if (enabled) {
            StatReporter.retryIntervalMillis = TimeUnit.SECONDS.toMillis(1);
        }
        StatReporter.getInstance().scheduleUploadDelayed(StatReporter.retryIntervalMillis);
    }

    public void setConfig(boolean enabled, int flags){
        AnalyticsManager.enabled = enabled;
        AnalyticsManager.flags = flags;
    }

    public void registerListener(PageListener listener) {
        PageTracker.getInstance().addListener(listener);
    }
}
