/*
 * Builds or reuses chat sessions and opens ChatActivity with them. Sessions come from
 * ChatDatabase.querySession by type (1 for plain chat, 128 from createSecretSession, 8 for rooms)
 * and peer id. A new session gets the signed-in account as its x_mask. Every launcher puts the
 * session in the "session" extra and adds optional extras such as "_show_keyboard", "from_where"
 * and push or login markers. Only openChatFromNotification always sets its own flags; the others
 * add FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity.
 */
package chat;

import chat.ChatDatabase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.json.JsonHelper;
import app.push.ChatStatistics;
import app.resource.StringResources;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.member.MoverInfo;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.notify.NotifySessionJson;
import cn.galbelor.zuiyouLite.ui.message.ChatActivity;

import com.solvevio.basedatawrapper.chat.data.ChatRoom;
import cn.galbelor.zuiyouLite.push.data.ChatUser;
import com.solvevio.basedatawrapper.chat.data.XSession;

import util.ToastUtils;

import sg.selsavik.R;

public final class ChatLauncher {

    /**
     * Reuses the stored type-128 session for this peer, or builds a new one with the account as
     * mask, an empty ChatRoom, zero unread and weight, and the time in seconds. A new session is
     * not inserted into ChatDatabase here.
     */
    public static XSession createSecretSession(@NonNull MemberInfoBean other) {
        MemberInfoBean mine = Account.INSTANCE.getMemberInfo();
        XSession session = ChatDatabase.querySession(128, other.id);
        if (null == session) {
            session = new XSession();

            session.session_type = 128;
            ChatUser chatUserMask = new ChatUser();
            chatUserMask.id = mine.id;
            chatUserMask.avatar = mine.avatarId;
            chatUserMask.avatarUrl = mine.avatarUrl;
            chatUserMask.tiara = mine.tiara;
            chatUserMask.gender = mine.gender;
            chatUserMask.name = mine.nickName;
            chatUserMask.medals = mine.medals;
            session.x_mask = chatUserMask;
            session.x_room = new ChatRoom();
            session.unread = 0;
            session.weight = 0;
            // Milliseconds divided by 1000 give whole seconds, so 12345 ms is stored as 12.
            session.time = System.currentTimeMillis() / 1000;
        }

        // The peer is rebuilt on every call, even for a reused session, so the returned session
        // carries the latest profile data.
        ChatUser chatUserOther = new ChatUser();
        chatUserOther.id = other.id;
        chatUserOther.avatar = other.avatarId;
        chatUserOther.avatarUrl = other.avatarUrl;
        chatUserOther.tiara = other.tiara;
        chatUserOther.gender = other.gender;
        chatUserOther.name = other.nickName;
        chatUserOther.medals = other.medals;
        // When moverInfo is null, the medal, content and scheme fields keep their defaults.
        MoverInfo moverInfo = other.moverInfo;
        if (moverInfo != null) {
            chatUserOther.medalUrl = moverInfo.medalUrl;
            chatUserOther.content = moverInfo.content;
            chatUserOther.schemeUrl = moverInfo.schemeUrl;
        }
        session.x_other = chatUserOther;
        // x_sid takes the peer id, the same id used as the lookup key.
        session.x_sid = other.id;
        return session;
    }

    /**
     * Same steps as createSecretSession but with session type 1. openChat, openChatFromLogin and
     * openChatFrom all go through it.
     */
    public static XSession createChatSession(@NonNull MemberInfoBean other) {
        MemberInfoBean mine = Account.INSTANCE.getMemberInfo();
        XSession session = ChatDatabase.querySession(1, other.id);
        if (null == session) {
            session = new XSession();

            session.session_type = 1;
            ChatUser chatUserMask = new ChatUser();
            chatUserMask.id = mine.id;
            chatUserMask.avatar = mine.avatarId;
            chatUserMask.avatarUrl = mine.avatarUrl;
            chatUserMask.tiara = mine.tiara;
            chatUserMask.gender = mine.gender;
            chatUserMask.name = mine.nickName;
            chatUserMask.medals = mine.medals;
            session.x_mask = chatUserMask;
            session.x_room = new ChatRoom();
            session.unread = 0;
            session.weight = 0;
            session.time = System.currentTimeMillis() / 1000;
        }

        ChatUser chatUserOther = new ChatUser();
        chatUserOther.id = other.id;
        chatUserOther.avatar = other.avatarId;
        chatUserOther.avatarUrl = other.avatarUrl;
        chatUserOther.tiara = other.tiara;
        chatUserOther.gender = other.gender;
        chatUserOther.name = other.nickName;
        chatUserOther.medals = other.medals;
        MoverInfo moverInfo = other.moverInfo;
        if (moverInfo != null) {
            chatUserOther.medalUrl = moverInfo.medalUrl;
            chatUserOther.content = moverInfo.content;
            chatUserOther.schemeUrl = moverInfo.schemeUrl;
        }
        session.x_other = chatUserOther;
        session.x_sid = other.id;
        return session;
    }

    /**
     * Looks up the type-8 room by id. A missing room is created with a mask whose id is the me
     * argument while its profile fields come from the account, and it is then inserted. The type-8
     * session is looked up by receiver id.
     */
    public static void openRoomChat(Context context, ChatUser receiver, long me, long roomId, String roomName) {
        ChatRoom room = ChatDatabase.queryRoom(roomId, 8);
        if (null == room) {
            room = new ChatRoom();
            room.room_id = roomId;
            room.room_type = 8;
            room.room_name = roomName;
            ChatUser roomMask = new ChatUser();
            roomMask.id = me;

            MemberInfoBean mine = Account.INSTANCE.getMemberInfo();
            roomMask.avatar = mine.avatarId;
            roomMask.avatarUrl = mine.avatarUrl;
            roomMask.tiara = mine.tiara;
            roomMask.gender = mine.gender;
            roomMask.name = mine.nickName;
            roomMask.medals = mine.medals;
            room.room_mask = roomMask;
            ChatDatabase.insertRoom(room);
        }

        XSession session = ChatDatabase.querySession(8, receiver.id);
        if (null == session) {
            session = new XSession();
            session.session_id = 0;
            session.unread = 0;
            session.time = System.currentTimeMillis() / 1000;
            session.status = 0;
            session.weight = 0;
        }
        // These fields are written for reused and new sessions alike, so the session always points
        // at the room just fetched or created and at that room's mask.
        session.session_type = 8;
        session.x_other = receiver;
        session.x_room_id = room.room_id;
        session.x_room = room;
        session.x_mask = room.room_mask;
        session.x_sid = receiver.id;

        // Room chats always open with the keyboard requested.
        startChatActivity(context, session, true);
    }

    public static void openChat(Context context, @NonNull MemberInfoBean other, boolean showKeyboard) {
        XSession session = createChatSession(other);
        Intent i = new Intent(context, ChatActivity.class);
        i.putExtra("session", session)
                .putExtra("_show_keyboard", showKeyboard);

        // Android refuses to start an activity from a non-Activity context unless the intent has
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    public static void startChatActivity(Context context, XSession session, boolean showKeyboard) {
        Intent i = new Intent(context, ChatActivity.class);
        i.putExtra("session", session)
                .putExtra("_show_keyboard", showKeyboard);

        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * Like startChatActivity, but it always adds is_from_push. It also adds from_where, which is
     * SOURCE_PUSH when opened from a notification and an empty string otherwise.
     */
    public static void startChatActivityFromPush(Context context, XSession session, boolean fromNotification, boolean showKeyboard) {
        Intent i = new Intent(context, ChatActivity.class);
        i.putExtra("session", session)
                .putExtra("_show_keyboard", showKeyboard);
        // A null session, or one whose x_sid is 1, gets no from_where extra.
        if (session != null && session.x_sid != 1) {
            i.putExtra("from_where", fromNotification ? ChatStatistics.SOURCE_PUSH : "");
        }

        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        i.putExtra("is_from_push", fromNotification);
        context.startActivity(i);
    }

    /**
     * A null or empty json, a failed parse or a missing session opens nothing. The random and
     * fromNotify values are passed through as extras.
     */
    public static void openChatFromNotification(final Context context, final String json) {
        if (!TextUtils.isEmpty(json)) {
            NotifySessionJson notifySessionJson = JsonHelper.parseObject(json, NotifySessionJson.class);
            if (null != notifySessionJson && null != notifySessionJson.session) {
                Intent i = new Intent(context, ChatActivity.class);
                i.putExtra("session", notifySessionJson.session)
                        .putExtra("random", notifySessionJson.random)
                        .putExtra("OPEN_FROM_NOTIFICATION", notifySessionJson.fromNotify);
                // NEW_TASK and CLEAR_TOP are set no matter what kind of context is given.
                // CLEAR_TOP returns to an existing ChatActivity in the task and finishes the
                // activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        }
    }

    /**
     * Same as openChat, plus is_from_login set to true.
     */
    public static void openChatFromLogin(Context context, @NonNull MemberInfoBean other, boolean showKeyboard) {
        XSession session = createChatSession(other);
        Intent i = new Intent(context, ChatActivity.class);
        i.putExtra("session", session)
                .putExtra("_show_keyboard", showKeyboard)
                .putExtra("is_from_login", true);

        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * Opens the type-128 session through the shared startChatActivity path.
     */
    public static void openSecretChat(Context context, @NonNull MemberInfoBean other, boolean showKeyboard) {
        XSession session = createSecretSession(other);
        startChatActivity(context, session, showKeyboard);
    }

    /**
     * A null member or an id of 0 or less shows the network error toast and starts nothing. This
     * path sets no _show_keyboard extra.
     */
    public static void openChatFrom(Context context, @NonNull MemberInfoBean other, String fromWhere) {
        if (null != other && other.id > 0) {
            XSession session = createChatSession(other);
            Intent i = new Intent(context, ChatActivity.class);
            i.putExtra("session", session);
            // createChatSession never returns null, so only the x_sid value decides whether
            // from_where is added.
            if (session != null && session.x_sid != 1) {
                i.putExtra("from_where", fromWhere);
            }
            if (!(context instanceof Activity)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
        } else {
            ToastUtils.show(StringResources.getString(R.string.error_net));
        }
    }

    /**
     * The caller supplies the session, which may be null. In that case the intent carries a null
     * session and no from_where.
     */
    public static void openChatWithSource(Context context, XSession session, String fromWhere) {
        Intent i = new Intent(context, ChatActivity.class)
                .putExtra("session", session);

        if (session != null && session.x_sid != 1) {
            i.putExtra("from_where", fromWhere);
        }
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }
}
