/*
 * Runs one purchase through callbacks on the object that GooglePay.getOrCreate returns. pay sets a
 * listener and calls prepare, and onPrepared then starts performPay with the three ids. Success or
 * error clears the listener before reporting to the caller.
 */
package cn.galbelor.live.pay.google

import android.app.Activity
import app.live.core.pay.PayChannel
import cn.galbelor.live.pay.model.PaymentException
import cn.galbelor.live.pay.model.PaymentParam
import common.live.core.bridge.ApiClient
import lib.core.live.pay.LivePayment

/**
 * Pays coin orders with the store's billing (GooglePay): the product is the order's outer id,
 * the account the member and the profile the server's order id.
 */
class GooglePayChannel : LivePayment.Channel {

    override fun pay(activity: Activity, orderId: Long, param: PaymentParam, onPaid: (String) -> Unit, onFailed: (PaymentException) -> Unit) {
        val pay = GooglePay.getOrCreate()
        pay.setListener(object : PayChannel.Listener {
            override fun onPrepared() {
                pay.performPay(mapOf(
                    "google_sku" to param.outerId,
                    "google_account_id" to ApiClient.getInstance().mid.toString(),
                    "google_profile_id" to orderId.toString()
                ))
            }

            override fun onSuccess(purchase: Map<String, Any>) {
                pay.setListener(null)
                // A purchase without a string google_order_id reports an empty id instead of
                // failing.
                onPaid(purchase["google_order_id"] as? String ?: "")
            }

            override fun onError(error: Throwable) {
                pay.setListener(null)
                // Any other throwable is wrapped as CODE_UNKNOWN with its message, so onFailed
                // always gets a PaymentException.
                onFailed(error as? PaymentException ?: PaymentException.create(PaymentException.CODE_UNKNOWN, error.message))
            }
        })
        pay.prepare(activity)
    }
}
