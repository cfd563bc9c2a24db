/*
 * Mutable data holder with three nullable Long fields: mid, uid and status.
 */
package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep

@Keep
data class RoomManagerBriefInfo(
    var mid: Long?,
    var uid: Long?,
    var status: Long?,
)
