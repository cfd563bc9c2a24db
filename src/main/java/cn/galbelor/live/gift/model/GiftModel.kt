package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import k.m.d.t.c

/**
 * Only gifts and comboGiftConfig are declared non-null; every balance and flag is nullable and
 * needs a null check.
 */
@Keep
class GiftModel(
    @c("gifts") val gifts: List<GiftGroup>,
    @c("gold_coin_balance") val goldCoinBalance: Long?,
    @c("coin") val diamond: Long?,
    @c("point") val point: Long?,
    @c("app_coin") val silverCoin: Long?,
    @c("diamond_balance") val crystal: Long?,
    @c("newbag") val newBag: Int?,
    @c("combo_gift_config") val comboGiftConfig: IntArray,
    @c("show_combo") val showCombo: Long?,
    // 充值方式
    @c("recharge_type") val rechargeType: Int?
)
