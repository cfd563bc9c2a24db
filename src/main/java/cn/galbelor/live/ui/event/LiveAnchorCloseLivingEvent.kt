/*
 * Carries the closed room sid and living room count, both nullable, mapped by Gson from closed_sid
 * and living_count.
 */
package cn.galbelor.live.ui.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveAnchorCloseLivingEvent(
    @SerializedName("closed_sid") var closeRoomId: Long?,
    @SerializedName("living_count") var livingRoomCount: Long?
)
