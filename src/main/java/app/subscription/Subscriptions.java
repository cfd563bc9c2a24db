/*
 * Supplies Subscription objects. EMPTY is a shared instance that reports itself unsubscribed and
 * ignores unsubscribe. create wraps an action in an AtomicSubscription so that the action runs
 * once, on the first unsubscribe.
 */
package app.subscription;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    public final static EmptySubscription EMPTY = new EmptySubscription();

    public static Subscription empty() {
        return EMPTY;
    }

    public static Subscription create(Action0 taskCallback){
        return AtomicSubscription.of(taskCallback);
    }

    public static final class EmptySubscription implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }
}
