package cn.galbelor.live.room.type.livehouse.model

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject

/**
 * Where a finished live house session sends its viewers: the house room and its anchor.
 */
@Keep
class LiveHouseJumpInfo {
    @JvmField
    var roomId: Long = 0

    @JvmField
    var sid: Long = 0

    @JvmField
    var mid: Long = 0

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): LiveHouseJumpInfo = LiveHouseJumpInfo().apply {
            roomId = json.getLongValue("room_id")
            sid = json.getLongValue("sid")
            mid = json.getLongValue("mid")
        }
    }
}
