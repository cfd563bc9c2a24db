/*
 * Tracks whether the app has any started activity, to detect moves between foreground and
 * background. init registers lifecycle callbacks that count started activities. The 0-to-1 and
 * 1-to-0 transitions notify registered listeners, flip the foreground flag, refresh the push token
 * and time how long the app spent in the background. The enum gives one shared instance, and the
 * lifecycle callbacks change its state.
 */
package cn.galbelor.zuiyouLite.common;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import cn.galbelor.zuiyouLite.app.SimpleActivityLifecycleCallbacks;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.delegate.PushDelegate;

import analytics.log.XlogLogger;

import app.collections.CollectionUtils;

import java.util.HashSet;

public enum LaunchManager {
    INSTANCE;

    public interface AppForegroundListener {
        void onForeground();
        void onBackground();
    }

    /**
     * Uptime when the count last fell to zero; 0 means the app has not yet gone to the background,
     * so no duration is computed on the next start.
     */
    private long tsEnterBackground = 0;
    private long durBackgroundMills = 0;

    private HashSet<AppForegroundListener> callbacks;
    /**
     * Started activities minus stopped ones; only a change between 0 and 1 marks a foreground or
     * background transition.
     */
    private int activityCnt = 0;
    private boolean isEnterForeground = true;

    public long getLastBackgroundDuration() {
        return durBackgroundMills;
    }

    /**
     * Nothing is counted until this runs, so activities started before it are never seen.
     */
    public void init(Application application){
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCnt++;
                if(activityCnt == 1){
                    if(callbacks != null){
                        // Listeners run before isEnterForeground is set, so one that reads it in
                        // onForeground still sees the previous value. Listeners must not register
                        // or unregister from here, because the set is being iterated.
                        for(AppForegroundListener callback: callbacks){
                            callback.onForeground();
                        }
                    }
                    isEnterForeground = true;
                    if(tsEnterBackground != 0){
                        // Example: the app stops at uptime 10000 ms and starts again at 25000 ms,
                        // giving 15000 ms. Uptime pauses during deep sleep, so that time is left
                        // out.
                        durBackgroundMills = SystemClock.uptimeMillis() - tsEnterBackground;
                    }
                    XlogLogger.logError("getLastBackgroundDuration：start", SystemClock.uptimeMillis());
                    AppConfigHolder.getInstance().setInBackground(false);
                    PushDelegate.refreshPushTokenThrottled();
                }

                super.onActivityStarted(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCnt--;
                if(activityCnt == 0){
                    if(callbacks != null){
                        for (AppForegroundListener callback : callbacks) {
                            callback.onBackground();
                        }
                    }
                    isEnterForeground = false;
                    tsEnterBackground = SystemClock.uptimeMillis();
                    PushDelegate.refreshPushTokenThrottled();
                    XlogLogger.logError("getLastBackgroundDuration：stop", tsEnterBackground);
                }
                super.onActivityStopped(activity);
            }
        });
    }

    public boolean isEnterForeground() {
        return isEnterForeground;
    }

    /**
     * Backed by a HashSet, so adding the same listener twice keeps one entry, and it is notified
     * once per transition.
     */
    public void registerCallback(AppForegroundListener listener){
        if(callbacks == null){
            callbacks = new HashSet<>();
        }
        callbacks.add(listener);
    }

    public void unRegisterCallback(AppForegroundListener listener){
        if(!CollectionUtils.isEmpty(callbacks)){
            callbacks.remove(listener);
        }
    }
}
