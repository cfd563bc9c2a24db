/*
 * Runs in-app purchases through the Play Billing client and reports the outcome to a listener and
 * to a result poster. prepare builds and connects the client, performPay looks up the product
 * details and launches the billing flow, and onPurchasesUpdated hands a finished purchase to the
 * poster, whose callback consumes it and reports it as a map. A repair path loads owned purchases,
 * keeps the PURCHASED ones in a map keyed by order id and posts them one at a time, moving on only
 * when onRemoteOrderChecked confirms or rejects the current order. All state lives in one shared
 * instance, and prepare must run first because billingClient and contextRef are lateinit.
 */
package cn.galbelor.live.pay.google

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import app.live.core.pay.PayChannel
import app.live.core.net.ResultCallback
import app.live.core.pay.poster.PurchaseResultPoster
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.pay.model.PaymentException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * One shared instance serves as both the connection listener and the purchase listener for the
 * billing client it builds.
 */
class GooglePay private constructor() : PayChannel(), BillingClientStateListener, PurchasesUpdatedListener {

    private lateinit var billingClient: BillingClient
    /**
     * Counts retries after a failed setup. prepare resets it, and retryConnection caps it.
     */
    private var reconnectCount = 0
    /**
     * Held weakly so this long-lived singleton does not keep the caller's context alive. It is
     * read only when an Activity is needed to launch the billing flow.
     */
    private lateinit var contextRef: WeakReference<Context>
    /**
     * Number of owned purchases from the last repair query that were not yet PURCHASED. A value
     * above zero schedules another repair once the map drains.
     */
    private var pendingPurchaseCount = 0
    /**
     * These four fields guard the repair path. repairing and repairStartTime mark the order in
     * flight, repairingOrderId names it, and lastRepairTime throttles performRepair.
     */
    private var repairing = false
    private var repairingOrderId = ""
    private var repairStartTime = 0L
    private var lastRepairTime = 0L
    /**
     * Bound to the main looper, so the delayed repair always runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val repairRunnable = Runnable { performRepair() }
    private var purchaseResultPoster: PurchaseResultPoster? = null
    /**
     * The ids from the latest performPay. onPurchasesUpdated passes them with failures because a
     * failed result carries no purchase.
     */
    private var accountId = ""
    private var profileId = ""
    /**
     * Maps order id to a purchase that is waiting for remote confirmation. Entries leave only
     * through onRemoteOrderChecked, and a repeated order id replaces the older entry.
     */
    private val purchaseMapRepairing = HashMap<String, Purchase>()

    companion object {
        private lateinit var sGooglePay: GooglePay

        // Creates the instance on the first call and returns that same instance on every later
        // call.
        fun getOrCreate(): GooglePay {
            if (!this::sGooglePay.isInitialized) {
                sGooglePay = GooglePay()
            }
            return sGooglePay
        }

        // Clears a private flag of the billing client implementation by reflection.
        private fun disablePendingPurchase(client: BillingClient) {
            // The catches below only print the stack trace, so a missing class or field leaves the
            // client as it was built.
            LogUtils.i("GooglePay", "DisablePendingPurchase")
            try {
                val clazz = Class.forName("com.android.billingclient.api.BillingClientImpl")
                val field: Field = clazz.getDeclaredField("zzt")
                field.isAccessible = true
                field.setBoolean(client, false)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // Walks down the ContextWrapper chain through baseContext until it reaches an Activity. It
        // returns null as soon as it meets a context that is neither an Activity nor a wrapper,
        // for example a plain application context.
        fun findActivity(context: Context): Activity? {
            var ctx: Context? = context
            while (ctx !is Activity) {
                if (ctx is ContextWrapper) {
                    ctx = ctx.baseContext
                } else {
                    return null
                }
            }
            return ctx
        }
    }

    override fun prepare(context: Context) {
        LogUtils.i("GooglePay", "prepare")
        contextRef = WeakReference(context)
        // A client that exists but is not ready is replaced by a new one rather than reconnected.
        // The client gets the application context, while the caller's context is kept only for
        // finding the Activity.
        if (!this::billingClient.isInitialized || !billingClient.isReady) {
            val builder =
                BillingClient.newBuilder(context.applicationContext)
            builder.setListener(this)
            builder.enablePendingPurchases()
            billingClient = builder.build()
            disablePendingPurchase(billingClient)
        }
        // Resetting here gives each prepare call a fresh retry budget.
        reconnectCount = 0
        if (billingClient.isReady) {
            listener()?.onPrepared()
        } else {
            // The outcome arrives later in onBillingSetupFinished, which either reports onPrepared
            // or retries.
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        LogUtils.i("GooglePay", "onBillingSetupFinished " + result.responseCode)
        when {
            result.responseCode == BillingClient.BillingResponseCode.OK -> {
                listener()?.onPrepared()
            }
            else -> {
                retryConnection(result)
            }
        }
    }

    private fun retryConnection(g: BillingResult) {
        LogUtils.i("GooglePay", "reconnect")
        // The check comes before the increment, so the counts 0 through 3 each get another
        // attempt. Traced out, that is the first connection plus four retries, and the fifth
        // failure reports 74001 with the response code and debug message.
        if (reconnectCount > 3) {
            notifyError(
                PaymentException.create(
                    74001,
                    "${g.responseCode},${g.debugMessage}"
                )
            )
            return
        }
        reconnectCount++
        billingClient.startConnection(this)
    }

    /**
     * Only logs. Nothing reconnects here, so later calls fail in ensureBillingReady with 74001
     * until prepare runs again.
     */
    override fun onBillingServiceDisconnected() {
        LogUtils.i("GooglePay", "onBillingServiceDisconnected")
    }

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        // Only the first purchase in the list is handled, and any further entries are ignored.
        val purchase = if (list.isNullOrEmpty()) null else list[0]
        LogUtils.i(
            "GooglePay",
            "onPurchasesUpdated   result:${result.responseCode} purchase:${purchase?.orderId}"
        )
        when {
            BillingClient.BillingResponseCode.USER_CANCELED == result.responseCode -> {
                postPurchaseFailure(
                    BillingClient.BillingResponseCode.USER_CANCELED,
                    accountId,
                    profileId
                )
                notifyError(
                    PaymentException.create(
                        71001,
                        "${result.responseCode}-${result.debugMessage}",
                        purchase?.orderId ?: ""
                    )
                )
            }
            // OK with an empty or null list does not match here and falls to the else branch.
            // handleBillingError then maps OK to 74999.
            result.responseCode == BillingClient.BillingResponseCode.OK && purchase != null -> {
                postPurchaseResult(purchase)
            }
            result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                postPurchaseFailure(
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                    accountId,
                    profileId
                )
                notifyError(
                    PaymentException.create(
                        71002,
                        "${result.responseCode}-${result.debugMessage}",
                        purchase?.orderId ?: ""
                    )
                )
                // An owned item blocks a new purchase, so a repair pass is started to post
                // whatever is still owned. It stays subject to the five-minute throttle.
                performRepair()
            }
            else -> {
                postPurchaseFailure(result.responseCode, accountId, profileId)
                handleBillingError(profileId, result.responseCode, result.debugMessage)
            }
        }
    }

    override fun isRepairingOrder(orderId: String): Boolean {
        // An empty id never counts as repairing, so no order matches before the first repair
        // starts.
        return repairingOrderId.isNotEmpty() && repairingOrderId == orderId
    }

    override fun onRemoteOrderChecked(checkResult: Map<String, Any>) {
        // The keys match those written by buildPurchaseMap. A result without google_order_id skips
        // the repair bookkeeping but still gets the pending-state check below.
        val orderId = checkResult["google_order_id"] as String?
        if (orderId != null) {
            LogUtils.i("GooglePay", "onRemoteOrderChecked:$orderId")
            val remoteSuccess = checkResult["ok"]
            val acknowledged = checkResult["google_acknowledged"]
            // Either flag counts as success. The order must still be in the map, and only the
            // order currently in flight advances the queue.
            if (remoteSuccess == true || acknowledged == true) {
                if (purchaseMapRepairing.remove(orderId) != null) {
                    if (orderId == repairingOrderId) {
                        LogUtils.i(
                            "GooglePay",
                            "repair success:$orderId  remoteSuccess:$remoteSuccess  " +
                                    "acknowledged:$acknowledged"
                        )
                        repairing = false
                        repairOrderSerially()
                    }
                }
            } else {
                // A failed order stays in the map, so the next pass may pick the same order again.
                if (purchaseMapRepairing.containsKey(orderId) && orderId == repairingOrderId) {
                    LogUtils.e("GooglePay", "repair failed:$orderId")
                    repairing = false
                    repairOrderSerially()
                }
            }
        }
        val purchaseState = checkResult["google_purchase_state"]
        // A result still in the PENDING state asks for another repair pass, which the throttle in
        // performRepair may turn away.
        if (purchaseState == Purchase.PurchaseState.PENDING) {
            performRepair()
        }
    }

    override fun performPay(params: Map<String, Any>) {
        // Each value is cast with a non-null cast, so a missing key or a non-string value throws
        // instead of reporting an error.
        val sku = params["google_sku"] as String
        val accountId = params["google_account_id"] as String
        val profileId = params["google_profile_id"] as String
        this.accountId = accountId
        this.profileId = profileId
        LogUtils.i("GooglePay", "performPay $profileId")
        // An empty id or "0" is rejected with 74003 before the store is queried.
        if (profileId.isEmpty() || profileId == "0") {
            notifyError(
                PaymentException.create(
                    74003,
                    "profileId is null or empty. $profileId"
                )
            )
        } else {
            fetchSkuDetails(BillingClient.SkuType.INAPP, sku, profileId, accountId)
        }
    }

    private fun fetchSkuDetails(
        type: String,
        sku: String,
        profileId: String,
        accountId: String
    ) {
        LogUtils.i("GooglePay", "querySkuDetails $profileId")
        if (ensureBillingReady(billingClient)) {
            val params = SkuDetailsParams.newBuilder()
            params.setType(type)
            // Exactly one SKU is queried, so the first detail returned is the one that is bought.
            params.setSkusList(listOf(sku))
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { responseCode, skuDetailsList ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && skuDetailsList.isNotEmpty()
                ) {
                    val details = skuDetailsList[0]
                    startBillingFlow(details, profileId, accountId)
                } else {
                    handleBillingError(profileId, responseCode.responseCode, responseCode.debugMessage)
                }
            }
        }
    }

    private fun startBillingFlow(
        details: SkuDetails,
        profileId: String,
        accountId: String
    ) {
        LogUtils.i("GooglePay", "performPurchase $profileId ${details.sku}")
        // The weak reference may already be cleared, or the stored context may not wrap an
        // Activity. Either case reports 71002 and stops.
        val activity = contextRef.get()?.let { findActivity(it) }
            ?: return notifyError(
                PaymentException.create(
                    71002,
                    " Google Pay's host activity not found!"
                )
            )
        if (ensureBillingReady(billingClient)) {
            val builder = BillingFlowParams.newBuilder()
            builder.setSkuDetails(details)
            builder.setObfuscatedAccountId(accountId)
            builder.setObfuscatedProfileId(profileId)
            // Only a failed launch is handled here. A launch that goes through ends later in
            // onPurchasesUpdated.
            val responseCode = billingClient.launchBillingFlow(activity, builder.build())
            if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                handleBillingError(profileId, responseCode.responseCode, responseCode.debugMessage)
            }
        }
    }

    override fun performRepair() {
        val now = System.currentTimeMillis()
        // A call within 300000 ms of the last accepted call returns at once.
        if (now - lastRepairTime < 5 * 60 * 1000) {
            LogUtils.i(
                "GooglePay",
                "we limit invoke repair to avoid too many time repair. 60s"
            )
            return
        }
        // The timestamp is set before the in-progress check, so a call turned away because a
        // repair is running still restarts the five-minute window.
        lastRepairTime = now
        // A repair that started more than 60000 ms ago is treated as stalled, and this call goes
        // ahead anyway.
        if (repairing && now - repairStartTime < 60 * 1000) {
            LogUtils.i("GooglePay", "we are repairing order now.")
            return
        }
        LogUtils.i("GooglePay", "performRepair")
        // Cancels any delayed run already scheduled, so at most one remains queued.
        mainHandler.removeCallbacks(repairRunnable)
        if (ensureBillingReady(billingClient)) {
            // A synchronous query of owned INAPP purchases. The map is not cleared first, so
            // entries left from earlier passes stay queued.
            val purchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            if (purchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchases = purchaseResult.purchasesList
                if (!purchases.isNullOrEmpty()) {
                    LogUtils.i("GooglePay", "we will repair former purchase. size:${purchases.size}")
                    pendingPurchaseCount = 0
                    purchases.forEach {
                        // For example, three owned purchases with two PURCHASED and one PENDING
                        // add two map entries and set pendingPurchaseCount to 1.
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val orderId = it.orderId
                            this.purchaseMapRepairing[orderId] = it
                        } else {
                            pendingPurchaseCount++
                        }
                    }
                    LogUtils.i(
                        "GooglePay", "Waiting for repair order count:" +
                                "${purchaseMapRepairing.size}, " +
                                "pendingPurchaseCount:$pendingPurchaseCount"
                    )
                    repairOrderSerially()
                } else {
                    LogUtils.i("GooglePay", "very good, all purchase run well.")
                }
            } else {
                LogUtils.w("GooglePay", "queryPurchases failed.")
            }
        }
    }

    private fun repairOrderSerially() {
        LogUtils.i("GooglePay", "repairOrderSerially")
        // Once the map drains with purchases still pending, another repair is scheduled after
        // 180000 ms. That run still goes through the throttle in performRepair and returns early
        // if fewer than 300000 ms have passed since the last accepted call.
        if (purchaseMapRepairing.isEmpty()) {
            LogUtils.i(
                "GooglePay", "repairOrderSerially finish," +
                        "pendingPurchaseCount:$pendingPurchaseCount"
            )
            repairing = false
            repairStartTime = 0L
            if (pendingPurchaseCount > 0) {
                mainHandler.removeCallbacks(repairRunnable)
                mainHandler.postDelayed(repairRunnable, 3 * 60 * 1000)
            }
            return
        }
        // Only one order is in flight at a time. A new one starts when onRemoteOrderChecked clears
        // repairing, or on a later call after 60000 ms.
        if (repairing && System.currentTimeMillis() - repairStartTime < 60 * 1000) {
            LogUtils.i("GooglePay", "we are repairing order now.")
            return
        }
        repairing = true
        repairStartTime = System.currentTimeMillis()
        // Iteration order of a HashMap is not defined, so orders are not repaired in the order
        // they were bought.
        val purchase = purchaseMapRepairing.values.first()
        LogUtils.i(
            "GooglePay",
            "repairOrderSerially GPA:${purchase.orderId},orderId:${purchase.accountIdentifiers?.obfuscatedProfileId}"
        )
        repairingOrderId = purchase.orderId
        // Goes through the same poster and callback as a fresh purchase, so a PURCHASED order is
        // consumed and reported through notifySuccess.
        postPurchaseResult(purchase)
    }

    fun setPurchaseResultPoster(poster: PurchaseResultPoster?) {
        this.purchaseResultPoster = poster
    }

    private val purchaseCallback = object : ResultCallback<Purchase>() {
        override fun onSuccess(result: Purchase) {
            // The state decides the reply. PENDING reports 71005, PURCHASED is consumed,
            // UNSPECIFIED_STATE reports 71004, and any other state is ignored.
            when (result.purchaseState) {
                Purchase.PurchaseState.PENDING -> {
                    notifyError(
                        PaymentException.create(
                            71005,
                            null,
                            result.orderId
                        )
                    )
                }
                Purchase.PurchaseState.PURCHASED -> {
                    consume(result)
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    notifyError(
                        PaymentException.create(
                            71004,
                            null,
                            result.orderId
                        )
                    )
                }
                else -> {
                }
            }
        }

        override fun onFailure(thr: Throwable) {
            // Any failure reaches the listener with code 75004. A PaymentException that already
            // carries that code is passed through as it is, and anything else is replaced.
            if (thr is PaymentException &&
                thr.code == 75004
            ) {
                notifyError(thr)
            } else {
                notifyError(
                    PaymentException.create(
                        75004
                    )
                )
            }
        }
    }

    private fun postPurchaseResult(purchase: Purchase) {
        if (purchaseResultPoster != null) {
            // The account id is always read from the purchase, and the response code is always OK.
            var profileId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
            // Fall back to the developer payload when no profile id was attached.
            if (profileId.isEmpty()) {
                profileId = purchase.developerPayload ?: ""
            }
            purchaseResultPoster?.onPurchaseResult(
                BillingClient.BillingResponseCode.OK,
                purchase.accountIdentifiers?.obfuscatedAccountId ?: "",
                profileId,
                purchase,
                purchaseCallback
            )
        } else {
            LogUtils.e("GooglePay", "postPurchaseResult GooglePay need purchaseResultPoster.")
        }
    }

    private fun postPurchaseFailure(
        responseCode: Int, accountId: String, profileId: String
    ) {
        if (purchaseResultPoster != null) {
            // Sends no purchase and no callback, so the poster gets no reply on this path.
            purchaseResultPoster?.onPurchaseResult(
                responseCode, accountId, profileId, null, null
            )
        } else {
            LogUtils.e("GooglePay", "postPurchaseFail GooglePay need purchaseResultPoster.")
        }
    }

    private fun ensureBillingReady(d: BillingClient): Boolean {
        // Callers just stop when this returns false, because the 74001 error has already gone to
        // the listener.
        if (!d.isReady) {
            notifyError(
                PaymentException.create(
                    74001,
                    "Can not connect BillingClient in purchase progress."
                )
            )
            return false
        }
        return true
    }

    private fun consume(purchase: Purchase) {
        if (ensureBillingReady(billingClient)) {
            val builder = ConsumeParams.newBuilder()
            builder.setPurchaseToken(purchase.purchaseToken)
            // The purchase is reported whether or not the consume succeeded, and the consumed flag
            // in the map carries that outcome.
            billingClient.consumeAsync(builder.build()) { responseCode, purchaseToken ->
                LogUtils.i(
                    "GooglePay",
                    "consumeBill GPA:${purchase.orderId}," +
                            "orderId:${purchase.accountIdentifiers?.obfuscatedProfileId},token:${purchaseToken}"
                )
                notifySuccess(
                    buildPurchaseMap(
                        purchase,
                        responseCode.responseCode == BillingClient.BillingResponseCode.OK
                    )
                )
            }
        }
    }

    /**
     * Keys share the google_ prefix that onRemoteOrderChecked reads. The account and profile keys
     * are present only when the purchase carries account identifiers.
     */
    private fun buildPurchaseMap(purchase: Purchase, consumed: Boolean): Map<String, Any> {
        val m = HashMap<String, Any>()
        m["google_developer_payload"] = purchase.developerPayload
        m["google_acknowledged"] = purchase.isAcknowledged
        m["google_auto_renewing"] = purchase.isAutoRenewing
        m["google_order_id"] = purchase.orderId
        m["google_original_json"] = purchase.originalJson
        m["google_purchase_state"] = purchase.purchaseState
        m["google_purchase_token"] = purchase.purchaseToken
        m["google_package_name"] = purchase.packageName
        m["google_signature"] = purchase.signature
        m["consumed"] = consumed
        m["google_sku"] = purchase.sku
        purchase.accountIdentifiers?.let {
            m["google_account_id"] = it.obfuscatedAccountId ?: ""
            m["google_profile_id"] = it.obfuscatedProfileId ?: ""
        }
        return m
    }

    private fun handleBillingError(
        accountId: String,
        responseCode: Int,
        msg: String?
    ) {
        // For example, SERVICE_TIMEOUT gives 74002, ERROR gives 71002, and BILLING_UNAVAILABLE
        // falls through to 74999.
        val errCode = when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                74002
            }
            BillingClient.BillingResponseCode.ERROR -> {
                71002
            }
            else -> {
                74999
            }
        }
        // The third argument is whatever id the caller passed in, and every current caller passes
        // profileId.
        notifyError(PaymentException.create(errCode, msg, accountId))
    }

    private fun notifySuccess(map: Map<String, Any>) {
        listener()?.onSuccess(map)
    }

    /**
     * Only PaymentException is logged, and with no listener set the error is dropped.
     */
    private fun notifyError(e: Throwable) {
        if (e is PaymentException) {
            LogUtils.i("GooglePay", "notifyError code:" + e.code + ",message:" + e.message)
        }
        listener()?.onError(e)
    }
}
