/*
 * Reacts to push messages. On arrival it records each message. On a notification click it clears
 * that notification's tracking state, picks a MainActivity screen from the message type and JSON
 * content, and launches it. Type 2 messages are also stored in PushSiftStore, which keeps their
 * ids for duplicate checks and for the latest recommendation time. The launch is posted to the
 * main looper with a 200 ms delay, so NotificationCenter hears of the message before the activity
 * actually starts.
 */
package push;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.json.JsonHelper;
import app.notify.ChatMessageHandler;
import app.push.NotificationCenter;
import app.push.notify.NotifyIdTracker;
import app.push.notify.NotifyRecordStore;
import app.push2.PushManager;

import cn.melsania.push.PushMessage;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.app.OpenActivityUtils.ActivityType;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.LongStateHolder;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;

import org.json.JSONObject;

public final class PushMessageHandler {


    /**
     * Null messages are ignored; every other message goes to the notify record store before the
     * type-specific step.
     */
    public static void handleMessage(PushMessage message) {
        if (message == null) {
            return;
        }

        NotifyRecordStore.recordMessage(message);
        final int type = message.type;
        if (2 == type) {
            PushSiftStore.recordPushMessage(message.id, type);
        }
    }

    /**
     * Handles a tapped notification in a fixed order: report the status change, parse the content,
     * log the click, drop the notification's id and record, save the message, then route.
     */
    public static void handleNotificationClick(PushMessage message) {
        if (message == null) {
            return;
        }

        int notifyId = message.notifyId;
        PushManager.getInstance().onStatusChanged(notifyId);

        JSONObject jsonObject = JsonHelper.parseJsonObject(message.content.toString());

        NotifyRecordStore.recordClick(message.notifyId);
        NotifyIdTracker.getInstance().removeId(message.notifyId);
        NotifyRecordStore.INSTANCE.deleteRecord(message.notifyId);
        NotifyRecordStore.INSTANCE.saveMessage(message);

        // Handle this push result.
        Intent intent = new Intent(BaseApplication.getAppContext(), MainActivity.class);
        // NEW_TASK is needed because the intent is started from the application context; CLEAR_TOP
        // with SINGLE_TOP reuses an existing MainActivity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null type means nothing is launched; kNone still launches MainActivity, but with the
        // kNone activity type.
        ActivityType type = null;
        switch (message.type) {
            case 6: {
                // When the review notification preference is off, type stays null and the click
                // opens nothing. optLong yields 0 for absent keys, so a 0 here means the field is
                // missing.
                if (AppStorage.getUserPrefs().getBoolean("pref_review_notificatioin", true)) {
                    long id = jsonObject.optLong("id");
                    long srcId = jsonObject.optLong("rid");
                    long dstId = jsonObject.optLong("cid");
                    long parentId = jsonObject.optLong("prid");

                    if (0 != id) {
                        // Example: id 10, rid 3, cid 7 and prid 2 open the inner comment detail
                        // with parent 2, source 3 and child 7.
                        if (0 != srcId && 0 != dstId && 0 != parentId) {
                            type = ActivityType.kInnerCommentDetail;
                            intent.putExtra("PostID", id);
                            intent.putExtra("second_parent_id", parentId);
                            intent.putExtra("second_src_id", srcId);
                            intent.putExtra("second_child_id", dstId);
                        } else if (0 == parentId && 0 != dstId && 0 != srcId) {
                            type = ActivityType.kInnerCommentDetail;
                            intent.putExtra("PostID", id);
                            intent.putExtra("second_parent_id", srcId);
                            intent.putExtra("second_src_id", 0);
                            intent.putExtra("second_child_id", dstId);
                        } else if (0 == parentId && 0 != dstId && 0 == srcId) {
                            type = ActivityType.kActivityPostDetail;
                            intent.putExtra("ActivityType", type.toInt());
                            intent.putExtra("PostID", id);
                            intent.putExtra("post_comment_id", dstId);
                            intent.putExtra("ToPostComment", true);
                        } else if (0 == parentId && 0 == dstId && 0 == srcId) {
                            type = ActivityType.kActivityPostDetail;
                            intent.putExtra("ActivityType", type.toInt());
                            intent.putExtra("PostID", id);
                            intent.putExtra("ToPostComment", true);
                        } else {
                            type = ActivityType.kNone;
                        }
                    } else {
                        type = ActivityType.kNone;
                    }
                }
            }
            break;
            case 5: {
                long id = jsonObject.optLong("id");
                type = ActivityType.kActivityTopicDetail;
                intent.putExtra("ActivityType", type.toInt());
                intent.putExtra("TopicID", id);
            }
            break;
            case 2: {
                if (AppStorage.getUserPrefs().getBoolean("pref_recommend_notification", true)) {
                    long pid = jsonObject.optLong("id");
                    type = ActivityType.kActivityPostDetail;
                    intent.putExtra("PostID", pid);
                    intent.putExtra("ToPostComment", false);
                    LongStateHolder.INSTANCE.setValue(pid);
                }
            }
            break;
            case 4:
            case 61:
                // Chat messages are handled on the main thread after 200 ms. The case then falls
                // through to case 50's break, so type stays null and no activity is launched from
                // here.
                final JSONObject finalJson = jsonObject;
                AppConfigHolder.getConfig().setFlagEnabled(true);
                (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChatMessageHandler.handleChatMessage(finalJson);
                    }
                }, 200);
            case 50:
                break;
            case 900: {
                // 内部跳转协议
                String uriScheme = message.intentUri;
                if (!TextUtils.isEmpty(uriScheme)) {
                    Uri url = Uri.parse(uriScheme);
                    // Only URIs whose scheme equals selsavik exactly open the interactive notify
                    // screen; a URI without a scheme becomes the string "null" and does not match.
                    int ret = "selsavik".compareTo(String.valueOf(url.getScheme()));
                    if (ret == 0) {
                        type = ActivityType.kActivityNotifyInteractive;
                        intent.putExtra("key_url_string", uriScheme);
                    }
                }
                break;
            }
            case 100:
                break;
            default:
                type = ActivityType.kNone;
        }

        if (null != type) {
            final ActivityType pendingType = type;
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity type extra is written here, just before the launch, overriding
                    // any value set in the switch with the same value.
                    if (null != pendingType) {
                        intent.putExtra("ActivityType", pendingType.toInt());

                        BaseApplication.getAppContext().startActivity(intent);
                    }
                }
            }, 200);
        }

        NotificationCenter.getInstance().onPushMessage(message);
    }
}
