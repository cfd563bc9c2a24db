/*
 * Gson model that pairs a "preview" comment with a "list" of comments. Both serialization
 * callbacks are empty, so no post-processing runs on either side.
 */
package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import java.util.List;

import app.json.SerializationCallbacks;

import com.google.gson.annotations.SerializedName;

public class SubCommentsJson implements SerializationCallbacks {

    @SerializedName("preview")
    public CommentBean mainCommentsBean;

    @SerializedName("list")
    public List<CommentBean> commentList;

    @Override
    public void finishDeserialization() {

    }

    @Override
    public void finishSerialization() {

    }
}
