package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Rooms found for a PK.
 */
public class PKSearchResult {
    @SerializedName("list")
    public List<PKUser> list;
}
