package cn.galbelor.zuiyouLite.common.network.apm.data

import androidx.annotation.Keep
import th.c_2

/**
 * dur is end minus start, e.g. start 100 and end 350 give 250.
 */
@Keep
data class TimePair(
        @c_2("start")
        var start: Long = 0,
        @c_2("end")
        var end: Long = 0
) {
    /**
     * 耗时.
     */
    val dur: Long
        get() = end - start
}
