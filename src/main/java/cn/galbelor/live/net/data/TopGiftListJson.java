package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The top gifters of a room.
 */
public class TopGiftListJson {
    @SerializedName("list")
    public List<LiveUserSimpleInfo> list;
}
