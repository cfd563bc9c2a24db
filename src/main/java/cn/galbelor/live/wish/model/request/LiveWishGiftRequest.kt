package cn.galbelor.live.wish.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * wish gift request body
 */
@Keep
data class LiveWishGiftRequest(
    /**
     * live session id
     */
    @SerializedName("session_id")
    var sessionId: Long?,

    /**
     * anchor id
     */
    @SerializedName("anchor_id")
    var mId: Long? = 0
)
