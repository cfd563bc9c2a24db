/*
 * Request body for muting, where Gson sends callId as link_id and mute as an Int.
 */
package cn.galbelor.live.room.scene.fans_call.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MuteFansParam(
    val sid: Long = 0L,
    val mid: Long = 0L,
    @SerializedName("link_id")
    val callId: Long = 0L,
    val mute: Int = 0
)
