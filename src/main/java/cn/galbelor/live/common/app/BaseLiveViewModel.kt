package cn.galbelor.live.common.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

/**
 * A view model of the live screens that may also follow a screen's lifecycle: once added as an
 * observer, it hears when the screen is destroyed.
 */
open class BaseLiveViewModel : ViewModel(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(owner: LifecycleOwner?) {
        owner?.lifecycle?.removeObserver(this)
    }
}
