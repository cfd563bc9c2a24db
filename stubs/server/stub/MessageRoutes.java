package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chats, notifications and pushes: members send one another messages (/chat/send); a member's
 * client asks for what arrived since the last message it saw (/chat/sessions, which also carries
 * the notifications queued for it) and for a chat's pages (/chat/messages); the push pull hands
 * out the newest post a member has not been pushed yet (/push/pull_push_data).
 */
public final class MessageRoutes {
    private MessageRoutes() {
    }

    /** Messages per page of /chat/messages. */
    static final int PAGE = 20;
    /** Every chat message, oldest first: msg_id, from, to, type, content, time, status. */
    public static final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** Notification payloads waiting for their member's next sync, by member id. */
    static final Map<Long, List<JsonObject>> notifies = new LinkedHashMap<>();
    /** The push taps clients reported: id, msg_id, channel, client_id. */
    public static final List<JsonObject> clicks = new CopyOnWriteArrayList<>();

    static void register(StubServer s) {
        s.route("/chat/send", request -> {
            long me = member(request);
            long to = request.getLong("to", 0);
            String content = request.getString("content", "");
            if (!Store.members.containsKey(to)) {
                throw new StubServer.ApiError(-2, "no such member: " + to);
            }
            if (content.trim().isEmpty()) {
                throw new StubServer.ApiError(-3, "empty message");
            }
            JsonObject msg = send(me, to, (int) request.getLong("type", 1), content);
            JsonObject reply = new JsonObject();
            reply.add("msg", msg);
            return reply;
        });

        s.route("/chat/sessions", request -> {
            long me = member(request);
            long since = request.getLong("since", 0);
            Set<Long> blocked = Store.blockedMembers.getOrDefault(me, Set.of());
            Map<Long, JsonArray> byOther = new LinkedHashMap<>();
            long last = since;
            for (JsonObject m : messages) {
                long id = m.get("msg_id").getAsLong();
                long from = m.get("from").getAsLong();
                long to = m.get("to").getAsLong();
                if (id <= since || (from != me && to != me) || m.get("status").getAsInt() != 0
                        || blocked.contains(from == me ? to : from)) {
                    continue;
                }
                byOther.computeIfAbsent(from == me ? to : from, k -> new JsonArray()).add(m);
                last = Math.max(last, id);
            }
            JsonArray sessions = new JsonArray();
            for (Map.Entry<Long, JsonArray> e : byOther.entrySet()) {
                JsonObject session = new JsonObject();
                session.addProperty("session_type", 1);
                session.addProperty("x_sid", e.getKey());
                session.addProperty("session_id", sessionId(me, e.getKey()));
                session.add("other", chatUser(e.getKey()));
                session.add("messages", e.getValue());
                sessions.add(session);
            }
            JsonArray queued = new JsonArray();
            synchronized (notifies) {
                List<JsonObject> list = notifies.remove(me);
                if (list != null) {
                    list.forEach(queued::add);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("sessions", sessions);
            reply.addProperty("last", last);
            reply.add("notifies", queued);
            return reply;
        });

        // A page of the chat with x_sid: after "from" when it is set, else before "coid" when it
        // is set, else the newest page.
        s.route("/chat/messages", request -> {
            long me = member(request);
            long other = request.getLong("x_sid", 0);
            long from = request.getLong("from", 0);
            long coid = request.getLong("coid", 0);
            List<JsonObject> chat = new ArrayList<>();
            for (JsonObject m : messages) {
                long a = m.get("from").getAsLong();
                long b = m.get("to").getAsLong();
                if (((a == me && b == other) || (a == other && b == me)) && m.get("status").getAsInt() == 0) {
                    chat.add(m);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            boolean more;
            if (from > 0) {
                for (JsonObject m : chat) {
                    if (m.get("msg_id").getAsLong() > from) {
                        page.add(m);
                    }
                }
                more = false;
            } else {
                List<JsonObject> before = new ArrayList<>();
                for (JsonObject m : chat) {
                    if (coid <= 0 || m.get("msg_id").getAsLong() < coid) {
                        before.add(m);
                    }
                }
                page = before.subList(Math.max(0, before.size() - PAGE), before.size());
                more = before.size() > PAGE;
            }
            JsonArray list = new JsonArray();
            page.forEach(list::add);
            JsonObject reply = new JsonObject();
            reply.add("messages", list);
            reply.addProperty("state", more ? "CONTINUE" : "END");
            return reply;
        });

        // A tapped push, as the client reports it (the client reads the reply as a string).
        s.route("/push/clicked", request -> {
            clicks.add(request.body);
            return "ok";
        });

        // The new-user local push: the newest post.
        s.route("/push/local_push_new_user", request -> {
            JsonArray list = new JsonArray();
            if (!Store.postOrder.isEmpty()) {
                list.add(Store.postView(Store.postOrder.get(0), Store.memberOf(request)));
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("more", 0);
            return reply;
        });

        // The push pull: the newest post not among the post ids the client has shown.
        s.route("/push/pull_push_data", request -> {
            Set<Long> shown = new HashSet<>();
            if (request.body.has("pids")) {
                for (JsonElement e : request.body.getAsJsonArray("pids")) {
                    shown.add(e.getAsLong());
                }
            }
            JsonObject reply = new JsonObject();
            for (long postId : Store.postOrder) {
                if (!shown.contains(postId)) {
                    reply.add("pushdata", postPush(Store.posts.get(postId)));
                    break;
                }
            }
            return reply;
        });
    }

    private static long member(StubServer.Request request) throws StubServer.ApiError {
        long me = Store.memberOf(request);
        if (me == 0) {
            throw new StubServer.ApiError(-11, "not logged in");
        }
        return me;
    }

    /** Stores a message from one member to another; a sender the receiver blocked has his kept with status 5, which reaches no one. */
    public static JsonObject send(long from, long to, int type, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_id", Store.newId());
        msg.addProperty("from", from);
        msg.addProperty("to", to);
        msg.addProperty("type", type);
        msg.addProperty("content", content);
        msg.addProperty("time", Store.now());
        msg.addProperty("status", Store.blockedMembers.getOrDefault(to, Set.of()).contains(from) ? 5 : 0);
        messages.add(msg);
        if (msg.get("status").getAsInt() == 0) {
            notify(to, chatPush(from, to, msg));
        }
        return msg;
    }

    /**
     * A message as the chat push (type 4) its receiver gets, in the push list that the client's
     * PushNotifyHandler reads: the sender, the session and the text the notification shows.
     */
    static JsonObject chatPush(long from, long to, JsonObject msg) {
        JsonObject member = Store.members.get(from);
        JsonObject sender = new JsonObject();
        sender.addProperty("id", from);
        sender.add("name", member.get("name"));
        sender.add("avatar", member.get("avatar"));
        sender.add("gender", member.get("gender"));
        JsonObject receiver = new JsonObject();
        receiver.addProperty("id", to);
        JsonObject data = new JsonObject();
        data.add("from", sender);
        data.add("to", receiver);
        data.addProperty("touser", to);
        data.addProperty("session_id", sessionId(from, to));
        data.addProperty("session_type", 1);
        JsonObject alert = new JsonObject();
        alert.add("title", member.get("name"));
        alert.addProperty("body", msg.get("type").getAsInt() == 1 ? msg.get("content").getAsString() : "[picture]");
        JsonObject aps = new JsonObject();
        aps.add("alert", alert);
        JsonObject push = new JsonObject();
        push.add("id", msg.get("msg_id"));
        push.addProperty("msg_id", "chat_" + msg.get("msg_id").getAsLong());
        push.add("aps", aps);
        push.add("data", data);
        JsonObject entry = new JsonObject();
        entry.addProperty("type", 4);
        entry.add("aps", push);
        JsonObject item = new JsonObject();
        item.add("data", entry);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        return payload;
    }

    /** Queues a notification payload (type 100 post, 110 comment, 111 member) for a member. */
    public static void notify(long to, JsonObject payload) {
        synchronized (notifies) {
            notifies.computeIfAbsent(to, k -> new ArrayList<>()).add(payload);
        }
    }

    /**
     * Queues for a post's, comment's or member's owner what another member did: type 100 for the
     * post (subtype 10 a like, 40 a comment, with the comment as "new"), type 110 subtype 40 for a
     * reply to the comment (the reply as "new"), type 111 subtype 100 for a new fan. A member's own
     * act on their own things queues nothing.
     */
    static void notifyOwner(long owner, long actor, int type, int subtype, JsonObject src, JsonObject added) {
        if (owner == actor || !Store.members.containsKey(owner)) {
            return;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("type", type);
        payload.addProperty("subtype", subtype);
        payload.addProperty("to_mid", owner);
        payload.addProperty("ct", Store.now());
        payload.add("member", Store.members.get(actor).deepCopy());
        if (src != null) {
            payload.add("src", src.deepCopy());
        }
        if (added != null) {
            payload.add("new", added.deepCopy());
        }
        notify(owner, payload);
    }

    private static long sessionId(long a, long b) {
        return Math.min(a, b) * 1_000_000L + Math.max(a, b);
    }

    /** A member as the chat's ChatUser reads it. */
    static JsonObject chatUser(long id) {
        JsonObject member = Store.members.get(id);
        JsonObject user = new JsonObject();
        user.addProperty("uid", id);
        if (member != null) {
            user.add("name", member.get("name"));
            user.add("avatar", member.get("avatar"));
            user.add("gender", member.get("gender"));
            user.add("avatar_urls", member.get("avatar_urls"));
        }
        return user;
    }

    /** A post as a recommendation push (type 2) that PushMessage.commonParser reads. */
    static JsonObject postPush(JsonObject post) {
        JsonObject push = new JsonObject();
        long postId = post.get("id").getAsLong();
        push.addProperty("id", postId);
        push.addProperty("msg_id", "post_" + postId);
        push.addProperty("type", 2);
        push.addProperty("show_pass_through_notify", true);
        JsonObject alert = new JsonObject();
        alert.addProperty("title", "Selsavik");
        alert.addProperty("body", post.get("content").getAsString());
        JsonObject aps = new JsonObject();
        aps.add("alert", alert);
        push.add("aps", aps);
        return push;
    }
}
