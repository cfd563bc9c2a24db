package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Wish gift long connection data.
 *
 */
@Keep
data class WishGiftLongConnectionData(

    @SerializedName("anchor_id")
    val anchorId: Long?,

    // 直播会话ID:
    @SerializedName("sid")
    val sessionId: Long?,

    // 心愿礼物配置ID:
    @SerializedName("config_id")
    val configId: Long?,

    // 实际数量:
    @SerializedName("num")
    val actualValue: Long?,

    // 用户ID:
    @SerializedName("user_id")
    val userId: Long?,
)
