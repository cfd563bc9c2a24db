package cn.galbelor.live.room.type

import com.google.gson.annotations.SerializedName

/**
 * What kind of room a live room is, as the room's "type" field names it.
 */
enum class RoomType {
    @SerializedName("0")
    GENERAL,

    @SerializedName("1")
    ANCHOR_GAME,

    @SerializedName("2")
    ROBOT_GAME,

    @SerializedName("3")
    LIVE_HOUSE
}
