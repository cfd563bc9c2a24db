package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The banner row of the live square.
 */
public class LiveBannerModel {
    @SerializedName("banner_list")
    public List<LiveBannerItemModel> banner_list;
}
