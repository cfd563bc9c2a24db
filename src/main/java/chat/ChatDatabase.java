/*
 * A lazily created SQLite helper backs static methods over three tables: sessions, messages and
 * rooms. Each row keeps the object's full Gson JSON in data, with key and sort fields copied into
 * their own columns so queries can filter and order without parsing. Messages are read a page at a
 * time by descending row id, put back into display order and given time-line rows between them. A
 * session's last message and time can be recomputed from its newest stored message. Outgoing
 * messages are stored under an id from newLocalId, and updateChat later moves them to another id.
 */
package chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.push.data.ChatUser;

import com.google.gson.Gson;
import com.solvevio.basedatawrapper.chat.data.Chat;
import com.solvevio.basedatawrapper.chat.data.ChatRoom;
import com.solvevio.basedatawrapper.chat.data.XMessage;
import com.solvevio.basedatawrapper.chat.data.XSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.selsavik.R;

/**
 * The local store of chat sessions, their messages and chat rooms (SQLite, "chat.db"). Sessions are
 * keyed by (session_type, x_sid); messages keep their arrival order in the row id, and a message
 * sent from here keeps its local id until the server gives it one.
 */
public final class ChatDatabase extends SQLiteOpenHelper {
    private static final Gson GSON = new Gson();
    /** Messages read per page. */
    private static final int PAGE = 20;
    /**
     * Holds the last id handed out by newLocalId. It is kept only in memory, so after a restart
     * ids start again from the clock.
     */
    private static final AtomicLong localIds = new AtomicLong();
    private static volatile ChatDatabase instance;

    private ChatDatabase(Context context) {
        super(context, "chat.db", null, 1);
    }

    /**
     * Creates the single helper lazily over the application context, with a double check under a
     * lock. Each call returns the writable database, which the helper creates on first use,
     * running onCreate once for a new file.
     */
    private static SQLiteDatabase db() {
        if (instance == null) {
            synchronized (ChatDatabase.class) {
                if (instance == null) {
                    instance = new ChatDatabase(BaseApplication.getAppContext());
                }
            }
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sessions and rooms use composite primary keys, so the CONFLICT_REPLACE inserts below
        // overwrite an existing row. Messages get an AUTOINCREMENT row id that records insertion
        // order, and all paging relies on it.
        db.execSQL("CREATE TABLE sessions (session_type INTEGER NOT NULL, x_sid INTEGER NOT NULL, time INTEGER NOT NULL, unread INTEGER NOT NULL, data TEXT NOT NULL, PRIMARY KEY(session_type, x_sid))");
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, session_type INTEGER NOT NULL, x_sid INTEGER NOT NULL, msg_id INTEGER NOT NULL, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE rooms (room_id INTEGER NOT NULL, room_type INTEGER NOT NULL, data TEXT NOT NULL, PRIMARY KEY(room_id, room_type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- sessions ----

    /** An id for a message sent from here, above every id handed out before. */
    public static long newLocalId() {
        // The time is scaled by 1000 so one millisecond leaves room for many ids, and updateAndGet
        // keeps results strictly increasing even when calls share a millisecond. Example: at 5000
        // ms the first call gives 5,000,000 and a second call in the same millisecond gives
        // 5,000,001.
        long now = System.currentTimeMillis() * 1000;
        return localIds.updateAndGet(last -> Math.max(last + 1, now));
    }

    public static void saveSession(XSession session) {
        if (session == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("session_type", session.session_type);
        values.put("x_sid", session.x_sid);
        values.put("time", session.time);
        values.put("unread", session.unread);
        values.put("data", GSON.toJson(session));
        // Replaces any stored row with the same session_type and x_sid, so saving a known session
        // overwrites it.
        db().insertWithOnConflict("sessions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rewrites a stored session; one that is not stored stays unstored. */
    public static void updateSession(XSession session) {
        if (session == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("time", session.time);
        values.put("unread", session.unread);
        values.put("data", GSON.toJson(session));
        db().update("sessions", values, "session_type=? AND x_sid=?", keys(session));
    }

    /** Sets the session's last message and time from its newest stored message. */
    public static void refreshSession(XSession session) {
        if (session == null) {
            return;
        }
        // A limit of 1 with newestFirst yields only the newest message. With no stored messages,
        // the session keeps its fields and is still rewritten.
        List<Chat> last = readMessages(session, "1", null, true);
        if (!last.isEmpty()) {
            XMessage xMessage = new XMessage();
            xMessage.update(last.get(0));
            session.x_msg = xMessage;
            session.x_last_msg_id = xMessage.msg_id;
            session.time = xMessage.time;
        }
        updateSession(session);
    }

    public static void deleteSession(XSession session) {
        if (session != null) {
            db().delete("sessions", "session_type=? AND x_sid=?", keys(session));
        }
    }

    @Nullable
    public static XSession querySession(int type, long sid) {
        try (Cursor c = db().query("sessions", new String[]{"data"}, "session_type=? AND x_sid=?",
                new String[]{String.valueOf(type), String.valueOf(sid)}, null, null, null)) {
            return c.moveToFirst() ? GSON.fromJson(c.getString(0), XSession.class) : null;
        }
    }

    /** The sessions of one type, newest last. */
    public static List<XSession> querySessions(int type) {
        List<XSession> sessions = new ArrayList<>();
        // Ordered by the time column, which saveSession and updateSession keep in step with the
        // JSON.
        try (Cursor c = db().query("sessions", new String[]{"data"}, "session_type=?",
                new String[]{String.valueOf(type)}, null, null, "time ASC")) {
            while (c.moveToNext()) {
                sessions.add(GSON.fromJson(c.getString(0), XSession.class));
            }
        }
        return sessions;
    }

    /** The sessions of one type, newest first, as the session list shows them. */
    public static List<XSession> loadSessions(int type) {
        List<XSession> sessions = querySessions(type);
        java.util.Collections.reverse(sessions);
        return sessions;
    }

    public static void markSessionRead(XSession session) {
        if (session == null) {
            return;
        }
        // Zeroes the caller's object, the unread column and, when a stored copy exists, the unread
        // field inside its JSON, so reads of either agree.
        session.unread = 0;
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        // The stored JSON is edited rather than replaced by the caller's object, so stored fields
        // other than unread stay as they were.
        XSession stored = querySession(session.session_type, session.x_sid);
        if (stored != null) {
            stored.unread = 0;
            values.put("data", GSON.toJson(stored));
        }
        db().update("sessions", values, "session_type=? AND x_sid=?", keys(session));
    }

    /** Unread counts by session id (x_sid) over one-to-one sessions; missing ids count 0. */
    public static Map<Long, Integer> getUnreadCounts(List<Long> xidList) {
        return unreadBy(xidList, "x_sid", XSession.TYPE_CHAT);
    }

    /** Unread counts of the feedback rooms, by room id. */
    public static Map<Long, Integer> getFeedbackUnreadCounts(List<Long> roomIdList) {
        Map<Long, Integer> counts = new HashMap<>();
        for (Long roomId : roomIdList) {
            counts.put(roomId, 0);
        }
        // Sessions are matched by x_room_id rather than x_sid, and several sessions of one room
        // add up. Sessions of rooms not in the list are ignored.
        for (XSession session : querySessions(XSession.TYPE_ROOM)) {
            if (counts.containsKey(session.x_room_id)) {
                counts.put(session.x_room_id, counts.get(session.x_room_id) + session.unread);
            }
        }
        return counts;
    }

    private static Map<Long, Integer> unreadBy(List<Long> ids, String column, int type) {
        Map<Long, Integer> counts = new HashMap<>();
        // Runs one query per id. An id without a stored session keeps the 0 put first, and
        // repeated ids collapse into one key.
        for (Long id : ids) {
            counts.put(id, 0);
            try (Cursor c = db().query("sessions", new String[]{"unread"}, "session_type=? AND " + column + "=?",
                    new String[]{String.valueOf(type), String.valueOf(id)}, null, null, null)) {
                if (c.moveToFirst()) {
                    counts.put(id, c.getInt(0));
                }
            }
        }
        return counts;
    }

    /** The unread total of the sessions of one type. */
    public static int unreadTotal(int type) {
        // SUM over no rows is NULL, which getInt reads as 0.
        try (Cursor c = db().rawQuery("SELECT SUM(unread) FROM sessions WHERE session_type=?",
                new String[]{String.valueOf(type)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    // ---- messages ----

    public static void saveChat(XSession session, Chat chat, long localId) {
        // chat.id is set before serialising, so the id in the JSON and the msg_id column match.
        chat.id = localId;
        ContentValues values = new ContentValues();
        values.put("session_type", session.session_type);
        values.put("x_sid", session.x_sid);
        values.put("msg_id", localId);
        values.put("data", GSON.toJson(chat));
        db().insert("messages", null, values);
    }

    /** Rewrites the stored message with id oldId, which then takes the chat's id. */
    public static void updateChat(XSession session, Chat chat, long oldId) {
        ContentValues values = new ContentValues();
        // The row is found by oldId, and then both msg_id and the JSON take chat.id. When no row
        // has oldId, nothing changes.
        values.put("msg_id", chat.id);
        values.put("data", GSON.toJson(chat));
        db().update("messages", values, "session_type=? AND x_sid=? AND msg_id=?",
                new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), String.valueOf(oldId)});
    }

    public static void deleteMessage(XSession session, Chat chat) {
        if (session == null || chat == null) {
            return;
        }
        db().delete("messages", "session_type=? AND x_sid=? AND msg_id=?",
                new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), String.valueOf(chat.id)});
    }

    /** Drops the session's messages and empties its last message. */
    public static void clearMessages(XSession session) {
        if (session == null) {
            return;
        }
        // The rows are deleted first, so a later refreshSession finds no message to restore. The
        // cleared session is written back only if it is stored.
        deleteSessionMessages(session);
        session.x_msg = null;
        session.unread = 0;
        updateSession(session);
    }

    public static void deleteSessionMessages(XSession session) {
        if (session != null) {
            db().delete("messages", "session_type=? AND x_sid=?", keys(session));
        }
    }

    /**
     * The smallest server id stored for the session, from which older messages are asked for; 0
     * when none is stored.
     */
    public static long queryEndId(XSession session) {
        // Only msg_id values below the current time in milliseconds count. Ids from newLocalId are
        // at least that time times 1000, so they stay above the bound and are left out. MIN over
        // no rows is NULL, which is read as 0.
        try (Cursor c = db().rawQuery("SELECT MIN(msg_id) FROM messages WHERE session_type=? AND x_sid=? AND msg_id<?",
                new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), String.valueOf(System.currentTimeMillis())})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** The newest server id stored for the session, or 0. */
    public static long queryLatestId(XSession session) {
        // Uses the same bound as queryEndId, which leaves out ids from newLocalId.
        try (Cursor c = db().rawQuery("SELECT MAX(msg_id) FROM messages WHERE session_type=? AND x_sid=? AND msg_id<?",
                new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), String.valueOf(System.currentTimeMillis())})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /**
     * Stores the server's messages (JSON objects with msg_id, from, to, type, content, time) that
     * are not stored yet. Returns the chats added, oldest first.
     */
    public static List<Chat> saveMessages(XSession session, long from, long coid, JSONArray messages, boolean hasMore) {
        List<Chat> added = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            if (m == null) {
                continue;
            }
            long msgId = m.optLong("msg_id");
            // Checked against the database before each insert, so a msg_id that appears twice in
            // the array, or was stored earlier, is saved once.
            if (contains(session, msgId)) {
                continue;
            }
            Chat chat = toChat(session, m);
            saveChat(session, chat, msgId);
            added.add(chat);
        }
        return added;
    }

    private static boolean contains(XSession session, long msgId) {
        try (Cursor c = db().query("messages", new String[]{"_id"}, "session_type=? AND x_sid=? AND msg_id=?",
                new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), String.valueOf(msgId)}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** A server message as a chat row of this session. */
    public static Chat toChat(XSession session, JSONObject m) {
        // type defaults to 1 when absent, status starts at 0, and missing numeric fields read as
        // 0.
        Chat chat = new Chat();
        chat.id = m.optLong("msg_id");
        chat.from = m.optLong("from");
        chat.to = m.optLong("to");
        chat.type = m.optInt("type", 1);
        chat.content = m.optString("content");
        chat.time = m.optLong("time");
        chat.status = 0;
        // The sender's profile is copied from x_other when its id matches from, and otherwise from
        // x_mask.
        ChatUser sender = session.x_other != null && session.x_other.id == chat.from ? session.x_other : session.x_mask;
        if (sender != null) {
            chat.avatar = sender.avatar;
            chat.avatarUrl = sender.avatarUrl;
            chat.tiara = sender.tiara;
            chat.name = sender.name;
        }
        // A message counts as sent from this side when from equals x_mask's id. With no x_mask,
        // every message is laid out as received.
        chat.layoutType = layoutOf(chat.type, session.x_mask != null && chat.from == session.x_mask.id);
        return chat;
    }

    /** The row layout of a message of this type, sent from this side or received. */
    public static int layoutOf(int type, boolean self) {
        // Types 10 and 11 share the link layouts. A received type 3, and any unknown type, fall to
        // the unsupported row.
        switch (type) {
            case 1:
                return self ? R.layout.view_item_chat_self_txt : R.layout.view_item_chat_txt;
            case 2:
                return self ? R.layout.view_item_chat_self_image : R.layout.view_item_chat_image;
            case 3:
                return self ? R.layout.view_item_chat_self_voice : R.layout.view_item_chat_unsup;
            case 10:
            case 11:
                return self ? R.layout.view_item_chat_self_link : R.layout.view_item_chat_link;
            default:
                return R.layout.view_item_chat_unsup;
        }
    }

    /** The newest page of the session's messages, oldest first. */
    public static List<Chat> loadMessages(XSession session) {
        return withTimelines(readMessages(session, String.valueOf(PAGE), null, false));
    }

    /** The page of messages stored before the message with id beforeId, oldest first. */
    public static List<Chat> queryMessages(XSession session, long from, long beforeId) {
        String bound = null;
        // The server id is turned into its row id, because pages are cut by row id. When beforeId
        // is not stored, bound stays null and the newest page comes back instead.
        try (Cursor c = db().query("messages", new String[]{"_id"}, "session_type=? AND x_sid=? AND msg_id=?",
                new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), String.valueOf(beforeId)}, null, null, null)) {
            if (c.moveToFirst()) {
                bound = String.valueOf(c.getLong(0));
            }
        }
        return withTimelines(readMessages(session, String.valueOf(PAGE), bound, false));
    }

    /** Reads messages newest first (limit rows, below row id bound when given). */
    private static List<Chat> readMessages(XSession session, String limit, @Nullable String bound, boolean newestFirst) {
        LinkedList<Chat> chats = new LinkedList<>();
        String where = "session_type=? AND x_sid=?" + (bound == null ? "" : " AND _id<?");
        String[] args = bound == null ? keys(session)
                : new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid), bound};
        // Rows come newest first, so the limit keeps the newest ones. addFirst reverses them into
        // oldest-first order, while addLast keeps them newest first.
        try (Cursor c = db().query("messages", new String[]{"data"}, where, args, null, null, "_id DESC", limit)) {
            while (c.moveToNext()) {
                Chat chat = GSON.fromJson(c.getString(0), Chat.class);
                if (newestFirst) {
                    chats.addLast(chat);
                } else {
                    chats.addFirst(chat);
                }
            }
        }
        return chats;
    }

    /** Puts a time line before each message that comes long after the one above it. */
    private static List<Chat> withTimelines(List<Chat> chats) {
        List<Chat> rows = new ArrayList<>();
        Chat last = null;
        // Each message is compared by time with the one before it, and the time-line row from
        // ChatManager, when it returns one, goes between them.
        for (Chat chat : chats) {
            if (last != null) {
                Chat timeline = app.notification.ChatManager.createTimeline(last.time, chat.time);
                if (timeline != null) {
                    rows.add(timeline);
                }
            }
            rows.add(chat);
            last = chat;
        }
        return rows;
    }

    // ---- rooms ----

    public static void insertRoom(ChatRoom room) {
        ContentValues values = new ContentValues();
        values.put("room_id", room.room_id);
        values.put("room_type", room.room_type);
        values.put("data", GSON.toJson(room));
        // Replaces any stored room with the same room_id and room_type.
        db().insertWithOnConflict("rooms", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Nullable
    public static ChatRoom queryRoom(long roomId, int type) {
        try (Cursor c = db().query("rooms", new String[]{"data"}, "room_id=? AND room_type=?",
                new String[]{String.valueOf(roomId), String.valueOf(type)}, null, null, null)) {
            return c.moveToFirst() ? GSON.fromJson(c.getString(0), ChatRoom.class) : null;
        }
    }

    /**
     * The order matches the session_type=? AND x_sid=? clauses that use these arguments.
     */
    private static String[] keys(XSession session) {
        return new String[]{String.valueOf(session.session_type), String.valueOf(session.x_sid)};
    }
}
