/*
 * Describes one live member as parsed from JSON: identity, ban flags, coin and diamond balances,
 * income, rank, level and cover image. Snake_case keys reach camelCase fields through
 * @SerializedName, and ban fills liveBanInfo; other fields keep their key names. coverUrls leads
 * to CoverUrls, whose url is the first origin url, or null when there is none.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveMemberInfo(
    //用户头像编号
    val avatar: Long,
    //禁令信息
    @SerializedName("ban")
    val liveBanInfo: LiveBanInfo,
    //用户ID
    val cocoid: String,
    @SerializedName("diamond_balance")
    val diamondBalance: Long,
    @SerializedName("first_charged")
    val firstCharged: Boolean,
    //用户性别
    val gender: Int,
    @SerializedName("gold_coin_balance")
    val goldCoinBalance: Long,
    val id: Long,
    val isreg: Int,
    @SerializedName("limi_income")
    val limiIncome: Long,
    //用户昵称
    val name: String,
    @SerializedName("pk_value")
    val pkValue: Long,
    val rank: Long,
    @SerializedName("real_income")
    val realIncome: Long,
    //收礼总价值
    @SerializedName("total_diamond_recv")
    val totalDiamondRecv: Long,
    //用户等级
    @SerializedName("user_level")
    val userLevel: Long,
    @SerializedName("cover_urls")
    val coverUrls: CoverUrls
)
