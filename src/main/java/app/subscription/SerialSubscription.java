/*
 * Wraps RxJava's SequentialSubscription so that setting a new subscription replaces the held one.
 * Unsubscribing the wrapper unsubscribes whatever it currently holds.
 */
package app.subscription;

import rx.internal.subscriptions.SequentialSubscription;

import rx.Subscription;

public final class SerialSubscription implements Subscription {

    public final SequentialSubscription subscription = new SequentialSubscription();

    public void set(Subscription s) {
        if(s == null){
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // update unsubscribes the subscription it replaces. After the wrapper is unsubscribed, a
        // newly set subscription is unsubscribed right away.
        subscription.update(s);
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
