package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's bag, item groups by kind.
 */
public class BagModel {
    @SerializedName("groups")
    public List<BagGroup> groups;
}
