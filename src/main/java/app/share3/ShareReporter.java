/*
 * Sends share analytics. reportShare and buildShareEvent assemble a JSON event, and
 * sendShareReport posts it to the share service off the main thread and saves any returned point
 * increment to common preferences. Invite clicks go to StatLogger, and two lookups turn numeric
 * share codes into names.
 */
package app.share3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.share.ShareService;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.json.ShareReportJson;

import java.util.HashMap;
import java.util.Map;

import app.net.apiconfig.ApiClient;

import app.task.scheduler.AppScheduler;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

import analytics2.StatLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareReporter {
    public ShareReporter() {
    }

    public static ShareReporter getInstance() {
        return ShareReporter.InstanceHolder.getInstance();
    }

    /**
     * Unknown codes return null. The codes are not contiguous: 7 to 11 have no name, and copy link
     * is 1004.
     */
    public static String getChannelName(int channel) {
        if (1 == channel) {//WhatsApp
            return "whatsapp";
        }
        if (2 == channel) {//Line
            return "line";
        }
        if (3 == channel) {//IG
            return "ins_link";
        }
        if (4 == channel) {//IG图片
            return "ins_media";
        }
        if (5 == channel) {//Messenger
            return "messenger";
        }
        if (6 == channel) {//Facebook
            return "facebook";
        }
        if (13 == channel) {//FaceBook Story
            return "facebook_story";
        }
        if (14 == channel) {//IG Story
            return "ins_story";
        }
        if (15 == channel) {//短信
            return "sms";
        }
        if (12 == channel) {//默认
            return "default";
        }
        if (1004 == channel) {//复制链接
            return "copy_link";
        }
        if (16 == channel) {
            return "telegram";
        }
        return null;
    }

    /**
     * Uses its own code set, where 7 is Copylink while getChannelName uses 1004; any unlisted code
     * gives "Others".
     */
    public String getShareLabel(int shareType) {
        switch (shareType) {
            case 1:
                return "WhatsApp";
            case 2:
                return "Line";
            case 5:
                return "messenger";
            case 6:
                return "Facebook";
            case 7:
                return "Copylink";
            default:
                return "Others";
        }
    }

    /**
     * Sends a click event under live/invitebutton with the channel and mid as parameters.
     */
    public void reportInviteClick(String channel, long mid) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channel", channel);
        params.put("mid", mid);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "live", "invitebutton", params);
    }

    /**
     * A zero rid is left out, and a zero otype leaves out both otype and oid. An empty from
     * becomes "" and an empty button is left out. Example: reportShare("post", 5, 0, null,
     * "whatsapp", "x") gives type post, pid 5, from "", button x and to whatsapp, plus whatever
     * addMixFeedTag adds.
     */
    public final void buildShareEvent(String type, long pid, long rid, int otype, long oid, String from, String to, String button) {
        JSONObject jocontent = new JSONObject();
        try {
            jocontent.put("type", type);
            jocontent.put("pid", pid);
            if (rid != 0) {
                jocontent.put("rid", rid);
            }
            if (otype != 0) {
                jocontent.put("oid", oid);
                jocontent.put("otype", otype);
            }
            if (TextUtils.isEmpty(from)) {
                jocontent.put("from", "");
            } else {
                jocontent.put("from", from);
            }
            if (!TextUtils.isEmpty(button)) {
                jocontent.put("button", button);
            }
            jocontent.put("to", to);
            // Receives the raw from value, not the "" put in its place.
            MixFeedTabManager.addMixFeedTag(from, jocontent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendShareReport(jocontent);
    }

    public void reportShare(String type, long pid, long rid, String from, String to,@NonNull String button) {
        // Passes zero otype and oid, so the object fields are always left out.
        buildShareEvent(type, pid, rid, 0, 0, from, to, button);
    }

    public final void sendShareReport(JSONObject jocontent) {
        ShareService service = ApiClient.create(ShareService.class);
        // The request runs on the I/O scheduler, and its result is handled on AppScheduler's
        // scheduler.
        service.shareReport(jocontent).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<ShareReportJson>() {
            @Override
            public void call(ShareReportJson json) {
                // A null body or a negative incPoint leaves the stored value unchanged; failures
                // go to the empty error action and are dropped.
                if (json != null && json.incPoint >= 0) {
                    AppStorage.getCommonPrefs().edit().putInt("key_show_share_point", json.incPoint).apply();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        public static ShareReporter instance = new ShareReporter();

        public static ShareReporter getInstance() {
            return instance;
        }
    }
}
