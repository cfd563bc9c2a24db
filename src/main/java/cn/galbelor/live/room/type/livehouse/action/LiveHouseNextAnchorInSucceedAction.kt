package cn.galbelor.live.room.type.livehouse.action

import androidx.annotation.Keep

/**
 * The next anchor of a live house is on (message 1131): the room and its new session.
 */
@Keep
class LiveHouseNextAnchorInSucceedAction {
    @JvmField var room_id: Long = 0
    @JvmField var sid: Long = 0
    @JvmField var mid: Long = 0

    override fun toString(): String = "LiveHouseNextAnchorInSucceedAction(room_id=$room_id, sid=$sid, mid=$mid)"
}
