/*
 * Keeps the RxJava 1 subscriptions that subclasses register and cancels them when the ViewModel is
 * cleared. onCleared calls unsubscribeAll, which cancels every subscription still active and then
 * empties the set.
 */
package cn.galbelor.live.common.lifecycle

import androidx.lifecycle.ViewModel
import cn.galbelor.live.utils.log
import rx.Subscription

open class BaseRx1ViewModel: ViewModel() {

    companion object {
        const val TAG = "BaseViewModel"
    }

    /**
     * Because this is a HashSet, adding the same subscription twice keeps one entry and the second
     * add returns false.
     */
    private val subscriptionSet= HashSet<Subscription>()

    fun addSubscription(subscription: Subscription): Boolean {
        return subscriptionSet.add(subscription)
    }

    public override fun onCleared() {
        super.onCleared()
        unsubscribeAll()
    }

    /**
     * The subscription is cancelled even if it was never added. Taking it out of the set stops
     * unsubscribeAll from visiting it later.
     */
    fun unsubscribe(subscription: Subscription) {
        if (subscriptionSet.remove(subscription)) {
            log(TAG, "we found subscription to unsubscribe.")
        }
        subscription.unsubscribe()
    }

    fun unsubscribeAll() {
        log(TAG, "unsubscribe all subscription. this should be invoked by onCleared.")
        subscriptionSet.forEach {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        subscriptionSet.clear()
    }

}
