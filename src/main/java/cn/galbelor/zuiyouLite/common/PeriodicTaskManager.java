/*
 * Keeps the app config fresh by requesting it every two minutes on an RxJava interval, held in one
 * shared subscription. start creates the interval, or, if one is running, may restart the cycle
 * depending on how many times the config has been initialised. stop cancels it.
 */
package cn.galbelor.zuiyouLite.common;

import java.util.concurrent.TimeUnit;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class PeriodicTaskManager {

    public volatile static PeriodicTaskManager instance = null;

    public static PeriodicTaskManager getInstance() {
        if (instance == null) {
            synchronized (PeriodicTaskManager.class) {
                if (instance == null) {
                    instance = new PeriodicTaskManager();
                }
            }
        }
        return instance;
    }

    public Subscription subscription;

    public void start() {
        // With a live interval, an init count that is a positive multiple of ten, such as 20,
        // cancels it and requests the config once; 15 or 0 leaves it running. A later start then
        // finds it unsubscribed and creates a new interval.
        if (subscription != null && !subscription.isUnsubscribed()) {
            int configInitTimes = AppConfigHolder.getInstance().getConfigInitTimes();
            if (configInitTimes > 0 && configInitTimes % 10 == 0) {
                // re-request config every tenth time
                subscription.unsubscribe();
                AppConfigHolder.getInstance().requestConfig();
            }
            return;
        }

        // requestConfig is called from onNext, every two minutes. onError ignores its input,
        // so an error ends the requests.
        subscription = Observable.interval(2, TimeUnit.MINUTES)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        AppConfigHolder.getInstance().requestConfig();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        AppConfigHolder.getInstance().requestConfig();
                    }
                });
    }

    public void stop() {
        // The check makes stop a no-op when nothing is running or it was already cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
