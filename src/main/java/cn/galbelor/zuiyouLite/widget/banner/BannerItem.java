package cn.galbelor.zuiyouLite.widget.banner;

import com.google.gson.annotations.SerializedName;

/**
 * One banner page: its image (url) and the link it opens (link), with the activity id it reports.
 */
public class BannerItem {
    @SerializedName("activity_id")
    public long id;
    @SerializedName("img")
    public String url;
    @SerializedName("scheme")
    public String link;
}
