package lib.core.live.pay

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.live.core.net.http.HttpClient
import cn.galbelor.live.pay.api.LivePayApi
import cn.galbelor.live.pay.api.param.RechargeConfirmParam
import cn.galbelor.live.pay.api.param.RechargeParam
import cn.galbelor.live.pay.api.result.RechargeConfirmModel
import cn.galbelor.live.pay.model.PaymentException
import cn.galbelor.live.pay.model.PaymentParam
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Buying coins: the server makes an order (/pay/recharge), the store's billing is asked to pay
 * it, and the server is told the outcome (/pay/confirm), which answers with the new balance.
 */
class LivePayment {

    /** The outcome of a payment. */
    interface Callback<T> {
        fun onSuccess(result: T)
        fun onFailure(thr: Throwable)
    }

    /** Pays an order with the store; [onPaid] gets the store's order id, or [onFailed] why not. */
    interface Channel {
        fun pay(activity: Activity, orderId: Long, param: PaymentParam, onPaid: (String) -> Unit, onFailed: (PaymentException) -> Unit)
    }

    /** The billing the app ships with: the store's, unless the host sets another. */
    var channel: Channel? = cn.galbelor.live.pay.google.GooglePayChannel()

    val payer: LivePayment get() = this

    fun pay(context: Context, param: PaymentParam, callback: Callback<RechargeConfirmModel>) {
        val activity = findActivity(context)
        val api = HttpClient.create(LivePayApi::class.java)
        api.recharge(RechargeParam(param.productId, param.sid, param.coupon))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order ->
                val ch = channel
                if (activity == null || ch == null) {
                    callback.onFailure(PaymentException.create(PaymentException.CODE_INIT_FAILED, "No billing available"))
                    return@subscribe
                }
                ch.pay(activity, order.id, param, { payOrderId ->
                    api.rechargeConfirm(RechargeConfirmParam(order.id, param.outerId, payOrderId, 0, null, 1, param.sid, param.from ?: ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })
                }, { callback.onFailure(it) })
            }, { callback.onFailure(PaymentException.create(PaymentException.CODE_CREATE_REMOTE_ORDER_ERROR, it.message)) })
    }

    companion object {
        fun findActivity(context: Context?): Activity? {
            var ctx = context
            while (ctx != null && ctx !is Activity) ctx = (ctx as? ContextWrapper)?.baseContext
            return ctx as? Activity
        }
    }
}
