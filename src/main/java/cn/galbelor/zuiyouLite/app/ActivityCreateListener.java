/*
 * Singleton hook into the application's activity lifecycle callbacks. After init registers the
 * callbacks, each activity creation calls every added listener in insertion order and pushes the
 * activity onto PageRecordQueue. Each resume logs the activity, sets it as the session key, pops
 * PageRecordQueue back to it and notifies PageResumeTracker. Pauses are only logged.
 */
package cn.galbelor.zuiyouLite.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import analytics.log.AnalyticsLog;

import app.collections.CollectionUtils;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import java.util.LinkedList;

import pagestat.PageResumeTracker;

public enum ActivityCreateListener {
    INSTANCE;

    /**
     * Listeners are only ever added, never removed, so each one is called for every later activity
     * creation.
     */
    public LinkedList<ActivityCreatedListener> listeners;

    ActivityCreateListener() {
        listeners = new LinkedList<>();
    }

    public void addActivityCreatedLiatener(ActivityCreatedListener listener) {

        // A null listener is ignored instead of being stored.
        if (null != listener) {
            listeners.add(listener);
        }
    }

    /**
     * Each call registers a fresh set of callbacks, so calling init twice would fire every
     * listener twice per activity.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                if (CollectionUtils.isNotEmpty(listeners)) {
                    // Although the interface method is named onActivityStarted, it is called from
                    // onActivityCreated, before any start.
                    for (ActivityCreatedListener l : listeners) {
                        l.onActivityStarted(activity);
                    }
                }

                PageRecordQueue.instance.pushActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AnalyticsLog.logWithUaTag("A-Activity", "  " + activity.getClass().getSimpleName() + " onActivityPaused()");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AnalyticsLog.logWithUaTag("A-Activity", "  " + activity.getClass().getSimpleName() + " onActivityResumed()");
                AppStorage.setSessionKey(activity.getClass().getSimpleName());
                // Creation pushes and resume pops until this activity, keeping the queue's top
                // matched to the activity the user is on.
                PageRecordQueue.instance.popUntilActivity(activity);
                PageResumeTracker.INSTANCE.onPageResumed();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface ActivityCreatedListener {
        void onActivityStarted(Activity activity);
    }

}
