/*
 * Wraps the url list of a liveAspect_low entry; @Keep preserves it for parsing.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

@Keep
data class LiveAspectLow(
    val urls: List<String>
)
