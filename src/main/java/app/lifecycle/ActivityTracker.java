/*
 * Counts started activities, except those of the home class, to tell when the app moves between
 * foreground and background; it counts only after register hooks the shared instance into the
 * Application. When the count rises from zero to one it clears the background state in
 * AppStateManager, starts CDN preheating, refreshes app config, retries comment sending and syncs
 * push state. When the count falls back to zero it sets the background state and cancels preheat
 * tasks once AppStateManager reports ready. The optional listener is called on both moves, and
 * static flags echo the state for other code.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;

import app.cdn.CdnPreheater;
import app.comment.CommentManager;
import app.lifecycle2.AppStateManager;
import app.push.notify.PushNotificationManager;
import app.push.notify.PushSyncManager;

/**
 * 跟踪App切前后台
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        /**
         * App切后台
         */
        void onForeground();

        /**
         * App切前台
         */
        void onBackground();
    }

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * tracker.
     */
    public static volatile ActivityTracker instance = null;
    public Class<? extends Activity> homeClass;
    /**
     * Optional; it is null-checked before each call, and clearListener resets it.
     */
    public Listener listener;
    public static boolean inForeground;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Started non-home activities minus stopped ones: after A starts, B starts and A stops it is
     * 1, so the app still counts as foreground.
     */
    public int activeCount = 0;
    /**
     * Set on resume and cleared on pause of any activity whose class is not homeClass.
     */
    public boolean visible = true;

    /**
     * homeClass is read on every lifecycle event; if it is null, no activity is left out of the
     * count.
     */
    public void register(Application application, Class<? extends Activity> homeClass) {
        application.registerActivityLifecycleCallbacks(instance);
        this.homeClass = homeClass;
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts of the home activity are not counted, so they never run the foreground steps.
        if (activity.getClass() == homeClass) {
            return;
        }

        // Post-increment compares the old value, so this block runs only on the step from 0 to 1,
        // not for each further activity.
        if (activeCount++ == 0) {
            //do foreground

            if (listener != null) {
                listener.onBackground();
            }

            AppStateManager.getInstance().setBackground(false);

            //启动连接预热
            CdnPreheater.startPreheat(null);

            inForeground = false;
            PushNotificationManager.inBackground = false;

            AppConfigHolder.getInstance().refresh();
            //评论重发
            CommentManager.getInstance().retrySending();

            PushSyncManager.syncState(0, null, BaseApplication.getAppContext());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getClass() != homeClass) {
            visible = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass() != homeClass) {
            visible = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getClass() == homeClass) {
            return;
        }

        // Pre-decrement compares the new value, so the background steps run only when the last
        // counted activity stops.
        if (--activeCount == 0) {
            //do background
            AppStateManager.getInstance().setBackground(true);

            if (listener != null) {
                listener.onForeground();
            }

            inForeground = true;
            PushNotificationManager.inBackground = true;
            // Preheat tasks are cancelled only when AppStateManager reports ready.
            if (AppStateManager.getInstance().isReady()) {
                CdnPreheater.cancelTasks();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
