package cn.galbelor.live.pay.model

import k.m.d.t.c

data class PaymentParam(
  @c("product_id") val productId: Long,
  @c("outer_id") val outerId: String,
  val sid: Long = 0,
  val from: String? = null,
  val coupon: Long = 0,
  var extra: String = ""
)
