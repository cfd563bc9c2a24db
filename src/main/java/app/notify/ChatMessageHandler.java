/*
 * Opens the chat screen a tapped chat push points to, then clears that push's system notification.
 * The data object's session_type picks a one-to-one chat (1) or a room chat (anything else). In
 * both cases the sender is built from the from object and passed to ChatLauncher with the
 * application context. The session_id is then used as the notification id to cancel.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import cn.galbelor.zuiyouLite.push.data.ChatUser;
import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.Tiara;

import app.json.JsonHelper;
import app.notification.PushNotificationManager;
import chat.ChatLauncher;

import org.json.JSONObject;

public class ChatMessageHandler {

    public static void handleChatMessage(JSONObject result) {
        // Any failure here is swallowed, including a NullPointerException from a missing data,
        // from, or (in the room branch) to or xroom object. In that case no chat opens and the
        // notification is left in place.
        try {
            JSONObject data = result.optJSONObject("data");
            JSONObject from = data.optJSONObject("from");
            JSONObject to = data.optJSONObject("to");
            from.optLong("id");
            long sid = data.optLong("session_id");
            int sessionType = data.optInt("session_type");

            Context ctx = BaseApplication.getAppContext();
            // optInt reads a missing session_type as 0, so only an explicit 1 takes the one-to-one
            // path.
            if (1 == sessionType) {
                // 私信
                MemberInfoBean sender = new MemberInfoBean();
                sender.id = from.optLong("id");
                sender.avatarId = from.optLong("avatar");
                sender.nickName = from.optString("name");
                sender.gender = from.optInt("gender");
                ChatLauncher.openChat(ctx, sender, false);
            } else {
                // 房间聊天
                JSONObject xroomInfo = data.optJSONObject("xroom");
                ChatUser remote = new ChatUser();
                remote.id = from.optLong("id");
                remote.avatar = from.optLong("avatar");
                remote.avatarUrl = JsonHelper.parseObject(from.optString("avatar_urls"), ImgUrlStruct.class);
                remote.tiara = JsonHelper.parseObject(from.optString("assets"), Tiara.class);
                remote.gender = from.optInt("gender");
                remote.name = from.optString("name");
                long targetTribeId = to.optLong("id");
                long xroomId = xroomInfo.optLong("xroom_id");
                String xroomName = xroomInfo.optString("subject");
                // After this step the launcher always receives a non-null room name, even when
                // subject is absent.
                if (TextUtils.isEmpty(xroomName)) {
                    xroomName = "";
                }
                ChatLauncher.openRoomChat(ctx, remote, targetTribeId, xroomId, xroomName);
            }
            // This runs only if the launcher call returned without throwing. Narrowing the long
            // session id to int makes ids above Integer.MAX_VALUE wrap to a different notification
            // id.
            PushNotificationManager.getInstance().cancelNotification((int) sid);
        } catch (Exception ignored) {
        }
    }
}
