/*
 * Payment request body; Gson writes productId and outerId as product_id and outer_id, and the
 * other fields under their own names.
 */
package cn.galbelor.live.pay.model

import com.google.gson.annotations.SerializedName

data class PaymentParam(
  @SerializedName("product_id") val productId: Long,
  @SerializedName("outer_id") val outerId: String,
  val sid: Long = 0,
  val from: String? = null,
  val coupon: Long = 0,
  var extra: String = ""
)
