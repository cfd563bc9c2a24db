/*
 * Gson-serialized request body for the confirm and purchase-result calls, which maps its three ids
 * to snake_case JSON keys.
 */
package cn.galbelor.live.pay.api.param

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * If not set, result stays -9 and consumed stays -1.
 */
data class RechargeConfirmParam(
    @SerializedName("order_id") var orderId: Long,
    @SerializedName("outer_id") var outerId: String,
    @SerializedName("pay_order_id") var payOrderId: String,
    var result: Int = -9,
    var data: JSONObject? = null,
    var consumed: Int = -1,
    var sid: Long = 0,
    var from: String = "",
)
