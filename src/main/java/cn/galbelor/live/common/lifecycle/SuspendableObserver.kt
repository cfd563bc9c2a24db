/*
 * Observer that ignores every change while suspended is true, which is its starting value; values
 * reach onRealChanged only once a caller clears the flag.
 */
package cn.galbelor.live.common.lifecycle

import androidx.lifecycle.Observer

abstract class SuspendableObserver<T>: Observer<T> {

    @Volatile
    var suspended: Boolean = true

    override fun onChanged(t: T) {
        if (!suspended) {
            onRealChanged(t)
        }
    }

    abstract fun onRealChanged(t: T)
}
