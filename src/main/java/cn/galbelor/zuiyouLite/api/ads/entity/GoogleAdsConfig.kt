/*
 * Gson-mapped Google ads settings: slot lists, an enable flag, a limit, a timeout and a retry
 * count that the getter caps.
 */
package cn.galbelor.zuiyouLite.api.ads.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoogleAdsConfig(
    @SerializedName("adslot_list")
    var adslot_list: List<GoogleAdsLotList>?,

    @SerializedName("adslots")
    var adslots: List<String>?,

    @SerializedName("enable")
    var enable: Boolean?,

    @SerializedName("limit")
    var limit: Int?,

    @SerializedName("timeout")
    var timeout: Long?,

    @SerializedName("retry_cnt")
    private var _retryCnt: Int? = 0
) {
    /**
     * The getter reads _retryCnt, not this backing field: null gives 0, 5 gives 3, 2 gives 2.
     */
    var retryCnt: Int = _retryCnt ?: 0 // 请求失败后重试次数
        get() = if (_retryCnt == null) 0 else (if (_retryCnt!! >= 3) 3 else _retryCnt!!)
        set(value) {
            field = value
        }
}
