/*
 * Rx subscriber for Void streams that ignores every value, completion and error.
 */
package cn.galbelor.live.gift.views

import rx.Subscriber

class VoidSubscriber : Subscriber<Void>() {
    override fun onNext(t: Void?) {
    }

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
    }
}
