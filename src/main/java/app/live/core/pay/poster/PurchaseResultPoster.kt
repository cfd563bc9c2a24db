package app.live.core.pay.poster

import app.live.core.net.ResultCallback
import com.android.billingclient.api.Purchase

/** Sends the outcome of a store purchase to the server, which credits the coins. */
interface PurchaseResultPoster {
    fun onPurchaseResult(responseCode: Int, accountId: String, profileId: String, purchase: Purchase?, callback: ResultCallback<Purchase>?)
}
