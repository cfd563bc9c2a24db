package cn.galbelor.zuiyouLite.data.member;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The live room a member is broadcasting in now: its session id and the room it leads to.
 */
public class LiveSessionInfoToRoom implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("room_id")
    public long roomId;
}
