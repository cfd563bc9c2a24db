package cn.galbelor.live.room.type

import com.google.gson.annotations.SerializedName

/**
 * What kind of room a live room is, as the room's "type" field names it.
 */
enum class RoomType(val type: Int) {
    @SerializedName("0")
    GENERAL(0),

    @SerializedName("1")
    ANCHOR_GAME(1),

    @SerializedName("2")
    ROBOT_GAME(2),

    @SerializedName("3")
    LIVE_HOUSE(3)
}
