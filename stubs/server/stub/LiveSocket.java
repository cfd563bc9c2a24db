package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The live rooms' long connection, kept as a long poll: each client connection (its id "conn")
 * sends room messages to /ws/send and waits for the server's messages at /ws/poll. A connection
 * enters a room with message 900 and leaves it with 901; what is said in a room (902) goes to
 * every connection in it as a chat line (802), unless its member is muted there. The anchor or a
 * manager kicks a member out with 912 (913): they hear 817 and are kept out of that live.
 */
final class LiveSocket {
    private LiveSocket() {
    }

    /** How long a poll waits for a message before answering with none. */
    static volatile long pollWaitMs = 10000;

    /** One client connection: the member behind it, its room, and what waits for it. */
    static final class Connection {
        final BlockingQueue<JsonObject> queue = new LinkedBlockingQueue<>();
        volatile long member;
        volatile long room = -1;
    }

    static final Map<String, Connection> connections = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/ws/poll", LiveSocket::poll);
        s.route("/ws/send", LiveSocket::send);
    }

    private static Connection connection(StubServer.Request r) {
        String id = r.getString("conn", "");
        if (id.isEmpty()) return null;
        Connection c = connections.computeIfAbsent(id, k -> new Connection());
        long member = Store.memberOf(r);
        if (member != 0) c.member = member;
        return c;
    }

    private static Object poll(StubServer.Request r) throws Exception {
        Connection c = connection(r);
        if (c == null) throw new StubServer.ApiError(-1, "no connection id");
        LiveRoutes.guideToGifts(c);
        JsonArray messages = new JsonArray();
        JsonObject first = c.queue.poll(pollWaitMs, TimeUnit.MILLISECONDS);
        if (first != null) {
            messages.add(first);
            JsonObject more;
            while ((more = c.queue.poll()) != null) messages.add(more);
        }
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        return data;
    }

    private static Object send(StubServer.Request r) throws Exception {
        Connection c = connection(r);
        if (c == null || !r.body.has("message") || !r.body.get("message").isJsonObject()) {
            throw new StubServer.ApiError(-1, "no message");
        }
        JsonObject message = r.body.getAsJsonObject("message");
        int type = message.has("type") ? message.get("type").getAsInt() : 0;
        long room = message.has("id") ? message.get("id").getAsLong() : 0;
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data") : new JsonObject();
        switch (type) {
            case 900:
                // a member kicked out of this live hears it again (817) and is not let in
                LiveRoutes.Room entering = LiveRoutes.rooms.get(room);
                if (entering != null && entering.kicked.contains(c.member)) {
                    c.queue.add(kickedOut(room, c.member));
                    break;
                }
                // The anchor's app sends its enter again every 10 s to stay in the room: only a
                // connection's first enter is announced (801).
                boolean entered = c.room == room;
                c.room = room;
                if (!entered) LiveRoutes.enter(room, c.member);
                JsonObject time = new JsonObject();
                time.addProperty("t", Store.now());
                c.queue.add(message(800, room, time));
                break;
            case 901:
                if (c.room == room) c.room = -1;
                LiveRoutes.leave(room, c.member);
                break;
            case 902:
                // a muted member's line goes to no one: the room heard 600 when they were muted
                LiveRoutes.Room speaking = LiveRoutes.rooms.get(room);
                if (speaking != null && speaking.muted.containsKey(c.member)) break;
                JsonObject line = new JsonObject();
                line.add("member", LiveRoutes.liveMember(c.member));
                line.addProperty("content", data.has("msg") ? data.get("msg").getAsString() : "");
                broadcast(room, message(802, room, line), c);
                LiveRoutes.said.add(c.member);
                break;
            case 912:
            case 913:
                // the anchor or a manager kicks a member out (913 is a top noble's kick: the store's
                // nobles are trial ones, so it needs the same rights); each of the member's connections hears
                // it, and the one in the room leaves it
                LiveRoutes.Room from = LiveRoutes.rooms.get(room);
                long target = data.has("tmid") ? data.get("tmid").getAsLong() : 0;
                if (from == null || target == 0 || LiveRoutes.role(from, c.member) <= LiveRoutes.role(from, target)) break;
                from.kicked.add(target);
                for (Connection kicked : connections.values()) {
                    if (kicked.member != target) continue;
                    kicked.queue.add(kickedOut(room, target));
                    if (kicked.room == room) kicked.room = -1;
                }
                LiveRoutes.leave(room, target);
                break;
            default:
                break;
        }
        return null;
    }

    /** What a kicked-out member hears (817): who (tmid, tmember) and why (tmsg). */
    private static JsonObject kickedOut(long room, long member) {
        JsonObject out = new JsonObject();
        out.addProperty("tmid", member);
        out.add("tmember", LiveRoutes.liveMember(member));
        out.addProperty("tmsg", "You were kicked out of this live");
        return message(817, room, out);
    }

    static JsonObject message(int type, long room, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("id", room);
        m.add("data", data);
        return m;
    }

    /** Sends a message to every connection in the room but the one it came from. */
    static void broadcast(long room, JsonObject message, Connection except) {
        for (Connection c : connections.values()) {
            if (c != except && c.room == room) c.queue.add(message.deepCopy());
        }
    }
}
