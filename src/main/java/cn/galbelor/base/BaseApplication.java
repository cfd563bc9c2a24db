/*
 * Holds the process-wide Application in a static field, which is set in onCreate or fetched by
 * reflection when it is read earlier. Helpers use it to tell whether the app is in the background
 * and whether the current process is the main one. Process identity comes from /proc/<pid>/cmdline
 * and is cached after the first check.
 */
package cn.galbelor.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import analytics.log.XlogLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import util.DensityUtils;

@Keep
public class BaseApplication extends MultiDexApplication {

    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private static volatile Application appContext;

    public static Application __getApplication() {
        initApplicationByReflect();
        return appContext;
    }

    @NonNull
    public static Context getAppContext() {
        // If the reflective lookup fails, appContext stays null and this dereference throws
        // NullPointerException.
        initApplicationByReflect();
        return appContext.getApplicationContext();
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments. trim() strips trailing NUL padding because it
            // removes every character up to U+0020. Any error returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

        }

        return null;
    }

    private static void initApplicationByReflect() {
        if (appContext == null) {
            try {
                // Reads the current Application from the framework's ActivityThread. Any failure
                // is ignored and leaves appContext null.
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentApplication");
                appContext = (Application) method.invoke(null);
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isAppInBackgroundInternal() {
        ComponentName runningActivity;
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager is treated as foreground.
        if (am == null) return false;

        // From API 22 on, any process that shares this app's uid and has foreground importance
        // means the app is in the foreground. In every other case, including an empty list, the
        // app counts as background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                    if (android.os.Process.myUid() == process.uid
                            && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
        } else {
            // Up to API 21, compares the package of the top task's top activity with this app's
            // package. A missing top activity counts as background.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                runningActivity = runningTasks.get(0).topActivity;
                if (runningActivity != null) {
                    return !runningActivity.getPackageName().equals(getAppContext().getPackageName());
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Cached result: -1 means not yet computed, 1 means main process, 0 means another process.
     */
    private static int pid = -1;

    /**
     * 判断是否是主进程
     */
    public static synchronized boolean isMainProcess() {
        if (pid == -1) {
            String packageName = getAppContext().getPackageName();
            int currentPid = android.os.Process.myPid();
            String packageNameCur = getProcessName(currentPid);
            XlogLogger.logError("isMainProcess", "current process is :" + packageNameCur);
            // A null process name counts as main. Otherwise the name must equal the package name,
            // ignoring case; for example, the package name followed by ":remote" gives 0.
            pid = packageNameCur != null && !String.valueOf(packageName).equalsIgnoreCase(packageNameCur) ? 0 : 1;
        }
        return pid == 1;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        DensityUtils.init(appContext);
    }
}
