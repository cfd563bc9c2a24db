/*
 * Gson-mapped root of the ads configuration, holding the Google SDK section under "google_sdk".
 */
package cn.galbelor.zuiyouLite.api.ads.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsGlobalConfig(
    @SerializedName("google_sdk")
    var googleAdsConfig: GoogleAdsConfig?
)
