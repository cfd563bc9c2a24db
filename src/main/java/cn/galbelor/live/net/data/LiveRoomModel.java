package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Rooms the live square recommends beside its list.
 */
public class LiveRoomModel {
    @SerializedName("list")
    public List<LiveSquareItem> list;
}
