/*
 * Three ban flags for recharge, gift sending and withdraw; the send_gift key fills sendGift.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveBanInfo(
    val recharge: Boolean,
    @SerializedName("send_gift")
    val sendGift: Boolean,
    val withdraw: Boolean
)
