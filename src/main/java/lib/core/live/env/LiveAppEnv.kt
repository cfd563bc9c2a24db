package lib.core.live.env

import android.app.Activity
import android.content.Context
import cn.galbelor.live.pay.api.result.RechargeConfirmModel
import cn.galbelor.live.pay.model.PaymentParam
import lib.core.live.pay.LivePayment
import java.lang.ref.WeakReference

/**
 * What the live module knows of where it runs: the live screen in front, and how coins are paid.
 */
object LiveAppEnv {

    @JvmStatic
    fun getInstance(): LiveAppEnv = this

    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    val paymentManager = LivePayment()

    val currentActivity: Activity? get() = activityRef?.get()

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun onActivityStart(activity: Activity) = attachActivity(activity)

    fun pay(context: Context, param: PaymentParam, callback: LivePayment.Callback<RechargeConfirmModel>) {
        paymentManager.pay(context, param, callback)
    }
}
