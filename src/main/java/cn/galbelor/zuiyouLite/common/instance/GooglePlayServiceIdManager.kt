/*
 * Reads the Google Play advertising ID once and keeps it in the shared `advertisingId` field. It
 * first checks synchronously that Play services are available. It then reads the ID on an IO
 * thread and returns without waiting, so callers see an empty ID until that read finishes. Any
 * failure is stored in `errorMessage` and reported.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.content.Context
import analytics.log.ErrorLogger
import analytics.log.XlogLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import rx.schedulers.Schedulers
import rx.Observable

object GooglePlayServiceIdManager {
    /**
     * GooglePlayService ID
     */
    var advertisingId: String = ""

    var errorMessage: String = ""

    fun updateGooglePlayServiceId(context: Context) {
        // An ID is stored only after a successful read, so a non-empty value ends the work here;
        // while it stays empty, every call tries again.
        if (advertisingId.isNotEmpty()) {
            return
        }
        val googleApi = GoogleApiAvailabilityLight.getInstance()

        val resultCode = googleApi.isGooglePlayServicesAvailable(context)
        if (resultCode != ConnectionResult.SUCCESS) {
            errorMessage = "Google play services is not available"
            ErrorLogger.report(errorMessage)
            return
        }
        // `getAdvertisingIdInfo` blocks and may not run on the main thread, so
        // `observeOn(Schedulers.io())` moves the `doOnNext` body onto an IO thread.
        Observable.just(true)
                .observeOn(Schedulers.io()).doOnNext {
                    try {
                        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        // A null ID becomes an empty string, which leaves the next
                        // `updateGooglePlayServiceId` call free to fetch again.
                        advertisingId = info.id ?: ""
                    } catch (e: Exception) {
                        errorMessage = e.message.toString()
                        XlogLogger.logError(TAG, errorMessage)
                        ErrorLogger.report(errorMessage)
                    }
                }.subscribe()
    }

    const val TAG = "GooglePlayServiceIdManager"
}
