package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

import th.c_2

/**
 * Every field is non-null and must be supplied when built. Balances, incomes and values are
 * whole-number Longs, not fractional amounts.
 */
@Keep
data class LiveMemberInfo(
    //用户头像编号
    val avatar: Long,
    //禁令信息
    @c_2("ban")
    val liveBanInfo: LiveBanInfo,
    //用户ID
    val cocoid: String,
    @c_2("diamond_balance")
    val diamondBalance: Long,
    @c_2("first_charged")
    val firstCharged: Boolean,
    //用户性别
    val gender: Int,
    @c_2("gold_coin_balance")
    val goldCoinBalance: Long,
    val id: Long,
    val isreg: Int,
    @c_2("limi_income")
    val limiIncome: Long,
    //用户昵称
    val name: String,
    @c_2("pk_value")
    val pkValue: Long,
    val rank: Long,
    @c_2("real_income")
    val realIncome: Long,
    //收礼总价值
    @c_2("total_diamond_recv")
    val totalDiamondRecv: Long,
    //用户等级
    @c_2("user_level")
    val userLevel: Long,
    @c_2("cover_urls")
    val coverUrls: CoverUrls
)
