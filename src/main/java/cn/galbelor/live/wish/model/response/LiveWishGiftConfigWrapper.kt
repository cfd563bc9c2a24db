/*
 * Pairs one wish gift config with a count read from the JSON key num.
 */
package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveWishGiftConfigWrapper(
    @SerializedName("config")
    var config: LiveWishGiftConfig?,
    @SerializedName("num")
    var num: Long?
)
