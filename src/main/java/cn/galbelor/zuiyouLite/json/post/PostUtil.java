package cn.galbelor.zuiyouLite.json.post;

import app.data.callback.PostContent;
import app.json.JsonHelper;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean;
import cn.galbelor.zuiyouLite.data.post.live.LivePostDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the "list" array of a post-list reply into list items: live entries (c_type 200) become
 * LivePostDataBean, ad entries (those carrying their ad slot "list") AdsPostDataBean, every other
 * entry a PostDataBean.
 */
public class PostUtil {
    public static final int C_TYPE_LIVE = 200;

    public static List<PostContent> convertToPostList(JSONArray jsonArray) {
        List<PostContent> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PostContent post;
            if (item.optInt("c_type") == C_TYPE_LIVE) {
                post = JsonHelper.fromJsonObject(item, LivePostDataBean.class);
            } else if (item.optJSONArray("list") != null) {
                post = JsonHelper.fromJsonObject(item, AdsPostDataBean.class);
            } else {
                post = JsonHelper.fromJsonObject(item, PostDataBean.class);
            }
            if (post != null) {
                list.add(post);
            }
        }
        return list;
    }
}
