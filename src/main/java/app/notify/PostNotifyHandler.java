/*
 * Turns a post-type notify payload into a NotifyItem and saves it through NotifyRecordStore. After
 * the subtype filter, an empty member name is filled with a fixed default. Top-level fields are
 * copied into the builder, and src is parsed as the post for ids, first image, text and a video
 * flag. For some subtypes, reply content is taken from new. Finally the counters array is applied
 * through PushNotifyHandler.applyCounters.
 */
package app.notify;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import app.json.JsonHelper;
import app.notify.store.NotifyRecordStore;
import app.notify3.NotifyItem;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostNotifyHandler {

    public static void handlePostNotify(JSONObject object) {
        int notifySub = object.optInt("subtype");
        // Accepted subtypes are 10, 40, 1010, 60, 1030, 90 and 1060. Anything else, including a
        // missing subtype read as 0, is dropped.
        if (notifySub != 10 && notifySub != 40
                && notifySub != 1010 && notifySub != 60
                && notifySub != 1030 && notifySub != 90 && notifySub != 1060) {
            return;
        }
        JSONArray counter = object.optJSONArray("counters");
        JSONObject newc = object.optJSONObject("new");
        JSONObject src = object.optJSONObject("src");
        JSONObject member = object.optJSONObject("member");
        // The member JSON is edited in place before it reaches the builder. A member whose name
        // key is missing or empty therefore gets the fixed default name added.
        if (member != null && TextUtils.isEmpty(member.optString("name"))) {
            try {
                member.put("name", "SelsavikUser");
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        long ct = object.optLong("ct");
        long toMid = object.optLong("to_mid");
        int type = object.optInt("type");
        NotifyItem.NotifyItemBuilder builder = new NotifyItem.NotifyItemBuilder();
        builder.setType(type)
                .setSubtype(notifySub)
                .setMember(member)
                .setSrc(src)
                .setOwner(toMid)
                .setTime(ct);
        // newData is set only when new exists; otherwise the builder keeps its own default.
        if (newc != null) {
            builder.setNewData(newc);
        }
        PostDataBean p = JsonHelper.fromJsonObject(src, PostDataBean.class);
        // Both id and pid are the post id, because the item's subject is the post itself.
        builder.setId(p.postId).setPid(p.postId);
        // For subtypes 40, 90 and 1060, a present new object is parsed as a comment to supply
        // content and rid. Unlike the comment handler, prid is left unset here.
        if (newc != null && (notifySub == 40 || notifySub == 90 || notifySub == 1060)) {
            CommentBean rc = JsonHelper.parseObject(JsonHelper.toJsonString(newc), CommentBean.class);
            builder.setContent("" + rc.reviewContent);
            builder.setRid(rc.commentId);
        }
        List<ServerImageBean> list = p.images;
        if (list != null && list.size() > 0) {
            builder.setVid(p.images.get(0).id);
        }
        if (!TextUtils.isEmpty(p.content)) {
            builder.setBrief(p.content);
        }
        Map<String, ServerVideoBean> jsonMap = p.videoJsons;
        // vote becomes 1 when the post has at least one video entry; otherwise it stays as built.
        if (jsonMap != null && jsonMap.size() > 0) {
            builder.setVote(1);
        }
        PushNotifyHandler.applyCounters(counter, builder);
        NotifyRecordStore.saveNotify(builder.build());
    }
}
