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

    @SerializedName("item_type")
    public long item_type;

    @SerializedName("tips")
    public List<cn.galbelor.live.gift.model.BagTipModel> tips;

    /** Whether the group has items the member has not seen yet (1). */
    @SerializedName("newbag")
    public int newbag;
}
