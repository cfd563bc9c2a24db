/*
 * Request body that names, by mid, the fan to invite to a call.
 */
package cn.galbelor.live.room.scene.fans_call.api.param

import androidx.annotation.Keep

@Keep
data class InviteFansCallParam(
    val mid: Long = 0L
)
