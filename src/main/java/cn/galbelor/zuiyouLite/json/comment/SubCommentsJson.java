package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import java.util.List;

import app.json.SerializationCallbacks;

import th.c_2;

/**
 * Both callbacks are empty, so nothing is derived or checked once the fields are filled.
 */
public class SubCommentsJson implements SerializationCallbacks {

    @c_2("preview")
    public CommentBean mainCommentsBean;

    @c_2("list")
    public List<CommentBean> commentList;

    @Override
    public void finishDeserialization() {

    }

    @Override
    public void finishSerialization() {

    }
}
