/*
 * Shared request body whose callId Gson writes under the JSON key link_id.
 */
package cn.galbelor.live.room.scene.fans_call.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FansCallCommonParam(
    val sid: Long = 0L,
    val mid: Long = 0L,
    @SerializedName("link_id")
    val callId: Long = 0L
)
