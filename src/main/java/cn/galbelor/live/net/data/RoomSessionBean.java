package cn.galbelor.live.net.data;

import cn.galbelor.live.room.type.RoomType;
import com.google.gson.annotations.SerializedName;

/**
 * The session of the signed-in anchor's own room, as creating or starting it returns it: the room
 * (owner, title, cover) and its type.
 */
public class RoomSessionBean extends RoomInfo.RoomBean {
    @SerializedName("type")
    public RoomType roomType = RoomType.GENERAL;
}
