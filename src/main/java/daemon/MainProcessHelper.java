/*
 * Periodically starts a service by explicit component name, driven by settings in ConfigStore.
 * startLoop reads an on/off flag and an interval once, then runs an RxJava timer on the io
 * scheduler. Each tick calls startMainProcess with the stored application context.
 * startMainProcess throttles attempts and, below Android O, starts the service unless it already
 * runs in the main process. State is shared through the singleton from getInstance.
 */
package daemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import analytics.log.XlogLogger;
import rx.schedulers.Schedulers;
import config.ConfigKeys;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import common.ConfigStore;
import common.ProcessUtils;

// 该类用于多进程中从子进程建立主进程
public class MainProcessHelper {
    public static String daemonServiceName = "cn.galbelor.zuiyouLite.push.service.DaemonService";
    /**
     * Minimum gap between start attempts, compared in milliseconds after multiplying by 1000.
     */
    public static int minIntervalSeconds = 15;
    /**
     * Default for the timer period read from config, and also its lower bound.
     */
    public static int defaultIntervalSeconds = 20;
    public static volatile MainProcessHelper instance;
    public Context context = null;
    public Subscription loopSubscription = null;
    /**
     * Uptime of the last attempt; because it starts at 0, the first attempt is refused if the
     * device has been up for 15 seconds or less.
     */
    public long lastStartTime = 0;
    /**
     * Set after the first read, even a failed one, so config is never re-read by this instance.
     */
    public boolean configLoaded = false;
    public boolean enabled = false;
    public int loopIntervalSeconds = defaultIntervalSeconds;

    public static Context getContext(MainProcessHelper helper) {
        return helper.context;
    }

    /**
     * Double-checked locking on a volatile field, so only one instance is built.
     */
    public static MainProcessHelper getInstance() {
        if (instance == null) {
            synchronized (MainProcessHelper.class) {
                if (instance == null) {
                    instance = new MainProcessHelper();
                }
            }
        }
        return instance;
    }

    public final void loadConfig(Context context) {

        try {
            // A null context returns without marking config as loaded; unless an earlier call
            // loaded it, enabled stays false.
            if (configLoaded || context == null) {
                return;
            }
            enabled = ConfigStore.get(context, ConfigKeys.STORE_NAME).getInt(ConfigKeys.KEY_ENABLE, 0) == 1;
            // The stored interval is raised to at least 20 seconds: 10 becomes 20, and 60 stays
            // 60.
            loopIntervalSeconds = Math.max(ConfigStore.get(context, ConfigKeys.STORE_NAME).getInt(ConfigKeys.KEY_INTERVAL, defaultIntervalSeconds), defaultIntervalSeconds);
            XlogLogger.logInfo("MainProcessHelper", "initConfig read eanble : " + enabled + " interval:" + loopIntervalSeconds);
            configLoaded = true;
        } catch (Throwable e) {
            configLoaded = true;
        }
    }

    // 循环拉起主进程
    public void startLoop(Context context) {

        try {
            loadConfig(context);
            if (!enabled) {
                XlogLogger.logInfo("MainProcessHelper", "startLoop call eanble : " + enabled);
                return;
            }
            if (context == null) {
                return;
            }

            // A live subscription means the loop is already running; after it ends, a later call
            // starts a new one.
            if (loopSubscription != null && !loopSubscription.isUnsubscribed()) {
                return;
            }
            // The application context is stored before the timer starts because each tick reads it
            // back through getContext.
            this.context = context.getApplicationContext();
            // The first tick comes after 1 second and the next ones every loopIntervalSeconds,
            // e.g. at 1, 21 and 41 seconds for an interval of 20.
            loopSubscription = Observable.interval(1, loopIntervalSeconds, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            XlogLogger.logInfo("MainProcessHelper", "timer call : " + aLong);
                            startMainProcess(getContext(MainProcessHelper.this));
                        }
                    });
        }catch (Throwable e){
            XlogLogger.logInfo("MainProcessHelper", "startLoop call exception : " + e.getMessage());
        }

    }

    /**
     * synchronized so that timer ticks and direct calls read and update lastStartTime one at a
     * time.
     */
    public synchronized void startMainProcess(Context context) {
        try {
            loadConfig(context);
            if (!enabled) {
                XlogLogger.logInfo("MainProcessHelper", "startMainProcess call eanble : " + enabled);
                return;
            }
            // Example: last attempt at uptime 100000 ms and now 112000 ms; the gap of 12000 is at
            // most 15000, so this call is skipped.
            if (SystemClock.uptimeMillis() - lastStartTime <= minIntervalSeconds * 1000) {
                XlogLogger.logInfo("MainProcessHelper", "start main DaemonService failed, interval too close : " + (SystemClock.uptimeMillis() - lastStartTime));
                return;
            }
            // The time is recorded before the version and process checks, so the throttle applies
            // even when nothing is started.
            lastStartTime = SystemClock.uptimeMillis();
            try {
                // On Android O and later, nothing is started here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (context != null) {
                        // When ProcessUtils reports the main process and the daemon service
                        // already running there, nothing is started; otherwise the service is
                        // started by explicit component.
                        if (ProcessUtils.isMainProcess(context, context.getPackageName())) {
                            XlogLogger.logInfo("MainProcessHelper", "main process is running ");
                            if (ProcessUtils.isServiceRunning(context, daemonServiceName)) {
                                XlogLogger.logInfo("MainProcessHelper", "DaemonService in main process is running ");
                                return;
                            } else {
                                XlogLogger.logInfo("MainProcessHelper", "DaemonService in main process is stoped ");
                            }
                        }
                        XlogLogger.logInfo("MainProcessHelper", "call startService to start up DaemonService");
                        String packageName = context.getPackageName();
                        ComponentName componentName = new ComponentName(packageName, "cn.galbelor.zuiyouLite.push.service.DaemonService");
                        Intent it = new Intent();
                        it.setComponent(componentName);
                        context.startService(it);
                    }
                }
            } catch (Throwable e) {
                XlogLogger.logInfo("MainProcessHelper", "startMainProcess has a exception:" + e.toString());
            }

        } catch (Throwable e) {
            XlogLogger.logInfo("MainProcessHelper", "startMainProcess has a exception:" + e.toString());
        }

    }

}
