package cn.galbelor.live.wish.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * request body carrying the guide state of the live wish wall
 */
@Keep
data class LiveWishGiftGuideStateRequest(
    @SerializedName("tag")
    var guideTag: String = "live_guide_config_tag_wish_wall",
    @SerializedName("value")
    var guideState: Int? = 0,
    @SerializedName("anchor_id")
    var mId: Long? = 0,
)
