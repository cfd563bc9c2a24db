package notification;

import android.content.Context;

import app.net.apiconfig.ApiClient;
import cn.galbelor.zuiyouLite.api.post.PostListService;
import cn.galbelor.zuiyouLite.json.post.LocalPushPostJson;
import push.notify.PushDataHelper;
import push.notify.ShowNotificationWorkScheduler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * The new-user local push: asks the server for the posts picked for a new member and keeps the
 * first as a push waiting to be shown, which the periodic show work posts while the app is in the
 * background.
 */
public final class LocalPushScheduler {
    private LocalPushScheduler() {
    }

    /** round counts the pushes already scheduled for this member (0 at the first start). */
    public static void schedule(int round, Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("round", round);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.create(PostListService.class).loadLocalPushNewUser(params)
                .subscribeOn(Schedulers.io())
                .subscribe(json -> keep(json), Throwable::printStackTrace);
    }

    private static void keep(LocalPushPostJson json) {
        try {
            keepFirst(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void keepFirst(LocalPushPostJson json) throws JSONException {
        JSONArray list = json == null ? null : json.jsonArray;
        JSONObject post = list == null ? null : list.optJSONObject(0);
        if (post == null) {
            return;
        }
        long postId = post.optLong("id");
        JSONObject alert = new JSONObject().put("body", post.optString("content"));
        JSONObject push = new JSONObject()
                .put("id", postId)
                .put("msg_id", "local_" + postId)
                .put("type", 2)
                .put("aps", new JSONObject().put("alert", alert));
        PushDataHelper.INSTANCE.postSave("local_" + postId, push.toString());
        ShowNotificationWorkScheduler.INSTANCE.scheduleWork();
    }
}
