package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * guide state response
 */
@Keep
data class LiveWishGiftGuideResponse(
    /**
     * guide state, -1 by default
     */
    @SerializedName("value")
    var guideState: Int = -1,
)
