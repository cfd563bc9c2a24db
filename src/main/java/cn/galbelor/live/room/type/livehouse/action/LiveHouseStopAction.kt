package cn.galbelor.live.room.type.livehouse.action

import androidx.annotation.Keep

/**
 * A live house stops its current anchor's session (message 1132): why, and who comes next.
 */
@Keep
class LiveHouseStopAction {
    @JvmField var action_type: Int = 0
    @JvmField var id: Long = 0
    @JvmField var sid: Long = 0
    @JvmField var time_left: Long = 0
    @JvmField var duration: Long = 0
    @JvmField var reason: String? = null
    @JvmField var message: String? = null
    @JvmField var text: String? = null
    @JvmField var msg: String? = null
    @JvmField var name: String? = null
    @JvmField var next_anchor: Long = 0

    override fun toString(): String = "LiveHouseStopAction(sid=$sid, msg=$msg, next_anchor=$next_anchor)"
}
