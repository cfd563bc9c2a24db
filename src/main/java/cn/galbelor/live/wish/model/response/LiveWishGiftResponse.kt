package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Live wish gift response data.
 *
 */
@Keep
data class LiveWishGiftResponse(
    @SerializedName("statuss")
    var giftConfigs: List<LiveWishGiftConfigWrapper>?,
    @SerializedName("gifts")
    var giftWrappers: LinkedHashMap<String, GiftWrapper>?,
    @SerializedName("ranks")
    var userConfigs: List<LiveWishGiftUserConfig>?,
    @SerializedName("mids")
    var users: List<LiveWishGiftUser>?,
)
