/*
 * Request body for switching call mode; Gson writes callId under the JSON key link_id.
 */
package cn.galbelor.live.room.scene.fans_call.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwitchFanCallModeParam(
    val sid: Long = 0L,
    @SerializedName("link_id")
    val callId: Long = 0L,
    val mode: Int = 0
)
