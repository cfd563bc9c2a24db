/*
 * Decides whether the app is in the background by asking ActivityManager, and passes foreground
 * and background changes on to registered listeners. A lazily created shared instance holds the
 * listener list, which a ReentrantLock guards. addListener skips listeners already present by
 * reference, and notifyState calls each listener while the lock is held, so a slow listener delays
 * other adds, removals and notifications. Above LOLLIPOP the background check uses process
 * importance; at or below it, the check uses the top running task.
 */
package process;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import cn.galbelor.base.BaseApplication;

import analytics.log.XlogLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ProcessMonitor {

    public interface ForegroundListener {
        void onForeground(long homeCount, long taskId, long fromTime);

        void onBackground(long homeCount, long taskId, long fromTime);
    }

    public ProcessMonitor() {
    }

    /**
     * Returns the shared instance, created on the first call. Double-checked locking on the
     * volatile field keeps concurrent first calls from creating two.
     */
    public static ProcessMonitor getInstance() {
        if (instance == null) {
            synchronized (ProcessMonitor.class) {
                if (instance == null) {
                    instance = new ProcessMonitor();
                }
            }
        }
        return instance;
    }

    public static volatile ProcessMonitor instance;

    /**
     * Read and changed only while the lock is held.
     */
    public ArrayList<ForegroundListener> listeners = new ArrayList<>();
    public ReentrantLock lock = new ReentrantLock();

    /**
     * Returns true for background. If no ActivityManager is available it reports foreground, and
     * if no processes or tasks can be listed it reports background.
     */
    public static boolean isAppInBackgroundByProcess() {

        Context context = BaseApplication.getAppContext();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        // On API levels above LOLLIPOP, the app counts as foreground as soon as any listed process
        // has IMPORTANCE_FOREGROUND, and as background otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();

            //无法枚举到进程信息时按后台处理
            if (appProcessInfoList == null || appProcessInfoList.isEmpty())
                return true;

            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {

                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    return false;

                }
            }
            return true;
        } else {
            // Older versions look only at the top task: the app is background unless that task's
            // top activity belongs to this package, and a null top activity also counts as
            // background.
            final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                final ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                return topActivity == null || !topActivity.getPackageName().equals(BaseApplication.getAppContext().getPackageName());
            } else {
                return true;
            }
        }
    }

    /**
     * Calls onForeground or onBackground on each non-null listener with the same three values. A
     * throw from one listener ends the loop for the rest and is swallowed, and the unlock after
     * the catch still runs.
     */
    public void notifyState(boolean fore, long homeCount, long taskId, long fromTime) {
        try {
            lock.lock();
            for (ForegroundListener listener : listeners) {
                if (null != listener) {
                    if (fore) {
                        listener.onForeground(homeCount, taskId, fromTime);
                    } else {
                        listener.onBackground(homeCount, taskId, fromTime);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        lock.unlock();
    }


    /**
     * Returns the same result as isAppInBackgroundByProcess. When that result is background, it
     * also logs up to three running tasks with their activity counts and top and base components.
     */
    public boolean isAppInBackground() {
        boolean backGround = isAppInBackgroundByProcess();
        XlogLogger.logError("ProcessDelegate", "isAppInBackgroundInternalImpl : " + backGround);
        if (backGround) {
            final ActivityManager manager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager != null ? manager.getRunningTasks(3) : null;
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                for (int index = 0; index < runningTaskInfos.size(); index++) {
                    ActivityManager.RunningTaskInfo info = runningTaskInfos.get(index);
                    ComponentName top = info.topActivity;
                    ComponentName base = info.baseActivity;
                    int runningCount = info.numRunning;
                    XlogLogger.logInfo("ProcessDelegate", "task:" + index + " numActivities:" + info.numActivities + "  numRunning:" + runningCount);
                    if (top != null) {
                        XlogLogger.logDebug("ProcessDelegate", "top:" + top.getPackageName() + "/" + top.getClassName());
                    }
                    if (base != null) {
                        XlogLogger.logDebug("ProcessDelegate", "base:" + base.getPackageName() + "/" + base.getClassName());
                    }
                }
            }
        }
        return backGround;
    }

    /**
     * A listener already present by reference is not added again. That early return releases the
     * lock itself, so the final unlock is not reached a second time.
     */
    public void addListener(ForegroundListener listener) {
        try {
            lock.lock();
            for (ForegroundListener l : listeners) {
                if (l == listener) {
                    lock.unlock();
                    return;
                }
            }
            listeners.add(listener);
        } catch (Throwable ignore) {
        }
        lock.unlock();

    }

    /**
     * Removes by equals; removing a listener that is absent changes nothing.
     */
    public void removeListener(ForegroundListener listener) {
        lock.lock();
        try {
            listeners.remove(listener);
        } finally {
            lock.unlock();
        }
    }
}
