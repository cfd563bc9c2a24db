package page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.galbelor.base.BaseApplication;

/**
 * The page on screen and the one before it, named by activity class, for stat events. It follows
 * the application's activity callbacks from the first getInstance() on.
 */
public final class PageTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile PageTracker instance;

    private final List<PageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String currentPage;
    private volatile String fromPage;

    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    PageTracker tracker = new PageTracker();
                    Application application = BaseApplication.__getApplication();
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
        if (page.equals(currentPage)) {
            return;
        }
        fromPage = currentPage;
        currentPage = page;
        for (PageListener listener : listeners) {
            listener.onPageChanged(fromPage, currentPage);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
