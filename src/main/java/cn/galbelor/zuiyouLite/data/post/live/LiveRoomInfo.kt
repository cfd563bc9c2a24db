/*
 * Immutable live room record whose field names @Keep preserves through shrinking.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

@Keep
data class LiveRoomInfo(
    val cover: Long,
    val ct: Long,
    val id: Long,
    val mid: Long,
    val times: Long,
    val title: String,
    val ut: Long
)
