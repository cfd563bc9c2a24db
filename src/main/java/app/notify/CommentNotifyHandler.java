/*
 * Turns a comment-type notify payload into a NotifyItem and saves it through NotifyRecordStore.
 * Subtypes outside a fixed set are dropped. For the rest, the builder is filled in order:
 * top-level fields, then the src comment, then (for subtypes 40 and 1060) the new comment, then
 * the counters array via PushNotifyHandler.applyCounters.
 */
package app.notify;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import app.json.JsonHelper;
import app.notify.store.NotifyRecordStore;
import app.notify3.NotifyItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentNotifyHandler {

    public static void handleCommentNotify(JSONObject object) {
        int notifySub = object.optInt("subtype");
        // Only subtypes 10, 1020, 40, 90, 1040, 1050 and 1060 continue. Any other value, including
        // a missing subtype read as 0, returns without saving.
        if (notifySub != 10 && notifySub != 1020
                && notifySub != 40
                && notifySub != 90 && notifySub != 1040
                && notifySub != 1050 && notifySub != 1060) {
            return;
        }
        JSONArray counter = object.optJSONArray("counters");
        JSONObject newc = object.optJSONObject("new");
        JSONObject src = object.optJSONObject("src");
        JSONObject member = object.optJSONObject("member");
        long ct = object.optLong("ct");
        long toMid = object.optLong("to_mid");
        int type = object.optInt("type");

        NotifyItem.NotifyItemBuilder builder = new NotifyItem.NotifyItemBuilder();
        builder.setType(type)
                .setSubtype(notifySub)
                .setMember(member)
                .setOwner(toMid)
                .setSrc(src)
                .setNewData(newc)
                .setTime(ct);
        // The src comment gives the item its id (commentId) and its pid (postId).
        CommentBean c = JsonHelper.fromJsonObject(src, CommentBean.class);
        builder.setId(c.commentId).setPid(c.postId);

        // For subtypes 40 and 1060, rid and prid describe the new comment, and if new is absent
        // they stay unset. Every other subtype copies them from the src comment.
        if (notifySub == 40 || notifySub == 1060) {
            if (newc != null) {
                CommentBean rc = JsonHelper.parseObject(JsonHelper.toJsonString(newc), CommentBean.class);
                // Prefixing an empty string stores a null reviewContent as the text "null" rather
                // than a null content.
                builder.setContent("" + rc.reviewContent);
                builder.setRid(rc.commentId).setPrid(rc.parentCommentId);
            }
        } else {
            builder.setRid(c.commentId).setPrid(c.parentCommentId);
        }

        List<ServerImageBean> list = c.serverImages;
        // Only the first server image's id is kept, as vid.
        if (list != null && list.size() > 0) {
            builder.setVid(c.serverImages.get(0).id);
        }
        if (!TextUtils.isEmpty(c.reviewContent)) {
            builder.setBrief(c.reviewContent);
        }
        PushNotifyHandler.applyCounters(counter, builder);
        NotifyRecordStore.saveNotify(builder.build());
    }
}
