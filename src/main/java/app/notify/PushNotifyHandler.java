/*
 * Routes raw notify payload strings by their type: member, post and comment payloads go to their
 * handlers, and every other type is treated as a list of push entries. dispatchNotify is
 * synchronized on the class, so payloads pass through it one at a time. handlePushList reports
 * receipt stats for type 2 entries. For types 4, 61 and 2 that carry aps with a non-empty alert
 * body, it parses a PushMessage. Only types 4 and 61 reach PushManager. applyCounters is shared by
 * the post and comment handlers.
 */
package app.notify;

import android.text.TextUtils;

import cn.melsania.push.PushMessage;

import alert.AlertConfig;
import app.json.JsonHelper;
import app.notify3.NotifyItem;
import app.push.notify.PushStatReporter;
import analytics.log.XlogLogger;
import app.push2.PushManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifyHandler {

    private static final String TAG = "NotifyHandler";

    /*推送列表*/
    public static void handlePushList(JSONArray list) {
        if (list == null || list.length() == 0) {
            XlogLogger.logDebug(TAG, "empty push list");
            return;
        }
        for (int j = 0; j < list.length(); j++) {
            // Every entry must hold a data object. A null entry or missing data throws a
            // NullPointerException, which stops the loop and propagates out of dispatchNotify.
            JSONObject view = list.optJSONObject(j);
            JSONObject data = view.optJSONObject("data");
            JSONObject aps = data.optJSONObject("aps");
            int type = data.optInt("type");
            // The type 2 receipt stat is sent before the aps check, so it goes out even for
            // entries skipped later. A failing report is only logged.
            if (type == 2) {
                try {
                    PushStatReporter.reportStat(
                            100,
                            "",
                            "zy",
                            "",
                            "",
                            -1,
                            JsonHelper.toJsonString(view),
                            null);
                } catch (Throwable throwable) {
                    XlogLogger.logError(TAG, "report push recv crash:" + throwable.getMessage());
                }
            }
            if (aps == null) {
                continue;
            }
            if (type == 4 || type == 61 || type == 2) {
                try {
                    // The entry type is written into aps so it travels with the object handed to
                    // PushMessage.commonParser.
                    aps.put("type", type);
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                }
                // The alert settings sit in a nested aps object inside aps. An entry whose alert
                // body is empty is skipped.
                JSONObject alertObj = aps.optJSONObject("aps");
                AlertConfig config = new AlertConfig(alertObj);
                if (TextUtils.isEmpty(config.body)) {
                    continue;
                }
                PushMessage pm = PushMessage.commonParser(aps, "zy");
                // A parsed type 2 message is never dispatched, only logged.
                if (type == 4 || type == 61) {
                    PushManager.getInstance().dispatchMessage(1, "zy", pm);
                } else {
                    if (type == 2) {
                        XlogLogger.logInfo(TAG, "dispatch post push:" + data);
                    }
                }
            }
        }
    }

    //推送消息中的counters统计字段
    public static void applyCounters(JSONArray counter, NotifyItem.NotifyItemBuilder builder) {
        // Counters are applied in array order, so a type that appears twice keeps its last count.
        // Unknown types are ignored, and a null element throws a NullPointerException.
        if (counter == null || counter.length() <= 0) {
            return;
        }
        for (int i = 0; i < counter.length(); i++) {
            JSONObject item = counter.optJSONObject(i);
            int num = item.optInt("count");
            int ct = item.optInt("type");
            switch (ct) {
                case 10:
                    //评论数
                    builder.setReview(num);
                    break;
                case 30:
                    //被赞数
                    builder.setLike(num);
                    break;
                case 40:
                    //被分享数
                    builder.setShare(num);
                    break;
                case 50:
                    builder.setDanmaku(num);
                    break;
                case 60:
                    builder.setCount(num);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Because this is synchronized, two payloads are never parsed and stored through this method
     * at the same time.
     */
    public static synchronized void dispatchNotify(String result) {
        XlogLogger.logDebug(TAG, result);
        JSONObject payload = JsonHelper.parseJsonObject(result);
        //解析通知
        int notifyType = payload.optInt("type");
        // Types 111, 100 and 110 select the member, post and comment handlers. Every other type,
        // including a missing one read as 0, is read as a wrapper around a list array. A missing
        // list only logs "empty push list".
        if (notifyType == 111) {
            //MEMBER
            MemberNotifyHandler.handleMemberNotify(payload);
        } else if (notifyType == 100) {
            //POST
            PostNotifyHandler.handlePostNotify(payload);
        } else if (notifyType == 110) {
            //COMMENT
            CommentNotifyHandler.handleCommentNotify(payload);
        } else {
            //其他类型按push列表处理
            handlePushList(payload.optJSONArray("list"));
        }
    }
}
