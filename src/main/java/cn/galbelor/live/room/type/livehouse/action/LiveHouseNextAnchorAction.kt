/*
 * Public JVM fields carry the message's JSON names, and @Keep stops shrinking from renaming or
 * removing them, so a parser can fill them by name.
 */
package cn.galbelor.live.room.type.livehouse.action

import androidx.annotation.Keep

/**
 * A live house announces its next anchor (message 1130): when, and who.
 */
@Keep
class LiveHouseNextAnchorAction {
    @JvmField var action_type: Int = 0
    @JvmField var id: Long = 0
    @JvmField var sid: Long = 0
    @JvmField var message: String? = null
    @JvmField var time_left: Long = 0
    @JvmField var duration: Long = 0
    @JvmField var next_anchor: Long = 0
    @JvmField var next_anchor_name: String? = null

    /**
     * Leaves out id, message and next_anchor_name, so logs show only the timing and the anchor
     * ids.
     */
    override fun toString(): String =
        "LiveHouseNextAnchorAction(action_type=$action_type, sid=$sid, time_left=$time_left, duration=$duration, next_anchor=$next_anchor)"
}
