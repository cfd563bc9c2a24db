package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * one wish entry, also sent back as an element of configs in the update request.
 */
@Keep
data class LiveWishGiftConfig(
    /**
     * wish id
     */
    @SerializedName("id")
    var id: Long? = 0,

    /**
     * gift id of wish
     */
    @SerializedName("gift_id")
    var giftId: String?,

    /**
     * count threshold of wish
     */
    @SerializedName("threshold")
    var expectedValue: Long?,
)
