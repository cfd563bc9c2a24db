package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One banner page: its image and link; type 2 also shows the top three of a ranking.
 */
public class LiveBannerItemModel {
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;
    @SerializedName("banner_type")
    public int banner_type;
    @SerializedName("top_list")
    public List<LiveUserModel> top_list;
}
