/*
 * Shows a short message that still appears when the app's notifications are disabled. In that case
 * it builds a WindowToast attached to the most recently resumed Activity; otherwise it uses a
 * ToastCompat. The first construction registers lifecycle callbacks that record each resumed
 * Activity in a static weak reference, which later constructions read. Callers use makeText
 * followed by show.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import cn.galbelor.base.BaseApplication;

import me.drakeet.support.toast.ToastCompat;

import java.lang.ref.WeakReference;

/**
 * 通知被禁用时，改用依附于当前Activity的WindowToast
 */
public class NotifyToast {

    /** 是否启用自定义悬浮窗口 */
    public static int customShown;

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Weak, so the recorded Activity can still be garbage-collected after it is destroyed.
     */
    public static WeakReference<Activity> activityRef;

    /** toast 或者自定义的WindowToast */
    public Object toast;

    public NotifyToast(Context context, String text, int duration) {

        // With a null context the toast stays null, so show does nothing.
        if(context == null) {
            return;
        }

        // Registration happens on first use; later calls skip it because lifecycleCallbacks is
        // already set.
        registerLifecycle(BaseApplication.__getApplication());

        customShown = isNotificationEnabled(context) ? 0 : 1;

        // 是否有Activity
        Activity activity = null;
        // Falls back to the system toast when no Activity was recorded, it was collected, or it is
        // finishing. For example, with notifications off and only a finishing Activity,
        // customShown becomes 0 and ToastCompat is used.
        if(customShown == 1 && activityRef != null) {
            activity = activityRef.get();
            if(activity == null || activity.isFinishing()) {
                customShown = 0;
            }
        }

        // toast对象
        if(customShown == 1 && activity != null) {
            toast = WindowToast.makeText(activity, text, duration);
        } else {
            toast = ToastCompat.makeText(context, text, duration);
        }

    }

    public static WeakReference getActivityRef() {
        return activityRef;
    }

    public static WeakReference setActivityRef(WeakReference wr) {
        activityRef = wr;
        return wr;
    }

    /** 捕获Activity，当通知瘾被禁用的时候，通过自定义的Toast来展示内容 */
    public static void registerLifecycle(Application application) {
        // Registers at most once per process. A null application is skipped, and registration is
        // tried again on the next construction.
        if(lifecycleCallbacks == null && application != null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override public void onActivityStarted(Activity activity) {

                }

                @Override public void onActivityResumed(Activity activity) {
                    if(getActivityRef() != null) {
                        // The old reference is cleared before being replaced with the newly
                        // resumed Activity.
                        getActivityRef().clear();
                    }

                    setActivityRef(new WeakReference<>(activity));
                }

                @Override public void onActivityPaused(Activity activity) {

                }

                @Override public void onActivityStopped(Activity activity) {

                }

                @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override public void onActivityDestroyed(Activity activity) {

                }
            };
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /** 是否启用通知 */
    public static boolean isNotificationEnabled(Context context) {
        if(context == null) return false;
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static NotifyToast makeText(Context context, String text, int duration) {
        return new NotifyToast(context, text, duration);
    }

    public void show() {
        if(toast == null) return;

        if(toast instanceof WindowToast) {
            ((WindowToast) toast).show();
        } else if(toast instanceof ToastCompat){
            ((ToastCompat) toast).show();
        }

    }
}
