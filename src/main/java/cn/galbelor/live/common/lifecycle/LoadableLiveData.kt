/*
 * LiveData that carries one-shot loading and error event streams beside its value, and makes
 * postValue and setValue public so code outside a subclass can publish values.
 */
package cn.galbelor.live.common.lifecycle

import androidx.lifecycle.LiveData
import com.solvevio.liveeventbus.liveevent.LiveEvent

open class LoadableLiveData<T : Any?>: LiveData<T> {
    var loading: LiveEvent<Boolean> = LiveEvent()
    var error: LiveEvent<Throwable> = LiveEvent()

    constructor() : super()

    constructor(value: T) : super(value)

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
