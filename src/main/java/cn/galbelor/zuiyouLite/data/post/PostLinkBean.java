package cn.galbelor.zuiyouLite.data.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A link shown under a post: its title, the deep links tried in order, and the web page used when
 * there are none.
 */
public class PostLinkBean implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("deeplinks")
    public List<String> deepLinks;

    @SerializedName("click_url")
    public String clickUrl;

    @SerializedName("activity_id")
    public long activityId;
}
