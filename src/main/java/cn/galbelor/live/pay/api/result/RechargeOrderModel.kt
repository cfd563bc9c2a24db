/*
 * Order nested in the confirm response; both ids default to 0.
 */
package cn.galbelor.live.pay.api.result

data class RechargeOrderModel(
    var id: Long = 0,
    var mid: Long = 0,
)
