package app.notification;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonHelper;
import app.net.apiconfig.ApiClient;
import app.notify.PushNotifyHandler;
import app.push.NotificationCenter;
import app.upload.MediaUploadManager;
import chat.ChatDatabase;
import chatevent.ChatInsertEvent;
import chatevent.ChatRefreshEvent;
import chatevent.ChatUpdateEvent;
import chatlistener.ChatListener;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.push.api.ChatSyncService;
import cn.galbelor.zuiyouLite.push.data.ChatUser;

import com.google.gson.Gson;
import com.solvevio.basedatawrapper.chat.data.Chat;
import com.solvevio.basedatawrapper.chat.data.ChatRoom;
import com.solvevio.basedatawrapper.chat.data.XMessage;
import com.solvevio.basedatawrapper.chat.data.XSession;
import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import mediaupload.MediaUploadCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sg.selsavik.R;

/**
 * Sends and receives chat messages through the chat endpoints and keeps the local chat store, the
 * open sessions' messages and the unread counts in step with them.
 */
public class ChatManager {
    /** Messages further apart than this (seconds) get a time line between them. */
    private static final long TIMELINE_GAP = 5 * 60;
    private static final String KEY_SYNC_LAST = "chat_sync_last_msg_id";
    private static final Gson GSON = new Gson();

    private static volatile ChatManager instance;
    /** The chats of each session a chat screen has loaded, by session key. */
    private static final Map<String, List<Chat>> chats = new ConcurrentHashMap<>();
    /** Sessions handed over before the session list has loaded them, by session key. */
    private static final Map<String, XSession> sessions = new ConcurrentHashMap<>();
    private final AtomicBoolean syncing = new AtomicBoolean(false);

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    private static String key(XSession session) {
        return session.session_type + ":" + session.x_sid;
    }

    private static ChatSyncService service() {
        return ApiClient.create(ChatSyncService.class);
    }

    /**
     * The body of a messages request: from > 0 asks for the messages after it, else coid > 0 for
     * the page before it, else the newest page.
     */
    public static JSONObject buildMessageParams(long sid, long from, long coid, long sessionId, int sessionType, long receiver) {
        JSONObject params = new JSONObject();
        try {
            params.put("x_sid", sid);
            params.put("from", from);
            params.put("coid", coid);
            params.put("session_id", sessionId);
            params.put("session_type", sessionType);
            params.put("receiver", receiver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** A time line row for a message at time, or null when it follows lastTime closely. */
    @Nullable
    public static Chat createTimeline(long lastTime, long time) {
        if (time - lastTime < TIMELINE_GAP) {
            return null;
        }
        Chat timeline = new Chat();
        timeline.id = -time;
        timeline.time = time;
        timeline.layoutType = R.layout.view_item_chat_timeline;
        return timeline;
    }

    public static void removeMessage(Chat chat, XSession session) {
        List<Chat> list = session == null ? null : chats.get(key(session));
        if (list != null) {
            list.remove(chat);
        }
    }

    public static void removeSession(XSession session) {
        onSessionDeleted(session);
    }

    /** Forgets a deleted session and tells the session listeners. */
    public static void onSessionDeleted(XSession session) {
        if (session == null) {
            return;
        }
        chats.remove(key(session));
        sessions.remove(key(session));
        ChatInterfaceManager.INSTANCE.onSessionDeleted(session);
    }

    /** The sessions held in memory (saved with saveSession), as a copy. */
    public static List<XSession> heldSessions() {
        return new ArrayList<>(sessions.values());
    }

    public static void saveSession(XSession session) {
        if (session != null) {
            sessions.put(key(session), session);
        }
    }

    /** The chats held for the session, or its newest stored page when none are held. */
    public List<Chat> getChats(XSession session) {
        List<Chat> list = chats.get(key(session));
        return list == null ? ChatDatabase.loadMessages(session) : new ArrayList<>(list);
    }

    /**
     * Keeps the stored page the chat screen has shown, then asks the server for the messages after
     * the newest stored one; new ones are stored and the screen is told.
     */
    public void onCacheLoaded(XSession session) {
        chats.put(key(session), Collections.synchronizedList(ChatDatabase.loadMessages(session)));
        Observable.just(session)
                .map(s -> ChatDatabase.queryLatestId(s))
                .flatMap(latest -> service().message(buildMessageParams(session.x_sid, latest, 0,
                        session.session_id, session.session_type, receiverOf(session))))
                .map(reply -> {
                    JSONArray messages = reply.optJSONArray("messages");
                    List<Chat> added = messages == null ? Collections.emptyList()
                            : ChatDatabase.saveMessages(session, 0, 0, messages, false);
                    if (!added.isEmpty()) {
                        ChatDatabase.refreshSession(session);
                        chats.put(key(session), Collections.synchronizedList(ChatDatabase.loadMessages(session)));
                    }
                    return added;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(added -> {
                    if (!added.isEmpty()) {
                        EventBus.getDefault().post(new ChatUpdateEvent(session.x_sid));
                        EventBus.getDefault().post(new ChatRefreshEvent());
                    }
                }, Throwable::printStackTrace);
    }

    private static long receiverOf(XSession session) {
        boolean room = session.session_type == 2 || session.session_type == 8;
        return room && session.x_mask != null ? session.x_mask.id : -1;
    }

    /** Sends a chat that is already shown and stored under its local id. */
    public void send(XSession session, Chat chat, ChatListener listener) {
        List<Chat> list = chats.get(key(session));
        if (list != null && !list.contains(chat)) {
            list.add(chat);
        }
        sendChat(session, chat, listener);
    }

    /**
     * Posts the chat. The stored row and the chat take the server's id, time and status (0 when
     * sent); the listener hears onChatAdded, or onChatRemoved with status 2 (failed), 5 (blocked)
     * or 6 (sent too often).
     */
    public void sendChat(XSession session, Chat chat, ChatListener listener) {
        final long localId = chat.id;
        if (chat.type == 2 && uploadPicture(session, chat, listener)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("to", session.x_sid);
            params.put("session_type", session.session_type);
            params.put("session_id", session.session_id);
            params.put("room_id", session.x_room_id);
            params.put("type", chat.type);
            params.put("content", chat.content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service().send(params)
                .map(reply -> {
                    JSONObject m = reply.optJSONObject("msg");
                    chat.status = m == null ? 2 : m.optInt("status", 0);
                    if (m != null && chat.status == 0) {
                        chat.id = m.optLong("msg_id");
                        chat.time = m.optLong("time", chat.time);
                    }
                    store(session, chat, localId);
                    return chat;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    if (listener == null) {
                        return;
                    }
                    if (sent.status == 0) {
                        listener.onChatAdded(localId, sent);
                    } else {
                        listener.onChatRemoved(localId, sent);
                    }
                }, throwable -> failed(session, chat, localId, listener));
    }

    /** A chat that could not be sent: kept as failed (status 2) and taken off the listener's list. */
    private static void failed(XSession session, Chat chat, long localId, ChatListener listener) {
        chat.status = 2;
        Schedulers.io().createWorker().schedule(() -> store(session, chat, localId));
        if (listener != null) {
            listener.onChatRemoved(localId, chat);
        }
    }

    /**
     * A picture chat that names only its local file ("path") is uploaded through the app's upload
     * path first, then sent with the picture's id, which the other side's chat shows. False when
     * the picture is uploaded already.
     */
    private boolean uploadPicture(XSession session, Chat chat, ChatListener listener) {
        JSONObject content = JsonHelper.parseJsonObject(chat.content);
        if (content == null || content.optLong("id") > 0 || TextUtils.isEmpty(content.optString("path"))) {
            return false;
        }
        LocalMedia media = new LocalMedia();
        media.path = content.optString("path");
        media.type = 2;
        new MediaUploadManager().upload(Collections.singletonList(media), "chat", new MediaUploadCallback() {
            @Override
            public void onSuccess(List<Long> videoIds, List<Long> imageIds) {
                try {
                    content.put("id", imageIds.get(0));
                } catch (JSONException | RuntimeException e) {
                    onError(e);
                    return;
                }
                chat.content = content.toString();
                sendChat(session, chat, listener);
            }

            @Override
            public void onError(Throwable throwable) {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> failed(session, chat, chat.id, listener));
            }
        });
        return true;
    }

    private static void store(XSession session, Chat chat, long localId) {
        ChatDatabase.updateChat(session, chat, localId);
        ChatDatabase.refreshSession(session);
    }

    /** Marks the session read here and in the unread counts. */
    public void notifySessionRead(XSession session) {
        if (session == null) {
            return;
        }
        session.unread = 0;
        Schedulers.io().createWorker().schedule(() -> {
            ChatDatabase.markSessionRead(session);
            AppConfigHolder.getInstance().refreshUnreadCount();
        });
    }

    /** Brings the sessions of this type up to date with the server and recounts their unread. */
    public void resetUnread(int type) {
        sync();
    }

    public void onTokenChanged() {
        AppStorage.getImPrefs().edit().remove(KEY_SYNC_LAST).apply();
        sync();
    }

    /**
     * Asks the server for the messages that arrived after the last one seen, stores them in their
     * sessions (a session not stored yet is made) and counts those from the other side as unread
     * unless the session is on screen; the notifications that came along are stored too. Only one
     * sync runs at a time.
     */
    public void sync() {
        if (Account.INSTANCE.isGuest() || !syncing.compareAndSet(false, true)) {
            return;
        }
        SharedPreferences prefs = AppStorage.getImPrefs();
        JSONObject params = new JSONObject();
        try {
            params.put("since", prefs.getLong(KEY_SYNC_LAST, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service().sessions(params)
                .map(reply -> {
                    List<Chat> incoming = new ArrayList<>();
                    JSONArray list = reply.optJSONArray("sessions");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        incoming.addAll(storeSession(list.optJSONObject(i)));
                    }
                    prefs.edit().putLong(KEY_SYNC_LAST, reply.optLong("last", prefs.getLong(KEY_SYNC_LAST, 0))).apply();
                    // The notifications that came with the sync are handled as the push of each.
                    JSONArray notifies = reply.optJSONArray("notifies");
                    for (int i = 0; notifies != null && i < notifies.length(); i++) {
                        PushNotifyHandler.dispatchNotify(notifies.optJSONObject(i).toString());
                    }
                    AppConfigHolder.getInstance().refreshUnreadCount();
                    return incoming;
                })
                .subscribeOn(Schedulers.io())
                .doOnTerminate(() -> syncing.set(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(incoming -> {
                    for (Chat chat : incoming) {
                        EventBus.getDefault().post(new ChatInsertEvent(chat));
                    }
                    EventBus.getDefault().post(new ChatRefreshEvent());
                    AppConfigHolder.getInstance().dispatchUnreadChanged();
                }, Throwable::printStackTrace);
    }

    /** Stores one synced session and its messages; returns those from the other side. */
    private List<Chat> storeSession(JSONObject json) {
        List<Chat> incoming = new ArrayList<>();
        if (json == null) {
            return incoming;
        }
        int type = json.optInt("session_type", XSession.TYPE_CHAT);
        long sid = json.optLong("x_sid");
        XSession session = ChatDatabase.querySession(type, sid);
        if (session == null) {
            session = sessions.get(type + ":" + sid);
        }
        if (session == null) {
            session = new XSession();
            session.session_type = type;
            session.x_sid = sid;
            session.x_room = new ChatRoom();
            session.x_mask = self();
        }
        session.session_id = json.optLong("session_id", session.session_id);
        JSONObject other = json.optJSONObject("other");
        if (other != null) {
            session.x_other = GSON.fromJson(other.toString(), ChatUser.class);
        }
        ChatDatabase.saveSession(session);
        JSONArray messages = json.optJSONArray("messages");
        List<Chat> added = messages == null ? Collections.emptyList()
                : ChatDatabase.saveMessages(session, 0, 0, messages, false);
        for (Chat chat : added) {
            if (session.x_mask == null || chat.from != session.x_mask.id) {
                incoming.add(chat);
            }
        }
        if (!NotificationCenter.isSessionShowing(session)) {
            session.unread += incoming.size();
        }
        if (!added.isEmpty()) {
            Chat last = added.get(added.size() - 1);
            XMessage xMessage = new XMessage();
            xMessage.update(last);
            session.x_msg = xMessage;
            session.x_last_msg_id = last.id;
            session.time = last.time;
        }
        ChatDatabase.saveSession(session);
        List<Chat> held = chats.get(key(session));
        if (held != null) {
            held.addAll(added);
        }
        ChatInterfaceManager.INSTANCE.onSessionStateChanged(session);
        return incoming;
    }

    /** This account as a chat member. */
    @NonNull
    private static ChatUser self() {
        ChatUser user = new ChatUser();
        MemberInfoBean mine = Account.INSTANCE.getMemberInfo();
        if (mine != null) {
            user.id = mine.id;
            user.avatar = mine.avatarId;
            user.avatarUrl = mine.avatarUrl;
            user.tiara = mine.tiara;
            user.gender = mine.gender;
            user.name = mine.nickName;
            user.medals = mine.medals;
        } else {
            user.id = Account.INSTANCE.getUserId();
        }
        return user;
    }
}
