package cn.galbelor.zuiyouLite.json.post;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a new post: the post as it now stands.
 */
public class PublishPostJson {
    @SerializedName("post")
    public PostDataBean postDataBean;
}
