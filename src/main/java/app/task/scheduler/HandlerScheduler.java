/*
 * Runs RxJava actions on a Looper's thread by posting them as Handler messages. A worker wraps
 * each action in a ScheduledAction and tags its message with the worker itself, so it can cancel
 * all of its pending actions at once. Each ScheduledAction can also be cancelled on its own. An
 * error thrown by an action is wrapped, passed to the RxJava error handler and then given to the
 * thread's uncaught-exception handler.
 */
package app.task.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;

import rx.functions.Action0;

import rx.plugins.RxJavaPlugins;

import rx.subscriptions.Subscriptions;

import java.util.concurrent.TimeUnit;

import rx.exceptions.OnErrorNotImplementedException;

import rx.Scheduler;
import rx.Subscription;

public class HandlerScheduler extends Scheduler {

    public final Handler handler;

    public HandlerScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    public static class HandlerWorker extends Worker {
        public final Handler handler;
        public final RxAndroidSchedulersHook scheduler;
        public volatile boolean unsubscribed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
            this.scheduler = RxAndroidPlugins.getInstance().getSchedulersHook();
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            if (unsubscribed) {
                return Subscriptions.empty();
            }
            // The RxAndroid hook gets a chance to wrap the action before it is queued, so the
            // runnable below may call a wrapper rather than the caller's action.
            action = scheduler.onSchedule(action);

            ScheduledAction scheduledAction = new ScheduledAction(action, handler);
            Message message = Message.obtain(handler, scheduledAction);
            // use obj to know the message was sent by whom.
            message.obj = this;

            // toMillis truncates, so a delay shorter than one millisecond becomes 0 and the
            // message goes straight to the end of the queue; 500 ms stays 500.
            handler.sendMessageDelayed(message, unit.toMillis(delayTime));
            // unsubscribed while posting: take the message back.
            if (unsubscribed) {
                // removeCallbacks matches the runnable, so only this action's message is dropped
                // and other work from the same worker stays queued.
                handler.removeCallbacks(scheduledAction);
                return Subscriptions.empty();
            }
            return scheduledAction;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            // The flag is set first so that schedule calls from now on return at once. Removing by
            // the token this then drops every queued message whose obj is this worker, which
            // covers all its actions that have not run yet.
            handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledAction implements Runnable, Subscription {
        public final Action0 action;
        public final Handler handler;
        public volatile boolean unsubscribed;

        public ScheduledAction(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @Override
        public void run() {
            try {
                action.call();
            } catch (Throwable e) {
                IllegalStateException ie;
                // OnErrorNotImplementedException marks a subscriber that has no onError, so the
                // message for that case asks for one.
                if (e instanceof OnErrorNotImplementedException) {
                    ie = new IllegalStateException(
                            "Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
                } else {
                    ie = new IllegalStateException(
                            "Fatal Exception thrown on Scheduler.Worker thread.", e);
                }
                // The plugin error handler sees the wrapped error first. After that the error goes
                // to the current thread's uncaught-exception handler.
                RxJavaPlugins.getInstance().getErrorHandler().handleError(ie);
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
                handler.uncaughtException(thread, ie);
            }
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            // This only removes the pending message; an action that is already running is not
            // interrupted.
            handler.removeCallbacks(this);
        }
    }
}
