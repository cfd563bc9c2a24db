package cn.galbelor.zuiyouLite.json.post;

import app.data.callback.PostContent;

import cn.galbelor.zuiyouLite.json.config.ImageLoadConfig;
import cn.galbelor.zuiyouLite.json.config.VideoLoadConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * One page of the home feed, with the video and image load settings the server sends beside it.
 */
public class RecommendPostListJson {
    @SerializedName("list")
    public JSONArray jsonArray;

    @SerializedName("more")
    public int more;

    @SerializedName("has_post_evaluate_info")
    public boolean hasPostEvaluateInfo;

    @SerializedName("video_load_config")
    public VideoLoadConfig videoLoadConfig;

    @SerializedName("image_load_type")
    public ImageLoadConfig imageLoadTypeData;

    public List<PostContent> postVisitableList() {
        return PostUtil.convertToPostList(jsonArray);
    }
}
