package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Games offered in a room.
 */
public class GameEntryModel {
    @SerializedName("list")
    public List<LiveGameModel> list;
}
