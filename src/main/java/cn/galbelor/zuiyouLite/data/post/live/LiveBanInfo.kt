package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

import th.c_2

/**
 * Three independent flags under the member's ban info. None depends on another.
 */
@Keep
data class LiveBanInfo(
    val recharge: Boolean,
    @c_2("send_gift")
    val sendGift: Boolean,
    val withdraw: Boolean
)
