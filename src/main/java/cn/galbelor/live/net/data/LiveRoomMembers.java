package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Who is watching a room, as its top bar shows them: the top giver, the nobles, then the rest. */
public class LiveRoomMembers {
    @SerializedName("supremacy")
    public LiveUserSimpleInfo supremacy;
    @SerializedName("nobility_list")
    public List<LiveUserSimpleInfo> nobility_list;
    @SerializedName("users")
    public List<LiveUserSimpleInfo> users;
    @SerializedName("total")
    public long total;
}
