package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The slides of the live square.
 */
public class IndexSlideModel {
    @SerializedName("list")
    public List<LiveBannerItemModel> list;
}
