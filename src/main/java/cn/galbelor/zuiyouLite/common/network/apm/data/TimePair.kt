/*
 * Holds a start and an end timestamp, and dur is their difference: start 100 and end 350 give 250.
 */
package cn.galbelor.zuiyouLite.common.network.apm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimePair(
        @SerializedName("start")
        var start: Long = 0,
        @SerializedName("end")
        var end: Long = 0
) {
    /**
     * 耗时.
     */
    val dur: Long
        get() = end - start
}
