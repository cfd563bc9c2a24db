/*
 * Runs a given action once, on the first unsubscribe, by swapping it out of an AtomicReference for
 * the shared EMPTY_ACTION marker. Later calls and losing concurrent callers find the marker and do
 * nothing.
 */
package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class AtomicSubscription implements Subscription {
    public final AtomicReference<Action0> action;

    public AtomicSubscription(Action0 taskCallback) {
        action = new AtomicReference<>(taskCallback);
    }

    public static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {

        }
    };

    public static AtomicSubscription of(Action0 taskCallback) {
        return new AtomicSubscription(taskCallback);
    }

    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        Action0 taskCallback = action.get();
        if(taskCallback != EMPTY_ACTION){
            // getAndSet lets only one racing caller receive the real action. A null action is
            // swapped out without being called.
            taskCallback = action.getAndSet(EMPTY_ACTION);
            if(taskCallback != null && taskCallback != EMPTY_ACTION){
                taskCallback.call();
            }
        }
    }
}
