/*
 * Extends LiveUserSimpleInfo with heat and sid, both defaulting to zero.
 */
package cn.galbelor.live.net.data

import androidx.annotation.Keep

@Keep
class LiveRoomUserInfo : LiveUserSimpleInfo() {
    var heat: Long = 0
    var sid: Long = 0
}
