package cn.galbelor.live.room.scene.fans_call.control

import androidx.lifecycle.Observer
import cn.galbelor.live.R
import lib.live.base.util.ToastUtils
import lib.live.core.net.api.result.EmptyResult
import lib.live.core.util.ResourceUtils2

/**
 * Stateless, so one instance is shared by every observer. The payload is ignored and every refusal
 * shows the same toast.
 */
object RefuseHintObserver: Observer<EmptyResult> {
    override fun onChanged(t: EmptyResult?) {
        ToastUtils.show(ResourceUtils2.getString(R.string.live_refuse_host_call))
    }
}
