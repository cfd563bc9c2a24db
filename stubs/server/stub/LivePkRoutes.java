package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The anchors' PK: whom an anchor may invite (live rooms recommended to it, and its friends who
 * are live), invitations and their state as the inviting room polls it, cancelling one, each
 * anchor's PK switches, and the PK matching system's waiting room. The invited room hears an
 * invitation (1000) and its cancel (1006) through the long connection.
 */
public final class LivePkRoutes {
    private LivePkRoutes() {
    }

    /** A PK between two rooms: 1 waiting for the invited anchor, -3 cancelled by the inviter. */
    public static final class Pk {
        public final int id;
        public final long fromSid;
        public final long targetSid;
        public volatile int state = 1;

        Pk(int id, long fromSid, long targetSid) {
            this.id = id;
            this.fromSid = fromSid;
            this.targetSid = targetSid;
        }
    }

    public static final Map<Integer, Pk> pks = new ConcurrentHashMap<>();
    /** Each anchor's PK switch: 0 no PK, 1 from anyone, 2 only from the anchors they follow. */
    static final Map<Long, Integer> switches = new ConcurrentHashMap<>();
    static final long WAIT_SECONDS = 30;
    private static final AtomicInteger ids = new AtomicInteger();

    static void register(StubServer s) {
        s.route("/room/pk_recommend", r -> targets(r, false));
        s.route("/room/pk_get_friends", r -> targets(r, true));
        s.route("/room/pk_apply", LivePkRoutes::apply);
        s.route("/room/pk_state", LivePkRoutes::state);
        s.route("/room/pk_cancel", LivePkRoutes::cancel);
        s.route("/room/pk_config", r -> {
            JsonObject configs = new JsonObject();
            configs.addProperty("switch_status", switches.getOrDefault(Store.memberOf(r), 1));
            configs.addProperty("pk_match_status", true);
            JsonObject data = new JsonObject();
            data.add("configs", configs);
            return data;
        });
        s.route("/room/pk_set_switch", r -> {
            switches.put(Store.memberOf(r), (int) r.getLong("switch_status", 1));
            return new JsonObject();
        });
        s.route("/room/join_pk_match_room", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("room_id", r.getLong("room_id", 0) > 0 ? r.getLong("room_id", 0) : Store.newId());
            data.addProperty("timeout", WAIT_SECONDS);
            data.addProperty("countdown", WAIT_SECONDS);
            return data;
        });
        s.route("/room/leave_pk_match_room", r -> new JsonObject());
    }

    /** Live rooms other than the anchor's own; with friends only those of anchors the member follows. */
    private static Object targets(StubServer.Request r, boolean friends) {
        long member = Store.memberOf(r);
        JsonArray list = new JsonArray();
        for (LiveRoutes.Room room : LiveRoutes.rooms.values()) {
            if (!room.live || room.mid == member) continue;
            if (friends && !Store.isFollowing(member, room.mid)) continue;
            JsonObject user = LiveRoutes.liveMember(room.mid);
            user.addProperty("sid", room.sid);
            user.addProperty("heat", room.heat);
            user.addProperty("live_on", true);
            list.add(user);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The anchor of room sid invites the room target_sid, if that room is live and takes PKs from them. */
    private static Object apply(StubServer.Request r) throws StubServer.ApiError {
        LiveRoutes.Room from = LiveRoutes.room(r.getLong("sid", 0));
        if (from.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Not your room");
        LiveRoutes.Room target = LiveRoutes.room(r.getLong("target_sid", 0));
        if (!target.live || target.sid == from.sid) throw new StubServer.ApiError(-1, "This anchor is not live");
        int accepts = switches.getOrDefault(target.mid, 1);
        if (accepts == 0 || (accepts == 2 && !Store.isFollowing(target.mid, from.mid))) {
            throw new StubServer.ApiError(-1, "This anchor is not taking PK invitations");
        }
        for (Pk pk : pks.values()) {
            if (pk.state > 0 && (pk.fromSid == target.sid || pk.targetSid == target.sid)) {
                throw new StubServer.ApiError(-1, "This anchor is busy with another PK");
            }
        }
        Pk pk = new Pk(ids.incrementAndGet(), from.sid, target.sid);
        pks.put(pk.id, pk);
        LiveSocket.broadcast(target.sid, LiveSocket.message(1000, target.sid, session(pk)), null);
        JsonObject data = new JsonObject();
        data.addProperty("t", System.currentTimeMillis() / 1000);
        data.addProperty("pk_id", pk.id);
        data.addProperty("wait_time", WAIT_SECONDS);
        return data;
    }

    private static JsonObject session(Pk pk) {
        JsonObject session = new JsonObject();
        session.addProperty("pk_id", pk.id);
        session.addProperty("pk_state", pk.state);
        session.addProperty("from_sid", pk.fromSid);
        session.addProperty("target_sid", pk.targetSid);
        return session;
    }

    private static Pk pk(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pks.get((int) r.getLong("pk_id", 0));
        if (pk == null) throw new StubServer.ApiError(-1, "No such PK");
        return pk;
    }

    private static Object state(StubServer.Request r) throws StubServer.ApiError {
        JsonObject data = new JsonObject();
        data.add("session_pk", session(pk(r)));
        return data;
    }

    /** The inviting anchor takes an invitation back; the invited room is told. */
    private static Object cancel(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pk(r);
        LiveRoutes.Room from = LiveRoutes.room(pk.fromSid);
        if (from.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Not your PK");
        if (pk.state != 1) throw new StubServer.ApiError(-1, "This PK can no longer be cancelled");
        pk.state = -3;
        LiveSocket.broadcast(pk.targetSid, LiveSocket.message(1006, pk.targetSid, session(pk)), null);
        return new JsonObject();
    }
}
