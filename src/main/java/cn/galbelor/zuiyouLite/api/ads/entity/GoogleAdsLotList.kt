/*
 * Gson-mapped entry in adslot_list that pairs an ad slot id with a mode and a limit.
 */
package cn.galbelor.zuiyouLite.api.ads.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoogleAdsLotList(
    @SerializedName("mode")
    var mode: Int?,

    @SerializedName("limit")
    var limit: Int?,

    @SerializedName("adslot")
    var adslot: String?
)
