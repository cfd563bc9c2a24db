package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Live wish gift user config.
 *
 */
@Keep
data class LiveWishGiftUserConfig(
    @SerializedName("user_id")
    var userId: Long?,
    @SerializedName("score")
    var score: Long?,
    @SerializedName("rank")
    var rank: Long?,
)
