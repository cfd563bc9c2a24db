/*
 * Body for applyPK. type sits outside the constructor, so copy and equals ignore it.
 */
package cn.galbelor.live.room.scene.pk.api.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApplyPKParam(
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("target_sid")
    val targetSid: Long
) {
    // 1表示邀请PK
    val type: Int = 1
}
