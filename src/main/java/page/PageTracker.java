/*
 * Tracks the current and previous page, each named by the resumed activity's simple class name.
 * getInstance creates the single tracker and registers it for the application's activity
 * callbacks. onActivityResumed moves the current page into fromPage and tells each listener.
 * Listeners sit in a copy-on-write list, so they can be added while a change is being delivered.
 */
package page;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.app.SimpleActivityLifecycleCallbacks;

/**
 * The page on screen and the one before it, named by activity class, for stat events. It follows
 * the application's activity callbacks from the first getInstance() on.
 */
public final class PageTracker extends SimpleActivityLifecycleCallbacks {

    private static volatile PageTracker instance;

    private final List<PageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String currentPage;
    private volatile String fromPage;

    public static PageTracker getInstance() {
        // Double-checked locking: the volatile instance lets other threads see a fully made
        // tracker, and registration happens before it is published, so it registers once.
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    PageTracker tracker = new PageTracker();
                    Application application = BaseApplication.__getApplication();
                    // With no application yet, the tracker is still made but never registers, so
                    // both pages stay null.
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(tracker);
                    }
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    public void addListener(PageListener listener) {
        // Null and duplicate listeners are skipped, so a listener hears each change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getFromPage() {
        return fromPage;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String page = activity.getClass().getSimpleName();
        // Resuming the same activity class again changes nothing and notifies no one. Going from A
        // to B gives from A and current B, and going back to A gives from B and current A.
        if (page.equals(currentPage)) {
            return;
        }
        fromPage = currentPage;
        currentPage = page;
        for (PageListener listener : listeners) {
            listener.onPageChanged(fromPage, currentPage);
        }
    }
}
