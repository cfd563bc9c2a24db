/*
 * Pairs a wish gift with its icon URLs; Gson fills both, and either may be null.
 */
package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftWrapper(
    @SerializedName("gift")
    var gift: WishGift?,
    @SerializedName("icon_urls")
    var iconUrls: List<String>?
)
