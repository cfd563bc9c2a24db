/*
 * Collects subscriptions so they can be unsubscribed together. Once unsubscribe runs, the set is
 * dropped, and any later add unsubscribes the new member at once. The volatile flag is read
 * outside the lock as a fast path and checked again inside it. Member unsubscribes run outside the
 * lock.
 */
package app.subscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.exceptions.Exceptions;

import rx.Subscription;

public final class CompositeSubscription implements Subscription {

    public Set<Subscription> subscriptions;
    public volatile boolean unsubscribed;

    /**
     * Unsubscribes every member even when some throw, then rethrows through Exceptions.throwIfAny:
     * a single error as itself, several as one composite.
     */
    private static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) return;
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if(es == null) es = new ArrayList<>();
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

    public void add(Subscription s) {
        // A member that is already unsubscribed is never stored.
        if(s.isUnsubscribed()) return;
        if(!unsubscribed){
            synchronized (this){
                if(!unsubscribed){
                    if(subscriptions == null){
                        // The set is created lazily on the first add.
                        this.subscriptions = new HashSet<>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // Reached only after the composite is unsubscribed, so the late member is unsubscribed
        // instead of being stored.
        s.unsubscribe();
    }

    public void remove(Subscription s) {
        if(unsubscribed){
            return ;
        }
        boolean unsub = false;
        synchronized (this) {
            if(!unsubscribed && subscriptions != null){
                unsub = subscriptions.remove(s);
            }else{
                return ;
            }
        }
        // Only a member that was actually in the set is unsubscribed, and this happens outside the
        // lock.
        if(unsub){
            s.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if(unsubscribed){
            return ;
        }
        Set<Subscription> copy;
        synchronized (this){
            if(unsubscribed){
                return ;
            }
            // The flag is set and the set detached under one lock. A concurrent add therefore
            // either lands first and is in the copy, or sees the flag and unsubscribes its member.
            unsubscribed = true;
            copy = subscriptions;
            subscriptions = null;
        }
        unsubscribeAll(copy);
    }
}
