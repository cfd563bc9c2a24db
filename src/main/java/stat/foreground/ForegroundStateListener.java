/*
 * Turns activity lifecycle callbacks into app-level foreground and background reports, skipping
 * one configurable activity class. Start and stop events feed a counter in ForegroundHelper. A
 * stop also checks ProcessMonitor and the screen state; when either says the app has left, it logs
 * a "foreground" stat covering the time since the last foreground entry. The next resume then logs
 * a "background" stat covering the time away. The static firstResume flag pairs these reports: the
 * first resume clears it, and the stop that reports background sets it again, so each transition
 * is reported once.
 */
package stat.foreground;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import analytics.log.XlogLogger;
import analytics2.ActivityTracker;
import analytics2.StatLogger;
import badge.ImageBadgeInfo;
import cn.galbelor.base.BaseApplication;
import com.solvevio.analytics.stat.AppForegroundStateManager;
import java.util.HashMap;
import process.ProcessMonitor;

public class ForegroundStateListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts true so the first qualifying resume in the process reports an entry to the
     * foreground; it is static, so it is shared by every listener instance.
     */
    public static boolean firstResume = true;
    /**
     * Wall times stamp the reports, while the uptimes (System.nanoTime in milliseconds) give the
     * durations, so wall clock changes do not skew them; a value of zero means unset.
     */
    public static long backgroundWallTime;
    public static long backgroundUptime;
    public static long foregroundWallTime;
    public static long foregroundUptime;
    public ForegroundHelper foregroundHelper;
    /**
     * Only activities of exactly this class are ignored by the callbacks below; subclasses still
     * count, because the checks compare classes with !=.
     */
    public Class<?> ignoredActivityClass;

    public ActivityTracker statCallback;
    public StatTraceContext traceContext;


    public static boolean isScreenOff(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // A non-interactive device counts as screen off, and with no PowerManager the screen
            // is treated as on.
            return !pm.isInteractive();
        } else {
            return false;
        }
    }


    public ForegroundStateListener(@NonNull ActivityTracker statCallback, Class<? extends Activity> ignoredActivityClass, StatTraceContext traceContext) {
        foregroundHelper = new ForegroundHelper();
        this.statCallback = statCallback;
        this.ignoredActivityClass = ignoredActivityClass;
        this.traceContext = traceContext;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroy is forwarded to the tracker's onActivityPaused.
        if (activity.getClass() != this.ignoredActivityClass) {
            if (statCallback != null) {
                statCallback.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause is forwarded to the tracker's onActivityDestroyed.
        if (activity.getClass() != this.ignoredActivityClass) {
            if (statCallback != null) {
                statCallback.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (activity.getClass() != this.ignoredActivityClass) {
            // Only the first resume after process start, or after a background report, logs the
            // foreground entry; later resumes only reach the tracker.
            if (firstResume) {
                firstResume = false;
                reportEnterForeground(statCallback);
            }

            if (statCallback != null) {
                statCallback.onActivityStarted(activity);
            }
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (activity.getClass() != this.ignoredActivityClass) {
            // When one of the app's activities opens another, the new one starts before the old
            // one stops, so the count goes 1, 2, 1 and never reaches 0.
            foregroundHelper.onActivityEnter(activity);
            AppForegroundStateManager.k().n(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (activity.getClass() != this.ignoredActivityClass) {
            foregroundHelper.onActivityExit(activity);
            // While firstResume is still true no foreground period is open, so there is nothing to
            // close.
            if (!firstResume) {
                boolean isAppEnterBg = ProcessMonitor.getInstance().isAppInBackground();
                boolean isScreenOff = isScreenOff(BaseApplication.getAppContext());
                XlogLogger.logError("Stat-AppForeground", activity.getClass().getSimpleName() + "isAppEnterBackground : " + isAppEnterBg + " isScreenOff : " + isScreenOff);
                // The app counts as having left when the process monitor reports background or the
                // screen is off.
                boolean enterBgResualt = isAppEnterBg || isScreenOff;
                int diffEnterBackground = 0;
                // For example, a helper flag of true with both system checks false gives diff 1,
                // while a helper flag of false with the screen off gives diff 2.
                if (foregroundHelper.isInForeground() != enterBgResualt) {
                    // 处理大家不一致的情况, 1:forground 2:background
                    diffEnterBackground = foregroundHelper.isInForeground() ? 1 : 2;
                    XlogLogger.logError("Stat-AppForeground", activity.getClass().getSimpleName() + " ForGroundHelper new resualt is : " + foregroundHelper.isInForeground() + "old resualt is : " + enterBgResualt);
                }

                // Either signal is enough to close the foreground period, and setting firstResume
                // first makes the next resume report the return.
                if (enterBgResualt || foregroundHelper.isInForeground()) {
                    firstResume = true;
                    reportEnterBackground(statCallback, diffEnterBackground);
                    // The tracker receives only the process monitor's answer, not the screen
                    // state.
                    statCallback.onForegroundChanged(isAppEnterBg);
                }
            }
            // Runs for every non-ignored stop, whether or not a transition was reported.
            AppForegroundStateManager.k().m(activity);
        }
    }

    public final void reportEnterForeground(@NonNull ActivityTracker statCallback) {
        XlogLogger.logError("Stat-AppForeground", "call onAppEnterForeground report background state action");
        // Both foreground stamps are taken before the early return, so the foreground period
        // starts now even when no background stat is logged.
        foregroundWallTime = System.currentTimeMillis();
        foregroundUptime = System.nanoTime() / 1000000;

        ImageBadgeInfo context = statCallback.getStatContext();

        // Reports when a background period was recorded, or on a first launch whose stat context
        // carries a stat source.
        boolean shouldReport = (backgroundWallTime > 0 && backgroundUptime > 0) || context.getStatSource() != null;

        if (!shouldReport) {
            return;
        }

        long startTime = backgroundWallTime;
        long endTime = foregroundWallTime;

        long duration = foregroundUptime - backgroundUptime;
        // With no recorded background period, the report becomes a zero-length span at the current
        // time, which reportStat labels "cold" because start equals end. Otherwise, for example, a
        // background uptime of 10,000 and a foreground uptime of 70,000 give a background duration
        // of 60,000 ms.
        if (backgroundUptime == 0) {
            endTime = System.currentTimeMillis();
            startTime = endTime;
            duration = 0;
        }

        ProcessMonitor.getInstance().notifyState(true, duration, startTime, endTime);

        XlogLogger.logError("Stat-AppForeground", "call onAppEnterForeground report background state action param:background " + startTime + " " + endTime + " " + duration);
        // Passing -2 keeps diff_enter_background out of the map, since reportStat only adds it for
        // values of -1 or more.
        reportStat("background", startTime, endTime, duration, context, -2);

        //reset
        backgroundUptime = 0;
        backgroundWallTime = 0;
    }

    public final void reportEnterBackground(@NonNull ActivityTracker statCallback, int diff_enter_background) {

        XlogLogger.logError("Stat-AppForeground", "call onAppEnterBackground report Foreground state action");
        // The background stamps are set before the guard below, so the next foreground report can
        // still measure the time away even if no foreground stat is logged now.
        backgroundWallTime = System.currentTimeMillis();
        backgroundUptime = System.nanoTime() / 1000000;

        long startTime = foregroundWallTime;
        long endTime = backgroundWallTime;

        // A zero foreground stamp means no foreground period is open, for example after one was
        // already reported, so nothing is logged.
        if (foregroundWallTime <= 0 || foregroundUptime <= 0) {
            return;
        }

        long duration = backgroundUptime - foregroundUptime;

        ImageBadgeInfo context = statCallback.getStatContext();
        ProcessMonitor.getInstance().notifyState(false, duration, startTime, endTime);
        XlogLogger.logError("Stat-AppForeground", "call onAppEnterBackground report Foreground state action param:background " + startTime + " " + endTime + " " + duration);
        reportStat("foreground", startTime, endTime, duration, context, diff_enter_background);

        //reset
        foregroundWallTime = 0;
        foregroundUptime = 0;
    }

    /**
     * @param actionOfTransition String 状态迁移
     * @param startTime          long 迁移前的时间戳
     * @param endTime            long 迁移时的时间戳
     * @param duration           long 迁移到上一状态的持续时间
     * @param context            ImageBadgeInfo
     * @param diff_enter_background 0：无差异 1:forground 2:background
     */
    public final void reportStat(String actionOfTransition, long startTime, long endTime, long duration, ImageBadgeInfo context, int diff_enter_background) {
        Context appContext = BaseApplication.getAppContext();
        // pushset records whether the app's notifications are currently enabled.
        boolean pushset = NotificationManagerCompat.from(appContext).areNotificationsEnabled();

        int badge = context.getBadge();
        HashMap<String, Object> map = new HashMap<>();
        map.put("st", startTime);
        map.put("et", endTime);
        // Keys are added only when they carry a value: a negative duration drops dur, empty or
        // literal "null" from and from_id values are dropped, and a badge of 0 is dropped.
        if (duration >= 0) {
            map.put("dur", duration);
        }
        String from = context.getFrom();
        if (!TextUtils.isEmpty(from) && !"null".equalsIgnoreCase(from)) {
            map.put("from", from);
        }
        String fromId = context.getFromId();
        if (!TextUtils.isEmpty(fromId) && !"null".equalsIgnoreCase(fromId)) {
            map.put("from_id", fromId);
        }
        map.put("pushset", pushset ? 1 : 0);
        // A zero-length span, as produced by the first-launch case in reportEnterForeground, is
        // labelled cold; any other span is hot.
        map.put("use_mod", (startTime == endTime) ? "cold" : "hot");
        if (badge != 0) {
            map.put("badge", badge);
        }
        if(diff_enter_background >= -1) {
            map.put("diff_enter_background", diff_enter_background);
        }
        // The child context inherits the page creation time of the listener's trace context and
        // records the time elapsed since that context was created.
        StatTraceContext.StatTraceContextBuilder builder = this.traceContext.startChild(appContext)
            .setAction(actionOfTransition)
            .setObjectType("appuse");
        // The stat source is read before context.clear() runs, so the builder gets the value the
        // context held at report time.
        String statSource = context.getStatSource();
        context.clear();
        if (!TextUtils.isEmpty(statSource) && !"null".equalsIgnoreCase(statSource)) {
            builder.setStatSource(statSource);
        }
        StatTraceContext stc = builder
            .setExtraData(map)
            .build();
        StatLogger.statFromTrace(stc);
    }

    /**
     * Counts started minus stopped non-ignored activities. inForeground is set to false on every
     * start and to true only when the count drops back to zero; onActivityStopped compares it with
     * the system checks to compute diff_enter_background.
     */
    public class ForegroundHelper {

        public int activityCount = 0;
        public boolean inForeground = true;

        public void onActivityEnter(Activity activity) {
            if (++activityCount == 1) {
                XlogLogger.logError("Stat-AppForeground", " ForegroundHelper enter forground");
            }
            inForeground = false;
        }

        public void onActivityExit(Activity activity) {
            if (--activityCount == 0) {
                inForeground = true;
                XlogLogger.logError("Stat-AppForeground", " ForegroundHelper enter backround");
            }
        }

        public boolean isInForeground() {
            return inForeground;
        }
    }
}
