package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Rooms recommended for a PK.
 */
public class PKRecommendModel {
    @SerializedName("list")
    public List<PKUser> list;
}
