package cn.galbelor.live.pay.api.param

import com.google.gson.annotations.SerializedName

/**
 * 购买参数
 * [coupon] 礼券ID 不使用可以不传 或者传入0
 */
data class RechargeParam(
    @SerializedName("product_id") var productId: Long,
    var sid: Long = 0,
    var coupon: Long = 0,
)
