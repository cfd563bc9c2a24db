/*
 * Shows a toast with the localized host-call refusal text each time the observed refuse event
 * fires, whatever the payload, including null.
 */
package cn.galbelor.live.room.scene.fans_call.control

import androidx.lifecycle.Observer
import cn.galbelor.live.R
import util.ToastUtils
import app.live.core.net.http.entity.EmptyResult
import cn.galbelor.live.utils.ResourceUtils

object RefuseHintObserver: Observer<EmptyResult> {
    override fun onChanged(t: EmptyResult?) {
        ToastUtils.show(ResourceUtils.getString(R.string.live_refuse_host_call))
    }
}
