package cn.galbelor.live.pay.api.result

/**
 * 购买结果
 * @param id  server generated order id.
 */
data class RechargeModel(
    var id: Long
)
