package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The operation banners shown in a room: each a picture, opening a page when tapped. */
public class OpBannerInfo {
    @SerializedName("list")
    public List<OpBannerItem> list;

    public static class OpBannerItem {
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("h5_url")
        public String h5Url;
    }
}
