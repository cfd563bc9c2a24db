/*
 * Gson model of the gift panel response: the gift groups plus the user's balances, combo settings
 * and recharge type.
 */
package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Several fields get new names: "coin" maps to diamond, "app_coin" to silverCoin and
 * "diamond_balance" to crystal.
 */
@Keep
class GiftModel(
    @SerializedName("gifts") val gifts: List<GiftGroup>,
    @SerializedName("gold_coin_balance") val goldCoinBalance: Long?,
    @SerializedName("coin") val diamond: Long?,
    @SerializedName("point") val point: Long?,
    @SerializedName("app_coin") val silverCoin: Long?,
    @SerializedName("diamond_balance") val crystal: Long?,
    @SerializedName("newbag") val newBag: Int?,
    @SerializedName("combo_gift_config") val comboGiftConfig: IntArray,
    @SerializedName("show_combo") val showCombo: Long?,
    // 充值方式
    @SerializedName("recharge_type") val rechargeType: Int?
)
