package cn.galbelor.live.wish.model.request

import androidx.annotation.Keep

import cn.galbelor.live.wish.model.response.LiveWishGiftConfig

import com.google.gson.annotations.SerializedName

/**
 * request body to update gift list
 */
@Keep
data class LiveWishGiftUpdateRequest(
    /**
     * anchor id
     */
    @SerializedName("anchor_id")
    var mId: Long? = 0,

    /**
     * live session id
     */
    @SerializedName("session_id")
    var sessionId: Long?,

    /**
     * wish gift list
     */
    @SerializedName("configs")
    var gifts: List<LiveWishGiftConfig>?
)
