package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import cn.galbelor.live.net.data.Gift

import com.google.gson.annotations.SerializedName

/**
 * wish gift list response
 */
@Keep
data class LiveWishGiftListResponse(
    /**
     * list of gifts
     */
    @SerializedName("list")
    val gifts: ArrayList<Gift>?,
)
