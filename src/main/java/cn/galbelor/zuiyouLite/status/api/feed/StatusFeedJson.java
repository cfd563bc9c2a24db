/*
 * Gson fills one status feed page: the raw post array, the more flag, per-network video and image
 * quality, and the load settings. postVisitableList turns the array into PostContent items through
 * PostUtil.
 */
package cn.galbelor.zuiyouLite.status.api.feed;

import app.data.callback.PostContent;

import cn.galbelor.zuiyouLite.json.config.ImageLoadConfig;
import cn.galbelor.zuiyouLite.json.config.VideoLoadConfig;
import cn.galbelor.zuiyouLite.json.post.PostUtil;
import cn.galbelor.zuiyouLite.status.api.config.StatusQualityConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * One page of the status feed, with the quality and load settings the server wants now.
 */
public class StatusFeedJson {
    @SerializedName("list")
    public JSONArray list;

    @SerializedName("more")
    public int more;

    @SerializedName("video_quality")
    public StatusQualityConfig statusVideoQuality;

    @SerializedName("img_quality")
    public StatusQualityConfig statusImageQuality;

    @SerializedName("video_load_config")
    public VideoLoadConfig videoLoadConfig;

    @SerializedName("image_load_config")
    public ImageLoadConfig imageLoadTypeData;

    public List<PostContent> postVisitableList() {
        // A page without a list yields null rather than an empty list, so callers must check for
        // null.
        return list == null ? null : PostUtil.convertToPostList(list);
    }
}
