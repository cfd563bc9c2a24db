/*
 * Gson-mapped config with an app list plus freq, interval and check count values. Keep stops
 * shrinking tools from removing or renaming the class.
 */
package cn.galbelor.zuiyouLite.json.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppDetectList(
    @SerializedName("app_list")
    val appList: ArrayList<String>?,
    @SerializedName("freq")
    val freq: Int = 0,
    @SerializedName("interval")
    val interval: Int = 0,
    @SerializedName("check_cnt")
    val checkCnt: Int = 10
)
