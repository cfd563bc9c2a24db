package app.live.core.pay

import android.content.Context

/**
 * A way of paying for coins (the store's billing): it is prepared on a screen, asked to pay a
 * product, and tells its listener the purchase (as a map of the store's fields) or the error.
 * Purchases paid but not yet credited are sent to the server again ("repaired").
 */
abstract class PayChannel {

    interface Listener {
        fun onPrepared()
        fun onSuccess(purchase: Map<String, Any>)
        fun onError(error: Throwable)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    protected fun listener(): Listener? = listener

    abstract fun prepare(context: Context)

    /** Pays: params name the product ("google_sku") and the order ("google_account_id", "google_profile_id"). */
    abstract fun performPay(params: Map<String, Any>)

    abstract fun performRepair()

    /** The server's answer about a purchase sent for crediting. */
    abstract fun onRemoteOrderChecked(checkResult: Map<String, Any>)

    abstract fun isRepairingOrder(orderId: String): Boolean
}
