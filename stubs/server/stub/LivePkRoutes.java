package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The anchors' PK: whom an anchor may invite (live rooms recommended to it, and its friends who
 * are live), invitations and their state as the inviting room polls it, cancelling, accepting or
 * refusing one (unanswered, it lapses), each anchor's PK switches, and the PK matching system's waiting rooms, where two
 * anchors who wait are matched. The invited room hears an invitation (1000) and its cancel (1006),
 * the inviting room a refusal (1002); a matching anchor hears its match (1001), a failed one (1005:
 * every anchor invited turned it down, or, to one invited, the waiting anchor left or was matched
 * with another), another live anchor an invitation to match (1012). A running PK counts the coins of the gifts each
 * room gets: both rooms hear it start (1010, 1011), each gift's new standing (1008), the scores when
 * the PK time is up (1007) and its end (1009), after the punishment time or when an anchor ends it.
 */
public final class LivePkRoutes {
    private LivePkRoutes() {
    }

    /**
     * A PK between two rooms: 1 waiting for the invited anchor, -3 cancelled by the inviter, -4
     * refused, 2 running, 3 the loser's punishment, -2 over, -1 ended early by an anchor.
     */
    public static final class Pk {
        public final int id;
        public final long fromSid;
        public final long targetSid;
        public volatile int state = 1;
        /** When it was asked for and started (seconds), and the result for the inviting room: 1 won, 0 draw, -1 lost. */
        final long asked = Store.now();
        long start;
        int result;
        /** Coins each member gave to each room during the PK. */
        final Map<Long, Long> fromGifters = new ConcurrentHashMap<>();
        final Map<Long, Long> targetGifters = new ConcurrentHashMap<>();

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
    /** How long a PK runs and its punishment lasts, in seconds. */
    public static volatile long pkSeconds = 300;
    public static volatile long punishSeconds = 60;
    /** The matching system's waiting rooms: each room id with the sid of the anchor waiting in it and since when. */
    static final Map<Long, long[]> matchRooms = new ConcurrentHashMap<>();
    /** The sids of the anchors invited to each waiting room who still hold the invitation. */
    static final Map<Long, java.util.Set<Long>> matchInvited = new ConcurrentHashMap<>();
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
        s.route("/room/join_pk_match_room", LivePkRoutes::joinMatch);
        s.route("/room/leave_pk_match_room", LivePkRoutes::leaveMatch);
        s.route("/room/pk_agree", LivePkRoutes::agree);
        s.route("/room/pk_reject", LivePkRoutes::reject);
        s.route("/room/pk_start", LivePkRoutes::start);
        s.route("/room/pk_stop", LivePkRoutes::stop);
        s.route("/room/pk_early_termination", LivePkRoutes::terminate);
        s.route("/room/pk_record", LivePkRoutes::record);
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
        if (inPk(target.sid)) throw new StubServer.ApiError(-1, "This anchor is busy with another PK");
        Pk pk = new Pk(ids.incrementAndGet(), from.sid, target.sid);
        pks.put(pk.id, pk);
        JsonObject invitation = session(pk);
        invitation.add("member", LiveRoutes.liveMember(from.mid));
        LiveSocket.broadcast(target.sid, LiveSocket.message(1000, target.sid, invitation), null);
        JsonObject data = new JsonObject();
        data.addProperty("t", System.currentTimeMillis() / 1000);
        data.addProperty("pk_id", pk.id);
        data.addProperty("wait_time", WAIT_SECONDS);
        return data;
    }

    /** Whether the room is in a PK that is asked for or running. */
    private static boolean inPk(long sid) {
        for (Pk pk : pks.values()) {
            advance(pk);
            if (pk.state > 0 && (pk.fromSid == sid || pk.targetSid == sid)) return true;
        }
        return false;
    }

    private static JsonObject session(Pk pk) {
        advance(pk);
        JsonObject session = new JsonObject();
        session.addProperty("pk_id", pk.id);
        session.addProperty("pk_state", pk.state);
        session.addProperty("from_sid", pk.fromSid);
        session.addProperty("target_sid", pk.targetSid);
        session.addProperty("start_time", pk.start);
        session.addProperty("pk_duration", pkSeconds);
        session.addProperty("pk_punishment_duration", punishSeconds);
        session.addProperty("result", pk.result);
        return session;
    }

    /**
     * An invitation not answered in time lapses; a running PK whose time is up is scored (both rooms
     * hear the scores, 1007); a punishment whose time is up ends it (1009).
     */
    private static synchronized void advance(Pk pk) {
        long now = Store.now();
        if (pk.state == 1 && now >= pk.asked + WAIT_SECONDS) pk.state = -2;
        if (pk.state == 2 && now >= pk.start + pkSeconds) {
            long from = total(pk.fromGifters);
            long target = total(pk.targetGifters);
            pk.result = Long.compare(from, target);
            pk.state = 3;
            tellBoth(pk, 1007);
        }
        if (pk.state == 3 && now >= pk.start + pkSeconds + punishSeconds) end(pk, -2);
    }

    private static void end(Pk pk, int state) {
        pk.state = state;
        for (long sid : new long[]{pk.fromSid, pk.targetSid}) {
            LiveSocket.broadcast(sid, LiveSocket.message(1009, sid, session(pk)), null);
        }
    }

    private static long total(Map<Long, Long> gifters) {
        return gifters.values().stream().mapToLong(Long::longValue).sum();
    }

    /** A PK's standing as both rooms read it: each side's coins and top gifters, and the room's own score and the other's. */
    private static void tellBoth(Pk pk, int type) {
        for (long sid : new long[]{pk.fromSid, pk.targetSid}) {
            JsonObject data = new JsonObject();
            data.addProperty("pk_id", pk.id);
            data.add("from_info", side(pk.fromSid, pk.fromGifters));
            data.add("target_info", side(pk.targetSid, pk.targetGifters));
            data.addProperty("score", total(sid == pk.fromSid ? pk.fromGifters : pk.targetGifters));
            data.addProperty("otra_score", total(sid == pk.fromSid ? pk.targetGifters : pk.fromGifters));
            LiveSocket.broadcast(sid, LiveSocket.message(type, sid, data), null);
        }
    }

    private static JsonObject side(long sid, Map<Long, Long> gifters) {
        LiveRoutes.Room room = LiveRoutes.rooms.get(sid);
        JsonObject info = new JsonObject();
        info.addProperty("sid", sid);
        info.addProperty("mid", room.mid);
        info.addProperty("name", Store.members.get(room.mid).get("name").getAsString());
        info.addProperty("value", total(gifters));
        JsonArray top = new JsonArray();
        gifters.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(3).forEach(e -> {
            JsonObject m = LiveRoutes.liveMember(e.getKey());
            JsonObject gifter = new JsonObject();
            gifter.addProperty("id", e.getKey());
            gifter.add("name", m.get("name"));
            gifter.addProperty("coin", e.getValue());
            JsonObject avatar = new JsonObject();
            if (m.has("avatar_url")) avatar.add("url", m.get("avatar_url"));
            gifter.add("avatar_urls", avatar);
            top.add(gifter);
        });
        info.add("top_gifters", top);
        return info;
    }

    /** A gift a room got: in a running PK it counts for that room's side, and both rooms hear the new standing (1008). */
    static void gift(long sid, long member, long coins) {
        for (Pk pk : pks.values()) {
            advance(pk);
            if (pk.state != 2 || (pk.fromSid != sid && pk.targetSid != sid)) continue;
            (sid == pk.fromSid ? pk.fromGifters : pk.targetGifters).merge(member, coins, Long::sum);
            tellBoth(pk, 1008);
        }
    }

    /** The anchor's own live room. */
    private static LiveRoutes.Room own(StubServer.Request r) throws StubServer.ApiError {
        LiveRoutes.Room room = LiveRoutes.room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Not your room");
        return room;
    }

    /** The invited anchor takes the PK: it runs from now. */
    private static Object agree(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pk(r);
        if (pk.targetSid != own(r).sid) throw new StubServer.ApiError(-1, "Not your PK");
        if (pk.state != 1) throw new StubServer.ApiError(-1, "This invitation has ended");
        pk.start = Store.now();
        pk.state = 2;
        JsonObject data = new JsonObject();
        data.add("session_pk", session(pk));
        return data;
    }

    /** The invited anchor refuses: the inviting room is told (1002). */
    private static Object reject(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pk(r);
        if (pk.targetSid != own(r).sid) throw new StubServer.ApiError(-1, "Not your PK");
        if (pk.state != 1) throw new StubServer.ApiError(-1, "This invitation has ended");
        pk.state = -4;
        LiveSocket.broadcast(pk.fromSid, LiveSocket.message(1002, pk.fromSid, session(pk)), null);
        return new JsonObject();
    }

    /** An anchor's screen shows the running PK: its room hears it start (1010) and the standing it enters with (1011). */
    private static Object start(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pk(r);
        LiveRoutes.Room room = own(r);
        if (pk.state != 2 || (room.sid != pk.fromSid && room.sid != pk.targetSid)) throw new StubServer.ApiError(-1, "This PK is not running");
        JsonObject notify = new JsonObject();
        notify.addProperty("pk_id", pk.id);
        notify.addProperty("sid", room.sid);
        notify.addProperty("target_sid", room.sid == pk.fromSid ? pk.targetSid : pk.fromSid);
        notify.addProperty("duration", pkSeconds);
        notify.addProperty("left_time", Math.max(0, pk.start + pkSeconds - Store.now()));
        LiveSocket.broadcast(room.sid, LiveSocket.message(1010, room.sid, notify), null);
        LiveSocket.broadcast(room.sid, LiveSocket.message(1011, room.sid, standing(pk)), null);
        return new JsonObject();
    }

    private static JsonObject standing(Pk pk) {
        JsonObject value = new JsonObject();
        value.addProperty("pk_id", pk.id);
        value.add("from_info", side(pk.fromSid, pk.fromGifters));
        value.add("target_info", side(pk.targetSid, pk.targetGifters));
        return value;
    }

    /**
     * The room's running PK (or its punishment) as the room's detail tells one who enters: its
     * session, the other room and its anchor, the standing, and whether the member follows that
     * anchor; null when there is none.
     */
    static JsonObject pkData(long sid, long member) {
        for (Pk pk : pks.values()) {
            advance(pk);
            if ((pk.state != 2 && pk.state != 3) || (pk.fromSid != sid && pk.targetSid != sid)) continue;
            LiveRoutes.Room other = LiveRoutes.rooms.get(sid == pk.fromSid ? pk.targetSid : pk.fromSid);
            JsonObject otra = new JsonObject();
            otra.addProperty("id", other.sid);
            otra.addProperty("mid", other.mid);
            otra.add("member", LiveRoutes.liveMember(other.mid));
            JsonObject data = new JsonObject();
            data.add("session_pk", session(pk));
            data.add("otra_session", otra);
            data.add("pk_info", standing(pk));
            data.addProperty("otra_follow_status", Store.isFollowing(member, other.mid) ? 1 : 0);
            return data;
        }
        return null;
    }

    /** The result of a PK whose time is up (1 the inviting room won, 0 draw, -1 lost). */
    private static Object stop(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pk(r);
        if (pk.start == 0 || (pk.state != 3 && pk.state != -2)) throw new StubServer.ApiError(-1, "This PK has no result yet");
        JsonObject data = new JsonObject();
        data.addProperty("pk_id", pk.id);
        data.addProperty("result", pk.result);
        return data;
    }

    /** Either anchor ends a running PK (or its punishment) early: both rooms hear it end (1009). */
    private static Object terminate(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pk(r);
        long sid = own(r).sid;
        if (sid != pk.fromSid && sid != pk.targetSid) throw new StubServer.ApiError(-1, "Not your PK");
        if (pk.state != 2 && pk.state != 3) throw new StubServer.ApiError(-1, "This PK is not running");
        end(pk, -1);
        return new JsonObject();
    }

    /** The member's PKs that were scored: wins, draws and losses, and each with its result for them. */
    private static Object record(StubServer.Request r) {
        long member = Store.memberOf(r);
        JsonArray list = new JsonArray();
        int[] counts = new int[3];
        for (Pk pk : pks.values()) {
            advance(pk);
            if (pk.start == 0 || (pk.state != 3 && pk.state != -2)) continue;
            boolean from = LiveRoutes.rooms.get(pk.fromSid).mid == member;
            if (!from && LiveRoutes.rooms.get(pk.targetSid).mid != member) continue;
            JsonObject item = session(pk);
            item.addProperty("result", from ? pk.result : -pk.result);
            counts[(from ? pk.result : -pk.result) + 1]++;
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("lose", counts[0]);
        data.addProperty("draw", counts[1]);
        data.addProperty("win", counts[2]);
        return data;
    }

    /**
     * An anchor joins the matching: to start it (role 1) it is matched with an anchor already
     * waiting, or waits in a new room to which the other live anchors who take PKs are invited
     * (1012); invited (role 0, the room's id), it is matched with the anchor waiting there, or
     * hears the match failed (1005) when no one waits there any more.
     */
    private static Object joinMatch(StubServer.Request r) throws StubServer.ApiError {
        LiveRoutes.Room room = own(r);
        if (inPk(room.sid)) throw new StubServer.ApiError(-1, "You are already in a PK");
        long roomId = r.getLong("room_id", 0);
        matchRooms.values().removeIf(w -> Store.now() > w[1] + WAIT_SECONDS || w[0] == room.sid);
        matchInvited.keySet().retainAll(matchRooms.keySet());
        long[] waiting = null;
        if (r.getLong("role", 0) == 1) {
            for (Map.Entry<Long, long[]> e : matchRooms.entrySet()) {
                if (e.getValue()[0] != room.sid && waiting == null) {
                    waiting = e.getValue();
                    roomId = e.getKey();
                }
            }
        } else {
            waiting = matchRooms.get(roomId);
        }
        if (waiting != null && waiting[0] != room.sid) {
            matchRooms.remove(roomId);
            failMatch(roomId, room.sid);
            match(roomId, waiting[0], room.sid);
        } else if (r.getLong("role", 0) == 1) {
            roomId = Store.newId();
            matchRooms.put(roomId, new long[]{room.sid, Store.now()});
            java.util.Set<Long> invited = ConcurrentHashMap.newKeySet();
            matchInvited.put(roomId, invited);
            for (LiveRoutes.Room other : LiveRoutes.rooms.values()) {
                if (!other.live || other.sid == room.sid || switches.getOrDefault(other.mid, 1) == 0 || inPk(other.sid)) continue;
                invited.add(other.sid);
                JsonObject invitation = new JsonObject();
                invitation.addProperty("room_id", roomId);
                invitation.addProperty("countdown", WAIT_SECONDS);
                invitation.addProperty("invite_type", 0);
                LiveSocket.broadcast(other.sid, LiveSocket.message(1012, other.sid, invitation), null);
            }
        } else {
            tellMatchFailed(room.sid, roomId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("room_id", roomId);
        data.addProperty("timeout", WAIT_SECONDS);
        data.addProperty("countdown", WAIT_SECONDS);
        return data;
    }

    /**
     * An anchor leaves the matching: the waiting one closes its room, and the anchors still
     * invited there hear the match failed (1005); an invited one turns the invitation down, and
     * once every invited anchor has, the room closes and its waiting anchor hears the match failed.
     */
    private static Object leaveMatch(StubServer.Request r) throws StubServer.ApiError {
        long roomId = r.getLong("room_id", 0);
        long[] waiting = matchRooms.get(roomId);
        java.util.Set<Long> invited = matchInvited.get(roomId);
        if (waiting == null || invited == null) return new JsonObject();
        long member = Store.memberOf(r);
        if (LiveRoutes.room(waiting[0]).mid == member) {
            matchRooms.remove(roomId);
            failMatch(roomId, 0);
        } else if (invited.removeIf(sid -> LiveRoutes.rooms.get(sid).mid == member) && invited.isEmpty()) {
            matchRooms.remove(roomId);
            matchInvited.remove(roomId);
            tellMatchFailed(waiting[0], roomId);
        }
        return new JsonObject();
    }

    /** A room's match is made or called off: the anchors still invited there (but the one joining) hear it failed. */
    private static void failMatch(long roomId, long joiningSid) {
        java.util.Set<Long> invited = matchInvited.remove(roomId);
        if (invited == null) return;
        for (long sid : invited) {
            if (sid != joiningSid) tellMatchFailed(sid, roomId);
        }
    }

    private static void tellMatchFailed(long sid, long roomId) {
        JsonObject failed = new JsonObject();
        failed.addProperty("room_id", roomId);
        LiveSocket.broadcast(sid, LiveSocket.message(1005, sid, failed), null);
    }

    /** Two matched anchors are in a PK that runs from now; each room hears whom it faces (1001). */
    private static void match(long roomId, long fromSid, long targetSid) {
        Pk pk = new Pk(ids.incrementAndGet(), fromSid, targetSid);
        pk.start = Store.now();
        pk.state = 2;
        pks.put(pk.id, pk);
        for (long[] pair : new long[][]{{fromSid, targetSid}, {targetSid, fromSid}}) {
            LiveRoutes.Room other = LiveRoutes.rooms.get(pair[1]);
            JsonObject matched = new JsonObject();
            matched.addProperty("room_id", roomId);
            matched.addProperty("pk_id", pk.id);
            matched.addProperty("target_sid", other.sid);
            matched.addProperty("target_mid", other.mid);
            matched.addProperty("target_name", Store.members.get(other.mid).get("name").getAsString());
            matched.add("member", LiveRoutes.liveMember(other.mid));
            matched.addProperty("pk_duration", pkSeconds);
            matched.addProperty("punish_duration", punishSeconds);
            matched.addProperty("left_time", pkSeconds);
            LiveSocket.broadcast(pair[0], LiveSocket.message(1001, pair[0], matched), null);
        }
    }

    private static Pk pk(StubServer.Request r) throws StubServer.ApiError {
        Pk pk = pks.get((int) r.getLong("pk_id", 0));
        if (pk == null) throw new StubServer.ApiError(-1, "No such PK");
        advance(pk);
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
