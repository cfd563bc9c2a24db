package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One kind of bag items.
 */
public class BagGroup {
    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("items")
    public List<Bag> items;
}
