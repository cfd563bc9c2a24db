package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The live module's endpoints: the live square, a room's detail and stream, follows, chat lines,
 * gifts paid from a coin balance or from the member's bag, coin packs, going live and ending it, the room's audience,
 * managers and muted members, wishes, fans calls, PK and stickers. Rooms live in memory; members
 * come from Store. Coins are only ever spent here: nothing that is unpaid adds any.
 */
public final class LiveRoutes {
    private LiveRoutes() {
    }

    /** A live room: its session id, anchor, title, heat and state. */
    public static final class Room {
        public final long sid;
        public final long mid;
        public String title;
        public long heat;
        public long cover;
        public boolean live = true;
        final long created = System.nanoTime();
        final Set<Long> audience = ConcurrentHashMap.newKeySet();
        final Set<Long> managers = ConcurrentHashMap.newKeySet();
        /** Muted members, each with who muted them and when (seconds). */
        final Map<Long, long[]> muted = new ConcurrentHashMap<>();
        /** Members kicked out of this live (912), kept out until the anchor goes live again. */
        final Set<Long> kicked = ConcurrentHashMap.newKeySet();
        /** The anchor's wishes, each {id, gift id, how many are wished for, how many came}. */
        final List<long[]> wishes = new ArrayList<>();
        /** Coins each member gave to the wished gifts. */
        final Map<Long, Long> wishScores = new ConcurrentHashMap<>();
        /** Fans-call applications waiting for the anchor, in the order they came. */
        final List<JsonObject> applications = new ArrayList<>();
        /** The fans on the call seats 1 and 2 (null when free); an invited fan's call holds "invited" until they accept. */
        public final JsonObject[] seats = new JsonObject[2];
        /** Coins the room's gifts brought and the viewers who came, since it last went live. */
        long coinsReceived;
        final Set<Long> visitors = ConcurrentHashMap.newKeySet();
        long liveSince = System.currentTimeMillis();
        long fansAtStart;

        Room(long sid, long mid, String title, long heat) {
            this.sid = sid;
            this.mid = mid;
            this.title = title;
            this.heat = heat;
        }
    }

    public static final Map<Long, Room> rooms = new ConcurrentHashMap<>();
    /** Coins of each member; a member starts with START_COINS. */
    public static final Map<Long, Long> coins = new ConcurrentHashMap<>();
    public static final long START_COINS = 100;
    private static final AtomicLong actions = new AtomicLong();

    /** The gifts on sale: id, name, price in coins (the silver gift's in silver coins). */
    static final Object[][] GIFTS = {
            {"1", "Rose", 1L}, {"2", "Heart", 5L}, {"3", "Crown", 20L}, {"4", "Rocket", 99L}, {"5", "Clover", 10L}, {"6", "Star", 10L}};
    /** The gift priced in silver coins (coin_type 2): it is paid from the member's silver, which starts at none. */
    static final String SILVER_GIFT = "6";
    public static final Map<Long, Long> silver = new ConcurrentHashMap<>();
    /** The lucky gift (kind 3): its coins go to the lucky pool, and the gift that fills the pool to LUCKY_POOL wins it all. */
    static final String LUCKY_GIFT = "5";
    static final long LUCKY_POOL = 100;
    static long luckyPool;
    /** A gift of this price or more is a big gift (gift_type 1): its picture is its animation, over the room. */
    static final long BIG_GIFT_COINS = 50;

    static void register(StubServer s) {
        seed();
        s.route("/account/live_config", r -> liveConfig());
        s.route("/room/index_v3", LiveRoutes::square);
        s.route("/room/index_act", r -> {
            JsonObject data = new JsonObject();
            data.add("activity_list", Store.liveActivities.deepCopy());
            return data;
        });
        s.route("/room/live_rand_recommend", r -> {
            JsonArray list = new JsonArray();
            for (Room room : rooms.values()) if (room.live) list.add(roomItem(room));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.route("/room/detail_stream", LiveRoutes::stream);
        s.route("/room/detail_v2", LiveRoutes::detail);
        s.route("/account/had_attention", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("follow_status", Store.isFollowing(Store.memberOf(r), r.getLong("mid", 0)) ? 1 : 0);
            return data;
        });
        s.route("/account/profile", LiveRoutes::profile);
        s.route("/room/send_danmaku", LiveRoutes::sendDanmaku);
        s.route("/room/get_gifts", r -> gifts(Store.memberOf(r)));
        s.route("/room/send_gift", LiveRoutes::sendGift);
        s.route("/room/bag", LiveRoutes::bagGroups);
        s.route("/room/bag_item_danmaku", r -> {
            long member = signedIn(r);
            JsonObject data = new JsonObject();
            data.add("danmaku", bagProp(member, BULLETS, "bullets"));
            data.add("global_banner", bagProp(member, SPEAKERS, "speakers"));
            return data;
        });
        s.route("/room/exchange_bag_item", LiveRoutes::exchangeBagItem);
        s.route("/room/set_bag_item_status", r -> {
            long[] item = bagItem(signedIn(r), r.getLong("item_id", 0));
            item[4] = r.getLong("status", 0);
            return new JsonObject();
        });
        // the bag's group was seen: its red dot goes
        s.route("/room/update_bag_cursor", r -> {
            bagsSeen.add(signedIn(r));
            return new JsonObject();
        });
        s.route("/room/share_content", LiveRoutes::shareContent);
        s.route("/pay/products", r -> products(Store.memberOf(r)));
        s.route("/pay/recharge", LiveRoutes::recharge);
        s.route("/pay/confirm", LiveRoutes::confirmRecharge);
        s.route("/pay/first_recharge_products", r -> firstRecharge(Store.memberOf(r)));
        s.route("/pay/transfer", LiveRoutes::transfer);
        s.route("/pay/use_nobility_card", LiveRoutes::useNobleCard);
        s.route("/room/create", LiveRoutes::create);
        s.route("/room/start", LiveRoutes::start);
        s.route("/room/stop", LiveRoutes::stop);
        s.route("/room/income", LiveRoutes::income);
        s.route("/room/anchor_living", r -> room(r.getLong("sid", 0)) == null ? null : new JsonObject());
        s.route("/room/get_room", LiveRoutes::ownRoom);
        s.route("/room/valid_live_check", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("valid", Store.memberOf(r) != 0);
            data.addProperty("desc", Store.memberOf(r) != 0 ? "" : "Sign in to go live");
            return data;
        });
        s.route("/room/get_audience_list_v4", LiveRoutes::audience);
        s.route("/room/get_all_audience_list_v3", LiveRoutes::allAudience);
        s.route("/room/get_managers", r -> managers(room(r.getLong("sid", 0))));
        s.route("/room/get_disable_speak_members", LiveRoutes::muted);
        s.route("/room/set_manager", r -> toggle(r, true));
        s.route("/room/set_speak_status", r -> toggle(r, false));
        s.route("/room/report", LiveRoutes::report);
        s.route("/activity/wish_wall_gift_pool", r -> wishPool());
        s.route("/activity/wishwall_status", r -> wishes(room(r.getLong("session_id", 0))));
        s.route("/activity/wishwall_status_update", LiveRoutes::updateWishes);
        s.route("/room/link_mic_list", LiveRoutes::fansCallSeats);
        s.route("/room/link_mic_apply", LiveRoutes::applyFansCall);
        s.route("/room/link_mic_apply_list", LiveRoutes::fansCallApplications);
        s.route("/room/link_mic_stop", LiveRoutes::stopFansCall);
        s.route("/room/link_mic_agree", LiveRoutes::agreeFansCall);
        s.route("/room/link_mic_invite", LiveRoutes::inviteFansCall);
        s.route("/room/link_mic_accept", LiveRoutes::acceptFansCall);
        s.route("/room/link_mic_refuse", r -> answerFansCall(r, 1144, "link_mic_refuse"));
        s.route("/room/link_mic_start", r -> answerFansCall(r, 1145, "link_mic_start"));
        s.route("/room/link_mic_switch", r -> answerFansCall(r, 1149, "link_mic_switch"));
        s.route("/room/link_mic_mute", r -> answerFansCall(r, 1147, "link_mic_mute"));
        s.route("/room/link_mic_remove", LiveRoutes::removeFansCall);
        s.route("/room/link_mic_recommend", LiveRoutes::fansCallRecommend);
        s.route("/room/pk_rule", r -> Store.pkRules.deepCopy());
        s.route("/room/get_customsticker_list", r -> {
            JsonObject data = new JsonObject();
            data.add("list", Store.customStickers.deepCopy());
            return data;
        });
        s.route("/room/menu_setting_status", LiveRoutes::bottomMenu);
        s.route("/room/task_panel", LiveRoutes::taskPanel);
        s.route("/room/task_recharge", LiveRoutes::claimTask);
        for (String[] page : PAGES) s.route(page[0], r -> AccountRoutes.helpPage(page[1], page[2]));
        s.route("/live/level/", LiveRoutes::levelPage);
        for (int level = 1; level <= 10; level++) levelIcons.put(level, Store.addImage(java.awt.Color.HSBtoRGB(level / 10f, 0.6f, 0.85f) & 0xFFFFFF));
        s.route("/room/game_entry", r -> games());
        s.route("/room/game/", LiveRoutes::gamePage);
        s.route("/room/update_menu_setting", r -> {
            menusSeen.add(Store.memberOf(r) + ":" + r.getLong("role", 0));
            return new JsonObject();
        });
        LiveSocket.register(s);
    }

    /** The rooms' games (Store.liveGames), each with its icon and its page here. */
    private static Object games() {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : Store.liveGames) {
            JsonObject game = e.getAsJsonObject().deepCopy();
            game.addProperty("icon", Store.imageUrl(Store.addImage(game.remove("color").getAsInt())));
            game.addProperty("url", Store.base + "/room/game/" + game.get("id").getAsLong() + ".html");
            list.add(game);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A game's page: its name and how it is played. */
    private static Object gamePage(StubServer.Request r) throws StubServer.ApiError {
        String id = r.path.substring("/room/game/".length()).replace(".html", "");
        for (com.google.gson.JsonElement e : Store.liveGames) {
            JsonObject game = e.getAsJsonObject();
            if (!game.get("id").getAsString().equals(id)) continue;
            String name = game.get("name").getAsString();
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                    + "<h3>" + name + "</h3><p>" + game.get("rule").getAsString() + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        throw new StubServer.ApiError(-1, "No such game");
    }

    /** Members (with their role) who have opened the room's bottom menu since its entries last changed. */
    static final Set<String> menusSeen = ConcurrentHashMap.newKeySet();

    /**
     * The room's bottom menu for a role (0 audience, 1 anchor): titled groups ("belongs") of
     * entries that each open a link; has_new is 1 until the member has opened the menu once.
     */
    static JsonObject bottomMenu(StubServer.Request r) {
        long role = r.getLong("role", 0);
        JsonArray belongs = new JsonArray();
        belongs.add("Play");
        belongs.add("Tools");
        JsonArray settings = new JsonArray();
        settings.add(menuEntry(1, "Live rules", "selsavik://web?url=https%3A%2F%2Fstreaming.example%2Frules", 0, 0));
        settings.add(menuEntry(2, "Wish wall", "selsavik://web?url=https%3A%2F%2Fstreaming.example%2Fwish", 0, 1));
        settings.add(menuEntry(3, "Feedback", "selsavik://web?url=https%3A%2F%2Fstreaming.example%2Ffeedback", 1, 0));
        if (role == 1) settings.add(menuEntry(4, "Room manage", "selsavik://web?url=https%3A%2F%2Fstreaming.example%2Fmanage", 1, 1));
        JsonObject data = new JsonObject();
        data.add("settings", settings);
        data.add("belongs", belongs);
        data.addProperty("has_new", menusSeen.contains(Store.memberOf(r) + ":" + role) ? 0 : 1);
        return data;
    }

    private static JsonObject menuEntry(long id, String name, String link, int belong, int pos) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("name", name);
        entry.add("icon", new JsonArray());
        entry.addProperty("link", link);
        entry.addProperty("belong", belong);
        entry.addProperty("pos", pos);
        return entry;
    }

    /** Three anchors of Store are live. */
    static synchronized void seed() {
        if (!rooms.isEmpty()) return;
        long heat = 300;
        for (JsonObject member : new ArrayList<>(Store.members.values())) {
            if (rooms.size() >= 3) break;
            long sid = Store.newId();
            Room room = new Room(sid, member.get("id").getAsLong(), member.get("name").getAsString() + "'s live", heat);
            room.cover = Store.addImage(0xE91E63 + (int) (sid * 131 % 0x3F3F3F));
            rooms.put(sid, room);
            heat -= 100;
        }
    }

    static Room room(long sid) throws StubServer.ApiError {
        Room room = rooms.get(sid);
        if (room == null) throw new StubServer.ApiError(-1, "No such room");
        return room;
    }

    /** A member as the live module reads one (LiveUserSimpleInfo). */
    static JsonObject liveMember(long id) {
        JsonObject m = Store.members.get(id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("coco_id", id);
        if (m == null) return out;
        out.addProperty("name", m.get("name").getAsString());
        out.addProperty("gender", m.has("gender") ? m.get("gender").getAsInt() : 0);
        if (m.has("sign")) out.addProperty("sign", m.get("sign").getAsString());
        if (m.has("avatar")) out.addProperty("avatar_url", Store.imageUrl(m.get("avatar").getAsLong()));
        out.addProperty("fans", fansOf(id));
        out.addProperty("user_level", level(id));
        if (noble(id)) out.addProperty("noble_level", 1);
        return out;
    }

    static long fansOf(long id) {
        return Store.follows.entrySet().stream().filter(e -> e.getValue().contains(id)).count();
    }

    private static JsonObject roomItem(Room room) {
        JsonObject item = new JsonObject();
        item.addProperty("id", room.sid);
        item.addProperty("mid", room.mid);
        item.add("member", liveMember(room.mid));
        item.addProperty("title", room.title);
        item.addProperty("heat", room.heat);
        item.addProperty("cover_url", Store.imageUrl(room.cover));
        item.addProperty("tag_type", 0);
        return item;
    }

    private static Object liveConfig() {
        JsonObject data = new JsonObject();
        JsonArray tabs = new JsonArray();
        String[] names = {"Hot", "New"};
        for (int i = 0; i < names.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("type", i);
            tab.addProperty("name", names[i]);
            tabs.add(tab);
        }
        data.add("square_tabs", tabs);
        JsonObject quick = new JsonObject();
        JsonArray male = new JsonArray();
        JsonArray female = new JsonArray();
        for (String c : new String[]{"Hi!", "Nice stream", "Hello from here", "Great!"}) {
            male.add(c);
            female.add(c);
        }
        quick.add("male", male);
        quick.add("female", female);
        quick.addProperty("limit", 3);
        data.add("quick_comments", quick);
        // the rooms' free-coin tasks and nobility, the level icons, and the pages the rooms open (PAGES)
        data.addProperty("task_icon_enable", true);
        data.addProperty("noble_enable", true);
        JsonObject icons = new JsonObject();
        levelIcons.forEach((level, image) -> icons.addProperty(String.valueOf(level), Store.imageUrl(image)));
        data.add("level_icons", icons);
        String[] keys = {"fans_call_help_url", "fans_call_viewer_help_url", "recharge_feedback_url", "recharge_url", "noble_url"};
        // the silver coins' page opens in a sheet as high as half the screen (height-ratio)
        for (int i = 0; i < keys.length; i++) data.addProperty(keys[i], Store.base + PAGES[i][0] + (i == 3 ? "?height-ratio=0.5" : ""));
        return data;
    }

    /** The live module's plain pages, as the live config names them: path, title, line. */
    static final String[][] PAGES = {
            {"/live/fans_call_help", "Fans calls", "Viewers ask to join your live by audio or video call; give one a seat from Requests, and end the call when you like."},
            {"/live/fans_call_viewer_help", "Fans call", "Ask the anchor for an audio or video call; once the anchor takes it, you join the live on a call seat."},
            {"/live/recharge_feedback", "Recharge problems", "If coins you paid for did not reach your balance, tell us when you paid and for which pack."},
            {"/live/silver_coins", "Silver coins", "Silver coins pay for the gifts priced in silver."},
            {"/live/noble", "Nobility", "Nobles are listed first in a room's audience."}};

    /** The icon of each level (1 to 10), an image of its own colour. */
    static final Map<Integer, Long> levelIcons = new ConcurrentHashMap<>();

    /** A member's level: one, and one more for every LEVEL_COINS coins they have given. */
    static long level(long member) {
        return 1 + spent.getOrDefault(member, 0L) / LEVEL_COINS;
    }

    /** The level page of a member (/live/level/<id>): their level and the coins that made it. */
    private static Object levelPage(StubServer.Request r) throws StubServer.ApiError {
        String id = r.path.substring("/live/level/".length());
        JsonObject m = id.matches("\\d+") ? Store.members.get(Long.parseLong(id)) : null;
        if (m == null) throw new StubServer.ApiError(-1, "No such member");
        long member = Long.parseLong(id);
        return AccountRoutes.helpPage(m.get("name").getAsString() + ": level " + level(member),
                spent.getOrDefault(member, 0L) + " coins given in gifts; every " + LEVEL_COINS + " coins raise the level by one.");
    }

    /**
     * The free-coin tasks, in the panel's order: the watch steps (minutes watched), then check in,
     * say a line, follow an anchor, send a gift; each {id, type, title, coins}.
     */
    static final String[][] TASKS = {
            {"watch1", "stay_watch", "1 min", "5"}, {"watch3", "stay_watch", "3 min", "10"}, {"watch5", "stay_watch", "5 min", "15"},
            {"watch10", "stay_watch", "10 min", "20"}, {"watch20", "stay_watch", "20 min", "30"},
            {"sign", "sign", "Check in today", "5"}, {"comment", "send_text", "Say something in a room", "10"},
            {"follow", "attention", "Follow an anchor", "10"}, {"gift", "send_gift", "Give a gift in a room", "20"}};
    /** The tasks each member has claimed, and the coins they brought. */
    static final Map<Long, Set<String>> claimed = new ConcurrentHashMap<>();
    static final Map<Long, Long> taskCoins = new ConcurrentHashMap<>();
    /** Members who have said a line in a room, and since when each has watched (first joined a room as a viewer). */
    static final Set<Long> said = ConcurrentHashMap.newKeySet();
    public static final Map<Long, Long> watchingSince = new ConcurrentHashMap<>();

    /** Whether the member did the task: a signed-in member has checked in; the others by what the store holds. */
    private static boolean done(long member, String id) {
        switch (id) {
            case "sign":
                return true;
            case "comment":
                return said.contains(member);
            case "follow":
                return rooms.values().stream().anyMatch(room -> Store.isFollowing(member, room.mid));
            case "gift":
                return spent.getOrDefault(member, 0L) > 0;
            default:
                Long since = watchingSince.get(member);
                return since != null && System.currentTimeMillis() - since >= Long.parseLong(id.substring(5)) * 60_000;
        }
    }

    /** A task's status: 0 to do, 1 done and to claim, 2 claimed. */
    private static int status(long member, String id) {
        return claimed.getOrDefault(member, Set.of()).contains(id) ? 2 : done(member, id) ? 1 : 0;
    }

    /** The member's tasks (the watch steps as one task's sub_task) and the coins the claimed ones brought. */
    private static Object taskPanel(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        JsonObject watch = new JsonObject();
        watch.addProperty("task_type", "stay_watch");
        watch.addProperty("title", "Watch lives");
        JsonArray steps = new JsonArray();
        watch.add("sub_task", steps);
        JsonArray list = new JsonArray();
        list.add(watch);
        for (String[] t : TASKS) {
            JsonObject task = new JsonObject();
            task.addProperty("task_id", t[0]);
            task.addProperty("task_type", t[1]);
            task.addProperty("title", t[2]);
            task.addProperty("coin", Long.parseLong(t[3]));
            task.addProperty("desc", "+" + t[3] + (t[1].equals("stay_watch") ? "" : " coins"));
            task.addProperty("status", status(member, t[0]));
            (t[1].equals("stay_watch") ? steps : list).add(task);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("coin", taskCoins.getOrDefault(member, 0L));
        return data;
    }

    /** Claims a done task: its coins join the member's balance. */
    private static synchronized Object claimTask(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        String id = r.getString("task_id", "");
        String[] task = null;
        for (String[] t : TASKS) if (t[0].equals(id)) task = t;
        if (task == null) throw new StubServer.ApiError(-1, "No such task");
        int status = status(member, id);
        if (status == 2) throw new StubServer.ApiError(-1, "Already claimed");
        if (status == 0) throw new StubServer.ApiError(-1, "Do the task first");
        long reward = Long.parseLong(task[3]);
        claimed.computeIfAbsent(member, k -> ConcurrentHashMap.newKeySet()).add(id);
        coins.put(member, balance(member) + reward);
        taskCoins.merge(member, reward, Long::sum);
        JsonObject data = new JsonObject();
        data.addProperty("delta", reward);
        data.addProperty("msg", "You got " + reward + " coins");
        return data;
    }

    /** Live rooms, the hottest first (tab 0) or the newest first (tab 1), a page at a time. */
    private static Object square(StubServer.Request r) {
        int tab = (int) r.getLong("tag_type", 0);
        int size = (int) r.getLong("page_size", 20);
        int offset = (int) r.getLong("page_stamp", 0);
        List<Room> live = new ArrayList<>();
        for (Room room : rooms.values()) if (room.live) live.add(room);
        live.sort(tab == 1 ? Comparator.comparingLong((Room x) -> x.created).reversed()
                : Comparator.comparingLong((Room x) -> x.heat).reversed());
        JsonArray list = new JsonArray();
        int end = Math.min(live.size(), offset + size);
        for (int i = offset; i < end; i++) list.add(roomItem(live.get(i)));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("more", end < live.size() ? 1 : 0);
        data.addProperty("page_stamp", end);
        return data;
    }

    private static Object stream(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        JsonObject session = new JsonObject();
        session.addProperty("id", room.sid);
        session.addProperty("mid", room.mid);
        session.addProperty("rtmp_url", "");
        session.addProperty("live_stream_type", 0);
        session.addProperty("live_on", room.live ? 1 : 2);
        JsonObject data = new JsonObject();
        data.add("session", session);
        data.addProperty("type", "0");
        return data;
    }

    private static Object detail(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        long viewer = Store.memberOf(r);
        JsonObject data = new JsonObject();
        data.add("member", liveMember(room.mid));
        data.addProperty("title", room.title);
        JsonArray covers = new JsonArray();
        covers.add(Store.imageUrl(room.cover));
        data.add("cover_urls", covers);
        data.addProperty("heat", room.heat);
        data.addProperty("followed", Store.isFollowing(viewer, room.mid));
        data.addProperty("type", "0");
        data.addProperty("status", room.live ? 1 : 2);
        data.add("pk_data", LivePkRoutes.pkData(room.sid, viewer));
        return data;
    }

    private static Object profile(StubServer.Request r) throws StubServer.ApiError {
        long mid = r.getLong("mid", 0);
        if (!Store.members.containsKey(mid)) throw new StubServer.ApiError(-1, "No such member");
        JsonObject data = new JsonObject();
        JsonObject member = liveMember(mid);
        member.addProperty("followed", Store.isFollowing(Store.memberOf(r), mid));
        java.util.Set<Long> following = Store.follows.get(mid);
        member.addProperty("atts", following == null ? 0 : following.size());
        long fans = 0;
        for (java.util.Set<Long> set : Store.follows.values()) if (set.contains(mid)) fans++;
        member.addProperty("fansCount", fans);
        data.add("member", member);
        // The member's and the asking member's own role in the room (the card shows manage or report by it).
        Room room = rooms.get(r.getLong("sid", 0));
        member.addProperty("role", role(room, mid));
        member.addProperty("speak_enable", room == null || !room.muted.containsKey(mid));
        // a signed-in member may send another member a red envelope of their coins
        data.addProperty("can_transfer", Store.memberOf(r) != 0 && Store.memberOf(r) != mid);
        data.addProperty("role", role(room, Store.memberOf(r)));
        data.addProperty("level_jump_url", Store.base + "/live/level/" + mid + "?height-ratio=0.5");
        return data;
    }

    /** A member's role in a room: 2 its anchor, 1 a manager, 0 a viewer. */
    static int role(Room room, long member) {
        return room == null ? 0 : room.mid == member ? 2 : room.managers.contains(member) ? 1 : 0;
    }

    static void enter(long sid, long member) {
        Room room = rooms.get(sid);
        if (room == null || member == 0) return;
        if (member != room.mid && room.audience.add(member)) {
            room.heat++;
            heatChanged(room);
        }
        if (member != room.mid) room.visitors.add(member);
        if (member != room.mid) watchingSince.putIfAbsent(member, System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.add("member", liveMember(member));
        LiveSocket.broadcast(sid, LiveSocket.message(801, sid, data), null);
    }

    /** The room hears its new heat (811), which the anchor's card shows. */
    private static void heatChanged(Room room) {
        JsonObject data = new JsonObject();
        data.addProperty("heat", room.heat);
        LiveSocket.broadcast(room.sid, LiveSocket.message(811, room.sid, data), null);
    }

    /** A member leaves: the room hears it (813), and its viewers strip drops them. */
    static void leave(long sid, long member) {
        Room room = rooms.get(sid);
        if (room == null) return;
        room.audience.remove(member);
        JsonObject data = new JsonObject();
        data.add("member", liveMember(member));
        LiveSocket.broadcast(sid, LiveSocket.message(813, sid, data), null);
    }

    private static long balance(long member) {
        return coins.computeIfAbsent(member, k -> START_COINS);
    }

    /** Takes price coins from the member, or refuses when they have fewer. */
    private static synchronized long spend(long member, long price) throws StubServer.ApiError {
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        long left = balance(member);
        if (left < price) throw new StubServer.ApiError(-30, "Not enough coins");
        coins.put(member, left - price);
        return left - price;
    }

    /** Takes price silver coins from the member, or refuses when they have fewer. */
    private static synchronized void spendSilver(long member, long price) throws StubServer.ApiError {
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        long left = silver.getOrDefault(member, 0L);
        if (left < price) throw new StubServer.ApiError(-30, "Not enough silver coins");
        silver.put(member, left - price);
    }

    /**
     * A bullet (typ 0) or a speaker line (typ 1; free chat lines go through the long connection):
     * with pay_type 1 it takes one of the bag's bullets or speakers, else it costs coins. A bullet
     * flies in its room (101), a speaker is heard in every live room (110).
     */
    private static Object sendDanmaku(StubServer.Request r) throws StubServer.ApiError {
        long member = signedIn(r);
        Room room = room(r.getLong("sid", 0));
        if (room.muted.containsKey(member)) throw new StubServer.ApiError(-20, "You are muted in this room");
        String content = r.getString("content", "").trim();
        if (content.isEmpty()) throw new StubServer.ApiError(-1, "Say something first");
        boolean speaker = r.getLong("typ", 0) == 1;
        long left;
        if (r.getLong("pay_type", 0) == 1) {
            JsonObject held = bagProp(member, speaker ? SPEAKERS : BULLETS, speaker ? "speakers" : "bullets");
            if (held.get("count").getAsLong() == 0) throw new StubServer.ApiError(-30, held.get("default_placeholder_text").getAsString());
            useBagItem(member, held.get("id").getAsLong(), speaker ? SPEAKERS : BULLETS, 1);
            left = balance(member);
        } else {
            left = spend(member, speaker ? SPEAKER_PRICE : BULLET_PRICE);
        }
        said.add(member);
        JsonObject line = new JsonObject();
        line.add("member", liveMember(member));
        line.addProperty("content", speaker ? liveMember(member).get("name").getAsString() + ": " + content : content);
        if (!speaker) LiveSocket.broadcast(room.sid, LiveSocket.message(101, room.sid, line), null);
        // the speaker's own app shows their line: the members of every live room hear it
        for (LiveSocket.Connection c : speaker ? LiveSocket.connections.values() : List.<LiveSocket.Connection>of()) {
            Room to = rooms.get(c.room);
            if (c.member != member && to != null && to.live) c.queue.add(LiveSocket.message(110, to.sid, line));
        }
        JsonObject data = new JsonObject();
        data.addProperty("coin", left);
        return data;
    }

    /** What a bullet and a speaker line cost in coins when the bag has none. */
    static final long BULLET_PRICE = 1, SPEAKER_PRICE = 10;

    /**
     * Each member's bag: items by id, each {id, kind, gift id, count, status}. Kind 0 is a gift
     * sent from the bag (pay_type 1), SHARDS pieces of a gift that SHARD_COST of them exchange for,
     * BULLETS and SPEAKERS what the comment box sends, NOBLE_CARD a noble trial card. A member's bag
     * starts with a new member's welcome items (the stub's own), as their coins start with
     * START_COINS; an item used up leaves the bag.
     */
    public static final Map<Long, Map<Long, long[]>> bags = new ConcurrentHashMap<>();
    static final long SHARDS = 3, BULLETS = 10, SPEAKERS = 11, SHARD_COST = 3;
    /** A noble trial card (kind 16450): used, it makes the member a noble for NOBLE_CARD_DAYS. */
    static final long NOBLE_CARD = 16450, NOBLE_CARD_DAYS = 7;
    /** A new member's welcome items: kind, gift id, count (two Roses, four Heart shards, two bullets, a speaker, a noble trial card). */
    static final long[][] WELCOME = {{0, 1, 2}, {SHARDS, 2, 4}, {BULLETS, 0, 2}, {SPEAKERS, 0, 1}, {NOBLE_CARD, 0, 1}};
    /** Until when (ms) each member is a noble. */
    public static final Map<Long, Long> nobleUntil = new ConcurrentHashMap<>();
    /** Members who have seen their bag since it last got items. */
    static final Set<Long> bagsSeen = ConcurrentHashMap.newKeySet();

    static long signedIn(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        return member;
    }

    static Map<Long, long[]> bag(long member) {
        return bags.computeIfAbsent(member, k -> {
            Map<Long, long[]> bag = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
            for (long[] w : WELCOME) {
                long id = Store.newId();
                bag.put(id, new long[]{id, w[0], w[1], w[2], 0});
            }
            return bag;
        });
    }

    private static long[] bagItem(long member, long id) throws StubServer.ApiError {
        long[] item = bag(member).get(id);
        if (item == null) throw new StubServer.ApiError(-1, "No such item in your bag");
        return item;
    }

    /** Takes count of a bag item (of the kind named), or refuses when the bag holds fewer; an item used up leaves the bag. */
    private static long[] useBagItem(long member, long id, long kind, long count) throws StubServer.ApiError {
        Map<Long, long[]> bag = bag(member);
        synchronized (bag) {
            long[] item = bagItem(member, id);
            if (item[1] != kind) throw new StubServer.ApiError(-1, "This item can't be used so");
            if (item[3] < count) throw new StubServer.ApiError(-30, "Not enough of this in your bag");
            item[3] -= count;
            if (item[3] == 0) bag.remove(id);
            return item;
        }
    }

    /** The bag's gifts and shards, as one group that is new until the member has seen it. */
    private static Object bagGroups(StubServer.Request r) throws StubServer.ApiError {
        long member = signedIn(r);
        JsonArray items = new JsonArray();
        Map<Long, long[]> bag = bag(member);
        synchronized (bag) {
            for (long[] item : bag.values()) if (item[1] != BULLETS && item[1] != SPEAKERS) items.add(bagItemJson(item));
        }
        JsonObject group = new JsonObject();
        group.addProperty("type", 1);
        group.addProperty("item_type", 1);
        group.addProperty("name", "Bag");
        group.add("items", items);
        group.addProperty("newbag", bagsSeen.contains(member) ? 0 : 1);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        return data;
    }

    /** A bag item as the app reads one (Bag): shards name the gift they exchange for ("target"). */
    private static JsonObject bagItemJson(long[] item) {
        JsonObject json = new JsonObject();
        json.addProperty("id", item[0]);
        json.addProperty("type", item[1]);
        json.addProperty("count", item[3]);
        json.addProperty("status", item[4]);
        if (item[1] == NOBLE_CARD) {
            // used after the member says so (click_type 2)
            json.addProperty("name", "Noble trial card");
            json.addProperty("icon", Store.imageUrl(Store.addImage(0x9C27B0)));
            json.addProperty("click_type", 2);
            json.addProperty("click_dialog_msg", "Use the card to be a noble for " + NOBLE_CARD_DAYS + " days?");
        }
        for (Object[] g : GIFTS) {
            if (!g[0].equals(String.valueOf(item[2]))) continue;
            String icon = gift(g).get("icon_url").getAsString();
            json.addProperty("name", item[1] == SHARDS ? g[1] + " shard" : (String) g[1]);
            json.addProperty("icon", icon);
            if (item[1] != SHARDS) continue;
            JsonObject target = new JsonObject();
            target.addProperty("name", (String) g[1]);
            target.addProperty("icon", icon);
            target.addProperty("cost", SHARD_COST);
            json.add("target", target);
        }
        return json;
    }

    /**
     * Exchanges shards for their gift, once (count 1) or as often as they make (count 0): the
     * gift goes into the bag; fewer shards than one costs are refused.
     */
    private static Object exchangeBagItem(StubServer.Request r) throws StubServer.ApiError {
        long member = signedIn(r);
        Map<Long, long[]> bag = bag(member);
        synchronized (bag) {
            long[] shards = bagItem(member, r.getLong("item_id", 0));
            if (shards[1] != SHARDS) throw new StubServer.ApiError(-1, "This item can't be exchanged");
            long times = r.getLong("count", 1) == 0 ? shards[3] / SHARD_COST : 1;
            if (times < 1 || shards[3] < times * SHARD_COST) throw new StubServer.ApiError(-30, "Not enough to exchange: it costs " + SHARD_COST);
            useBagItem(member, shards[0], SHARDS, times * SHARD_COST);
            long[] gift = null;
            for (long[] item : bag.values()) if (item[1] == 0 && item[2] == shards[2]) gift = item;
            if (gift == null) {
                gift = new long[]{Store.newId(), 0, shards[2], 0, 0};
                bag.put(gift[0], gift);
            }
            gift[3] += times;
        }
        bagsSeen.remove(member);
        return new JsonObject();
    }

    /** Uses a noble trial card of the bag: the member is a noble NOBLE_CARD_DAYS longer, and the room hears it (820). */
    private static Object useNobleCard(StubServer.Request r) throws StubServer.ApiError {
        long member = signedIn(r);
        useBagItem(member, r.getLong("item_id", 0), NOBLE_CARD, 1);
        long now = System.currentTimeMillis();
        nobleUntil.put(member, Math.max(now, nobleUntil.getOrDefault(member, 0L)) + NOBLE_CARD_DAYS * 86400000L);
        JsonObject data = new JsonObject();
        data.add("member", liveMember(member));
        JsonObject opening = new JsonObject();
        opening.addProperty("avatar_border_ani_url", Store.imageUrl(Store.addImage(0xFFD54F)));
        data.add("open_noble_config", opening);
        long sid = r.getLong("sid", 0);
        if (rooms.containsKey(sid)) LiveSocket.broadcast(sid, LiveSocket.message(820, sid, data), null);
        return new JsonObject();
    }

    static boolean noble(long member) {
        return nobleUntil.getOrDefault(member, 0L) > System.currentTimeMillis();
    }

    /** A prop of the bag the comment box counts (its id, how many), with its hints. */
    private static JsonObject bagProp(long member, long kind, String name) {
        long[] held = null;
        Map<Long, long[]> bag = bag(member);
        synchronized (bag) {
            for (long[] item : bag.values()) if (item[1] == kind) held = item;
        }
        JsonObject prop = new JsonObject();
        prop.addProperty("id", held == null ? 0 : held[0]);
        prop.addProperty("props_id", held == null ? 0 : held[0]);
        prop.addProperty("count", held == null ? 0 : held[3]);
        prop.addProperty("placeholder_text", "{{count}} " + name + " in your bag");
        prop.addProperty("default_placeholder_text", "No " + name + " in your bag");
        return prop;
    }

    /** What sharing a room sends: its title, a line, its page and cover. */
    private static Object shareContent(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        JsonObject data = new JsonObject();
        data.addProperty("title", room.title);
        data.addProperty("desc", liveMember(room.mid).get("name").getAsString() + (room.live ? " is live on Selsavik" : " was live on Selsavik"));
        data.addProperty("url", Store.base + "/share/live/" + room.sid);
        data.addProperty("img", Store.imageUrl(room.cover));
        return data;
    }

    private static JsonObject gift(Object[] g) {
        JsonObject gift = new JsonObject();
        gift.addProperty("id", (String) g[0]);
        gift.addProperty("name", (String) g[1]);
        gift.addProperty("coin", (Long) g[2]);
        gift.addProperty("coin_type", SILVER_GIFT.equals(g[0]) ? 2 : 1);
        if (SILVER_GIFT.equals(g[0])) gift.addProperty("coin_icon_url", Store.imageUrl(Store.addImage(0xC0C0C0)));
        gift.addProperty("gift_type", (Long) g[2] >= BIG_GIFT_COINS ? 1 : 0);
        gift.addProperty("icon_url", Store.imageUrl(Store.addImage(0xFFC107 + Integer.parseInt((String) g[0]) * 4099)));
        if (LUCKY_GIFT.equals(g[0])) {
            // the lucky kind, marked in the panel's corner
            gift.addProperty("kind", 3);
            gift.addProperty("lucky", true);
            JsonObject ext = new JsonObject();
            ext.addProperty("gift_id", (String) g[0]);
            ext.addProperty("corner_url", Store.imageUrl(Store.addImage(0x4CAF50)));
            gift.add("ext", ext);
        }
        return gift;
    }

    private static Object gifts(long member) {
        JsonObject group = new JsonObject();
        group.addProperty("id", "gift");
        group.addProperty("name", "Gifts");
        JsonArray list = new JsonArray();
        for (Object[] g : GIFTS) list.add(gift(g));
        group.add("list", list);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("gifts", groups);
        data.addProperty("coin", balance(member));
        data.addProperty("gold_coin_balance", balance(member));
        data.addProperty("app_coin", silver.getOrDefault(member, 0L));
        JsonArray combo = new JsonArray();
        for (int n : new int[]{1, 10, 66, 99}) combo.add(n);
        data.add("combo_gift_config", combo);
        return data;
    }

    /** How long a viewer watches without giving before the chat shows them the way to the gifts. */
    public static final long GIFT_GUIDE_AFTER_MS = 3 * 60_000;
    /** The rooms (sid:member) whose viewer was shown the way to the gifts, once each. */
    static final Set<String> giftGuided = ConcurrentHashMap.newKeySet();

    /**
     * As the connection polls: a viewer who has watched GIFT_GUIDE_AFTER_MS and given the room's
     * anchor nothing has the chat's gift guide (115), once a room.
     */
    static void guideToGifts(LiveSocket.Connection c) {
        Room room = rooms.get(c.room);
        Long since = watchingSince.get(c.member);
        if (room == null || !room.live || c.member == room.mid || since == null || System.currentTimeMillis() - since < GIFT_GUIDE_AFTER_MS
                || Store.giftsReceived.getOrDefault(room.mid, Map.of()).containsKey(c.member) || !giftGuided.add(room.sid + ":" + c.member)) return;
        String anchor = liveMember(room.mid).get("name").getAsString();
        c.queue.add(LiveSocket.message(115, room.sid, guide("Enjoying " + anchor + "'s live? ", "Send a gift", "gift")));
    }

    /** A chat guide row (115): its words, the tappable part highlighted, on a purple band; a tap jumps to jump (gift, recharge). */
    private static JsonObject guide(String words, String tap, String jump) {
        JsonArray content = new JsonArray();
        for (String[] piece : new String[][]{{words, "#FFFFFF"}, {tap, "#FFD54F"}}) {
            JsonObject text = new JsonObject();
            text.addProperty("ud_type", 1);
            text.addProperty("ud_content", piece[0]);
            text.addProperty("text_color", piece[1]);
            content.add(text);
        }
        JsonArray background = new JsonArray();
        background.add("#CC7B1FA2");
        background.add("#CCC2185B");
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.add("bg_list", background);
        data.addProperty("jump_data", "selsavik://" + jump);
        data.addProperty("push_filter", jump);
        return data;
    }

    /** Sends count of a gift in a room: its price times count comes off the balance. */
    private static Object sendGift(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        Room room = room(r.getLong("sid", 0));
        String giftId = r.getString("gift_id", "");
        long count = Math.max(1, r.getLong("count", 1));
        // a gift from the bag (pay_type 1) names its bag item, and uses count of it in place of coins
        long[] bagItem = r.getLong("pay_type", 0) == 1 ? useBagItem(signedIn(r), Long.parseLong(giftId), 0, count) : null;
        if (bagItem != null) giftId = String.valueOf(bagItem[2]);
        Object[] gift = null;
        for (Object[] g : GIFTS) if (g[0].equals(giftId)) gift = g;
        if (gift == null) throw new StubServer.ApiError(-1, "No such gift");
        boolean inSilver = bagItem == null && SILVER_GIFT.equals(giftId);
        if (inSilver) spendSilver(member, (Long) gift[2] * count);
        long left;
        try {
            left = bagItem != null || inSilver ? balance(member) : spend(member, (Long) gift[2] * count);
        } catch (StubServer.ApiError refused) {
            // a gift the member's coins can't pay is refused, and their chat shows the way to the coin packs (115)
            if (refused.code == -30) tell(room, member, 115, guide("Not enough coins for " + gift[1] + ". ", "Recharge", "recharge"));
            throw refused;
        }
        long prize = LUCKY_GIFT.equals(giftId) ? luck(member, bagItem != null ? 0 : (Long) gift[2] * count) : 0;
        left += prize;
        room.heat += (Long) gift[2] * count;
        heatChanged(room);
        room.coinsReceived += (Long) gift[2] * count;
        hourRank(room, (Long) gift[2] * count);
        anchorTask(room);
        Store.giftsReceived.computeIfAbsent(room.mid, k -> new ConcurrentHashMap<>()).merge(member, (Long) gift[2] * count, Long::sum);
        LivePkRoutes.gift(room.sid, member, (Long) gift[2] * count);
        synchronized (room.wishes) {
            for (long[] wish : room.wishes) {
                if (wish[1] != Long.parseLong(giftId)) continue;
                wish[3] += count;
                room.wishScores.merge(member, (Long) gift[2] * count, Long::sum);
                // the room hears the wish's new count (1310), which its wish banner shows
                JsonObject progress = new JsonObject();
                progress.addProperty("anchor_id", room.mid);
                progress.addProperty("sid", room.sid);
                progress.addProperty("config_id", wish[0]);
                progress.addProperty("num", wish[3]);
                progress.addProperty("user_id", member);
                LiveSocket.broadcast(room.sid, LiveSocket.message(1310, room.sid, progress), null);
            }
        }
        JsonObject data = new JsonObject();
        data.add("member", liveMember(member));
        data.addProperty("gift_id", giftId);
        data.addProperty("gift_name", (String) gift[1]);
        data.addProperty("count", count);
        data.addProperty("gift_coin", (Long) gift[2]);
        JsonArray icons = new JsonArray();
        icons.add(gift(gift).get("icon_url").getAsString());
        // a big gift's animation is its picture (a PNG: an APNG of one frame, gift_f_type 2)
        data.addProperty("gift_type", (Long) gift[2] >= BIG_GIFT_COINS ? 1 : 0);
        data.addProperty("gift_f_type", 2);
        data.add("gift_urls", icons);
        data.addProperty("action_id", "a" + actions.incrementAndGet());
        if (r.body.has("continuous_id")) {
            data.addProperty("continuous_id", r.getString("continuous_id", ""));
            data.addProperty("continuous_count", r.getLong("continuous_count", 0));
        }
        data.add("icon_urls", icons);
        if (LUCKY_GIFT.equals(giftId)) {
            // a lucky gift comes to the room as one (106) with its prize; a win shows in every live room (107)
            data.addProperty("lucky_count", prize);
            data.addProperty("lucky_level", prize >= 300 ? 2 : prize >= 100 ? 1 : 0);
            data.addProperty("sid", room.sid);
            if (prize == 0) data.addProperty("lucky_msg", "sent " + gift[1]);
            LiveSocket.broadcast(room.sid, LiveSocket.message(106, room.sid, data), null);
            for (Room other : rooms.values()) {
                if (prize > 0 && other.live) LiveSocket.broadcast(other.sid, LiveSocket.message(107, other.sid, data), null);
            }
        } else {
            LiveSocket.broadcast(room.sid, LiveSocket.message(100, room.sid, data), null);
        }
        JsonObject reply = data.deepCopy();
        reply.addProperty("coin", left);
        reply.addProperty("gold_coin_balance", left);
        reply.addProperty("app_coin", silver.getOrDefault(member, 0L));
        // what is left of the bag item, which the bag's tile counts down (0: used up)
        if (bagItem != null) reply.add("bag_item", bagItemJson(bagItem));
        // a member rises a level with every LEVEL_COINS coins given: the sender alone hears it
        long paid = bagItem != null || inSilver ? 0 : (Long) gift[2] * count;
        long given = spent.merge(member, paid, Long::sum);
        long level = level(member);
        if (level > 1 + (given - paid) / LEVEL_COINS) {
            reply.addProperty("user_level", level);
            reply.addProperty("user_level_up_msg", "Your gifts raised you to level " + level + ".");
        }
        return reply;
    }

    /** Puts a lucky gift's coins in the pool: once it holds LUCKY_POOL, the member wins it (returned, added to their coins). */
    private static synchronized long luck(long member, long paid) {
        luckyPool += paid;
        if (luckyPool < LUCKY_POOL) return 0;
        long prize = luckyPool;
        luckyPool = 0;
        coins.put(member, balance(member) + prize);
        return prize;
    }

    /** Coins each room got in gifts this hour: {hour, coins}. */
    static final Map<Long, long[]> hourCoins = new ConcurrentHashMap<>();

    /** Each room that got gifts this hour hears its place in the hour's ranking of coins received (824). */
    private static synchronized void hourRank(Room room, long coins) {
        long hour = System.currentTimeMillis() / 3600000;
        hourCoins.merge(room.sid, new long[]{hour, coins}, (was, now) -> was[0] == hour ? new long[]{hour, was[1] + coins} : now);
        List<Map.Entry<Long, long[]>> ranked = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : hourCoins.entrySet()) if (e.getValue()[0] == hour) ranked.add(e);
        ranked.sort(Comparator.comparingLong((Map.Entry<Long, long[]> e) -> e.getValue()[1]).reversed());
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject board = new JsonObject();
            JsonArray msg = new JsonArray();
            msg.add("Hour rank No. " + (i + 1));
            board.add("entrance_msg", msg);
            JsonObject data = new JsonObject();
            data.add("hour_leaderboard", board);
            long sid = ranked.get(i).getKey();
            LiveSocket.broadcast(sid, LiveSocket.message(824, sid, data), null);
        }
    }

    /** The anchor's task: each LEVEL_COINS coins the room gets after going live is a level done; the room hears it (701). */
    private static void anchorTask(Room room) {
        JsonObject level = new JsonObject();
        level.addProperty("level", 1 + room.coinsReceived / LEVEL_COINS);
        level.addProperty("val", room.coinsReceived % LEVEL_COINS);
        level.addProperty("total", LEVEL_COINS);
        level.addProperty("icon_url", "");
        level.addProperty("bg_color", "#FF9800");
        JsonObject data = new JsonObject();
        data.add("level", level);
        LiveSocket.broadcast(room.sid, LiveSocket.message(701, room.sid, data), null);
    }

    /** Coins each member has given in gifts, which make their level. */
    static final Map<Long, Long> spent = new ConcurrentHashMap<>();
    static final long LEVEL_COINS = 100;

    /** A coin order: who buys which pack; its coins are paid in when the store's payment is confirmed. */
    public static final Map<Long, long[]> orders = new ConcurrentHashMap<>();

    private static Object recharge(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        long product = r.getLong("product_id", 0);
        if (product < 1 || product > PACKS.length) throw new StubServer.ApiError(-1, "No such product");
        long id = actions.incrementAndGet();
        orders.put(id, new long[]{member, product});
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data;
    }

    /** Pays an order's coins in once the store names its paid purchase (pay_order_id). */
    private static synchronized Object confirmRecharge(StubServer.Request r) throws StubServer.ApiError {
        long id = r.getLong("order_id", 0);
        long[] order = orders.get(id);
        if (order == null || order[0] != Store.memberOf(r)) throw new StubServer.ApiError(-1, "No such order");
        if (r.getString("pay_order_id", "").isEmpty()) throw new StubServer.ApiError(-31, "Not paid");
        orders.remove(id);
        recharged.add(order[0]);
        long[] pack = PACKS[(int) order[1] - 1];
        long left = balance(order[0]) + pack[0] + pack[2];
        coins.put(order[0], left);
        JsonObject data = new JsonObject();
        data.addProperty("gold_coin_balance", left);
        data.addProperty("status", 1);
        JsonObject paid = new JsonObject();
        paid.addProperty("id", id);
        paid.addProperty("mid", order[0]);
        data.add("order", paid);
        return data;
    }

    /** A red envelope: amount coins move from the member to to_mid; more than the balance is refused (-230001). */
    private static synchronized Object transfer(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        long to = r.getLong("to_mid", 0);
        long amount = r.getLong("amount", 0);
        if (to == member || !Store.members.containsKey(to)) throw new StubServer.ApiError(-1, "No such member");
        if (amount <= 0) throw new StubServer.ApiError(-1, "Send at least 1 coin");
        long left = balance(member);
        if (left < amount) throw new StubServer.ApiError(-230001, "Not enough coins");
        coins.put(member, left - amount);
        coins.put(to, balance(to) + amount);
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount);
        data.addProperty("balance", left - amount);
        return data;
    }

    /** The coin packs: coins, price in cents, bonus coins. */
    private static final long[][] PACKS = {{60, 99, 0}, {300, 499, 30}, {980, 1499, 120}};

    /** Members who had a coin order paid: the first-recharge offer is no longer theirs. */
    static final Set<Long> recharged = ConcurrentHashMap.newKeySet();

    /** The first-recharge offer: the two smallest packs, each holding its coins and bonus, until the member's first paid order. */
    private static Object firstRecharge(long member) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 2 && !recharged.contains(member); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", i + 1);
            p.addProperty("outer_id", "coins_" + PACKS[i][0]);
            p.addProperty("price_str", String.format("$%d.%02d", PACKS[i][1] / 100, PACKS[i][1] % 100));
            p.addProperty("desc", (PACKS[i][0] + PACKS[i][2]) + " coins in all");
            JsonArray items = new JsonArray();
            for (int k = 0; k < 3 && PACKS[i][k] > 0; k += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("icon", Store.imageUrl(Store.addImage(k == 0 ? 0xFFC107 : 0xFF5722)));
                item.addProperty("name", k == 0 ? "Coins" : "Bonus coins");
                item.addProperty("desc", "x" + PACKS[i][k]);
                items.add(item);
            }
            p.add("items", items);
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("products", list);
        data.addProperty("name", "First recharge");
        return data;
    }

    private static Object products(long member) {
        JsonArray list = new JsonArray();
        long[][] packs = PACKS;
        for (int i = 0; i < packs.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", i + 1);
            p.addProperty("outer_id", "coins_" + packs[i][0]);
            p.addProperty("get_amount", packs[i][0]);
            p.addProperty("get_bonus", packs[i][2]);
            p.addProperty("price_str", String.format("$%d.%02d", packs[i][1] / 100, packs[i][1] % 100));
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("products", list);
        data.addProperty("gold_coin_balance", balance(member));
        data.addProperty("recharged", 0);
        return data;
    }

    /** The member's own room, made on first use. */
    private static Room own(long member) throws StubServer.ApiError {
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        for (Room room : rooms.values()) if (room.mid == member) return room;
        JsonObject m = Store.members.get(member);
        Room room = new Room(Store.newId(), member, (m == null ? "My" : m.get("name").getAsString() + "'s") + " live", 0);
        room.live = false;
        room.cover = Store.addImage(0x9C27B0);
        rooms.put(room.sid, room);
        return room;
    }

    private static JsonObject session(Room room) {
        JsonObject session = new JsonObject();
        session.addProperty("id", room.sid);
        session.addProperty("mid", room.mid);
        session.addProperty("title", room.title);
        session.addProperty("cover", room.cover);
        session.add("cover_urls", Store.imgUrls(room.cover));
        return session;
    }

    private static Object ownRoom(StubServer.Request r) throws StubServer.ApiError {
        Room room = own(Store.memberOf(r));
        JsonObject data = new JsonObject();
        data.add("room", session(room));
        data.addProperty("cover", Store.imageUrl(room.cover));
        data.addProperty("beauty_enable", true);
        return data;
    }

    private static Object create(StubServer.Request r) throws StubServer.ApiError {
        Room room = own(Store.memberOf(r));
        String title = r.getString("title", "").trim();
        if (!title.isEmpty()) room.title = title;
        // An uploaded image chosen as the cover replaces the room's cover.
        long cover = r.getLong("cover", 0);
        if (cover > 0) {
            if (!Store.images.containsKey(cover)) throw new StubServer.ApiError(-1, "No such cover image");
            room.cover = cover;
        }
        JsonObject data = new JsonObject();
        data.add("session", session(room));
        data.add("room", session(room));
        return data;
    }

    private static Object start(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Not your room");
        room.live = true;
        room.coinsReceived = 0;
        room.visitors.clear();
        room.liveSince = System.currentTimeMillis();
        room.fansAtStart = fansOf(room.mid);
        room.kicked.clear();
        JsonObject data = new JsonObject();
        data.addProperty("sid", room.sid);
        data.addProperty("stream_id", String.valueOf(room.sid));
        return data;
    }

    private static Object stop(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Not your room");
        room.live = false;
        JsonObject closed = new JsonObject();
        closed.addProperty("msg", "The live has ended");
        LiveSocket.broadcast(room.sid, LiveSocket.message(807, room.sid, closed), null);
        LiveSocket.broadcast(room.sid, LiveSocket.message(818, room.sid, closed), null);
        return new JsonObject();
    }

    /** What the anchor's session brought: length in seconds, viewers, coins. */
    private static Object income(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Not your room");
        JsonObject data = new JsonObject();
        data.add("member", liveMember(room.mid));
        data.addProperty("duration", (System.currentTimeMillis() - room.liveSince) / 1000);
        data.addProperty("count", room.visitors.size());
        data.addProperty("new_fans", Math.max(0, fansOf(room.mid) - room.fansAtStart));
        data.addProperty("coin", room.coinsReceived);
        return data;
    }

    /** The top bar's viewers: the room's nobles ("nobility_list") and the rest of its audience ("users"). */
    private static Object audience(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        JsonObject data = new JsonObject();
        data.add("users", memberList(room, nobles(room.audience, false)).get("list"));
        data.add("nobility_list", memberList(room, nobles(room.audience, true)).get("list"));
        data.addProperty("total", room.audience.size());
        return data;
    }

    /**
     * The whole audience a page at a time: without "mids", the nobles ("nobility_list"), the first page of the
     * others and the ids of the rest ("mids"), which the app sends back a page at a time.
     */
    private static Object allAudience(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        java.util.List<Long> ids = new java.util.ArrayList<>();
        JsonArray asked = r.body.has("mids") ? r.body.getAsJsonArray("mids") : null;
        if (asked != null) {
            for (com.google.gson.JsonElement id : asked) ids.add(id.getAsLong());
        } else {
            ids.addAll(nobles(room.audience, false));
        }
        int page = asked != null ? ids.size() : Math.min(ids.size(), 20);
        JsonObject data = memberList(room, new java.util.LinkedHashSet<>(ids.subList(0, page)));
        if (asked == null) {
            data.add("mids", StubServer.GSON.toJsonTree(ids.subList(page, ids.size())));
            data.add("nobility_list", memberList(room, nobles(room.audience, true)).get("list"));
        }
        data.addProperty("total", room.audience.size());
        return data;
    }

    /** The members of ids who are nobles (or who are not). */
    private static Set<Long> nobles(Set<Long> ids, boolean nobles) {
        Set<Long> out = new java.util.LinkedHashSet<>();
        for (long id : ids) if (noble(id) == nobles) out.add(id);
        return out;
    }

    /** Members of a room, each with its role there. */
    private static JsonObject memberList(Room room, Set<Long> ids) {
        JsonArray list = new JsonArray();
        for (long id : ids) {
            JsonObject member = liveMember(id);
            member.addProperty("role", role(room, id));
            list.add(member);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The room's managers: who was made one ("managers") and each as a member ("mids"). */
    private static Object managers(Room room) {
        JsonArray managers = new JsonArray();
        JsonObject mids = new JsonObject();
        for (long id : room.managers) {
            JsonObject brief = new JsonObject();
            brief.addProperty("mid", room.mid);
            brief.addProperty("uid", id);
            brief.addProperty("status", 1);
            managers.add(brief);
            mids.add(String.valueOf(id), liveMember(id));
        }
        JsonObject data = new JsonObject();
        data.add("managers", managers);
        data.add("mids", mids);
        return data;
    }

    /** The room's muted members, a page at a time ("black_members"), each as a member ("mids"). */
    private static Object muted(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        List<Long> ids = new ArrayList<>(room.muted.keySet());
        int offset = (int) Math.min(ids.size(), r.getLong("offset", 0));
        JsonArray black = new JsonArray();
        JsonObject mids = new JsonObject();
        for (long id : ids.subList(offset, (int) Math.min(ids.size(), offset + r.getLong("limit", 20)))) {
            JsonObject brief = new JsonObject();
            brief.addProperty("mid", room.mid);
            brief.addProperty("sid", room.sid);
            brief.addProperty("uid", id);
            brief.addProperty("status", 1);
            brief.addProperty("operator", room.muted.get(id)[0]);
            brief.addProperty("ct", room.muted.get(id)[1]);
            black.add(brief);
            mids.add(String.valueOf(id), liveMember(id));
        }
        JsonObject data = new JsonObject();
        data.add("black_members", black);
        data.add("mids", mids);
        data.addProperty("length", ids.size());
        return data;
    }

    /** Makes a member a manager (or mutes them) with status 1, or undoes it with 2: only the anchor and managers may. */
    private static Object toggle(StubServer.Request r, boolean manager) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r) && !room.managers.contains(Store.memberOf(r))) {
            throw new StubServer.ApiError(-1, "Only the anchor and managers may do this");
        }
        long target = r.getLong("uid", r.getLong("mid", 0));
        boolean on = r.getLong("status", 1) == 1;
        if (manager && on) room.managers.add(target);
        else if (manager) room.managers.remove(target);
        else if (on) room.muted.put(target, new long[]{Store.memberOf(r), Store.now()});
        else room.muted.remove(target);
        if (!manager) {
            // the room hears who was muted and by whom (600), or that they may speak again (603)
            JsonObject data = new JsonObject();
            data.add("member", liveMember(target));
            data.add("op_member", liveMember(Store.memberOf(r)));
            LiveSocket.broadcast(room.sid, LiveSocket.message(on ? 600 : 603, room.sid, data), null);
        }
        return new JsonObject();
    }

    /** Reports on members as they came in: room, member (uid), reason_id, what was said, and who sent them. */
    public static final List<JsonObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static Object report(StubServer.Request r) throws StubServer.ApiError {
        if (Store.memberOf(r) == 0) throw new StubServer.ApiError(-10, "Sign in first");
        room(r.getLong("sid", 0));
        if (!Store.members.containsKey(r.getLong("uid", 0))) throw new StubServer.ApiError(-1, "No such member");
        if (r.getLong("reason_id", 0) <= 0) throw new StubServer.ApiError(-1, "Pick a reason");
        JsonObject entry = r.body.deepCopy();
        entry.remove("token");
        entry.addProperty("by", Store.memberOf(r));
        reports.add(entry);
        return new JsonObject();
    }

    private static Object wishPool() {
        JsonArray list = new JsonArray();
        for (Object[] g : GIFTS) list.add(gift(g));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * The room's wishes ("statuss": each wish and how many came), their gifts by id ("gifts"), and
     * who gave most to them ("ranks", with each member in "mids").
     */
    private static Object wishes(Room room) {
        JsonArray statuses = new JsonArray();
        JsonObject gifts = new JsonObject();
        synchronized (room.wishes) {
            for (long[] wish : room.wishes) {
                JsonObject config = new JsonObject();
                config.addProperty("id", wish[0]);
                config.addProperty("gift_id", String.valueOf(wish[1]));
                config.addProperty("threshold", wish[2]);
                JsonObject status = new JsonObject();
                status.add("config", config);
                status.addProperty("num", wish[3]);
                statuses.add(status);
                for (Object[] g : GIFTS) {
                    if (!g[0].equals(String.valueOf(wish[1]))) continue;
                    JsonObject gift = gift(g);
                    JsonArray icons = new JsonArray();
                    icons.add(gift.get("icon_url"));
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("gift", gift);
                    wrapper.add("icon_urls", icons);
                    gifts.add((String) g[0], wrapper);
                }
            }
        }
        JsonArray ranks = new JsonArray();
        JsonArray mids = new JsonArray();
        room.wishScores.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).forEach(e -> {
            JsonObject rank = new JsonObject();
            rank.addProperty("user_id", e.getKey());
            rank.addProperty("score", e.getValue());
            rank.addProperty("rank", ranks.size() + 1);
            ranks.add(rank);
            JsonObject m = Store.members.get(e.getKey());
            JsonObject user = new JsonObject();
            user.addProperty("mid", e.getKey());
            user.addProperty("name", m.get("name").getAsString());
            if (m.has("avatar")) user.add("avatar_urls", Store.imgUrls(m.get("avatar").getAsLong()));
            mids.add(user);
        });
        JsonObject data = new JsonObject();
        data.add("statuss", statuses);
        data.add("gifts", gifts);
        data.add("ranks", ranks);
        data.add("mids", mids);
        return data;
    }

    /** The anchor's new wishes: a wish kept (by its id) keeps what came, a new one starts at none. */
    private static Object updateWishes(StubServer.Request r) throws StubServer.ApiError {
        Room room = own(Store.memberOf(r));
        List<long[]> wishes = new ArrayList<>();
        if (r.body.has("configs") && r.body.get("configs").isJsonArray()) {
            for (com.google.gson.JsonElement e : r.body.getAsJsonArray("configs")) {
                JsonObject config = e.getAsJsonObject();
                long id = config.has("id") && config.get("id").getAsLong() > 0 ? config.get("id").getAsLong() : Store.newId();
                long[] wish = {id, config.get("gift_id").getAsLong(), config.get("threshold").getAsLong(), 0};
                synchronized (room.wishes) {
                    for (long[] old : room.wishes) if (old[0] == id && old[1] == wish[1]) wish[3] = old[3];
                }
                wishes.add(wish);
            }
        }
        synchronized (room.wishes) {
            room.wishes.clear();
            room.wishes.addAll(wishes);
        }
        // the room hears that the wishes changed (1311), and its wish banner reloads them
        LiveSocket.broadcast(room.sid, LiveSocket.message(1311, room.sid, new JsonObject()), null);
        return wishes(room);
    }

    /** A member asks the anchor for a fans call; a second ask replaces the first. */
    private static Object applyFansCall(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        JsonObject call = new JsonObject();
        call.addProperty("link_id", Store.newId());
        call.add("member", liveMember(member));
        call.addProperty("sid", room.sid);
        call.addProperty("link_mode", r.getLong("mode", 0));
        synchronized (room.applications) {
            room.applications.removeIf(a -> a.getAsJsonObject("member").get("id").getAsLong() == member);
            room.applications.add(call);
        }
        LiveSocket.broadcast(room.sid, LiveSocket.message(1141, room.sid, call), null);
        return call;
    }

    /** The room's waiting applications, one page of them. */
    private static Object fansCallApplications(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        int offset = (int) r.getLong("offset", 0);
        int limit = (int) r.getLong("limit", 20);
        JsonArray list = new JsonArray();
        int total;
        synchronized (room.applications) {
            total = room.applications.size();
            for (int i = Math.max(offset, 0); i < total && list.size() < limit; i++) list.add(room.applications.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", total);
        data.addProperty("offset", offset + list.size());
        data.addProperty("has_next", offset + list.size() < total);
        return data;
    }

    /** The fans on the seats, by seat ("1", "2"); an invitation not yet accepted is not on the call. */
    private static Object fansCallSeats(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        JsonObject list = new JsonObject();
        synchronized (room.applications) {
            for (JsonObject call : room.seats) if (call != null && !call.has("invited")) list.add(call.get("pos").getAsString(), call.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The anchor's live room. */
    private static Room anchorRoom(long member) throws StubServer.ApiError {
        for (Room room : rooms.values()) if (room.mid == member && room.live) return room;
        throw new StubServer.ApiError(-1, "Only the anchor may do this");
    }

    /** The free seat's position (1 or 2); both taken is refused. */
    private static int freeSeat(Room room) throws StubServer.ApiError {
        for (int i = 0; i < room.seats.length; i++) if (room.seats[i] == null) return i + 1;
        throw new StubServer.ApiError(-1, "Both seats are taken");
    }

    /** Seats a fan's call: its position and the stream the fan publishes, sound on. */
    private static void seat(Room room, JsonObject call, int pos) {
        call.addProperty("pos", pos);
        call.addProperty("stream_id", room.sid + "_call_" + call.get("link_id").getAsLong());
        call.addProperty("mix_stream_name", room.sid + "_mix");
        call.addProperty("mix_stream_name_fs", room.sid + "_mix_fs");
        call.addProperty("mute", 0);
        room.seats[pos - 1] = call;
    }

    /** Sends a long-connection message to the member's connections in the room. */
    private static void tell(Room room, long member, int type, JsonObject data) {
        for (LiveSocket.Connection c : LiveSocket.connections.values()) {
            if (c.member == member && c.room == room.sid) c.queue.add(LiveSocket.message(type, room.sid, data.deepCopy()));
        }
    }

    /** The anchor takes an application: the fan gets the free seat and is told (1142). */
    private static Object agreeFansCall(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Only the anchor may do this");
        long linkId = r.getLong("link_id", 0);
        JsonObject call;
        synchronized (room.applications) {
            call = room.applications.stream().filter(a -> a.get("link_id").getAsLong() == linkId).findFirst().orElse(null);
            if (call == null) throw new StubServer.ApiError(-1, "This request was taken back");
            seat(room, call, freeSeat(room));
            room.applications.remove(call);
        }
        tell(room, call.getAsJsonObject("member").get("id").getAsLong(), 1142, call);
        return call;
    }

    /** The anchor invites a member of the room to the free seat; the member is asked (1140). */
    private static Object inviteFansCall(StubServer.Request r) throws StubServer.ApiError {
        Room room = anchorRoom(Store.memberOf(r));
        long mid = r.getLong("mid", 0);
        if (!room.audience.contains(mid)) throw new StubServer.ApiError(-1, "This member is not in the room");
        JsonObject call = new JsonObject();
        synchronized (room.applications) {
            for (JsonObject seated : room.seats) {
                if (seated != null && seated.getAsJsonObject("member").get("id").getAsLong() == mid) {
                    throw new StubServer.ApiError(-1, "This member is already on the call");
                }
            }
            call.addProperty("link_id", Store.newId());
            call.add("member", liveMember(mid));
            call.addProperty("sid", room.sid);
            call.addProperty("link_mode", 0);
            call.addProperty("invited", true);
            seat(room, call, freeSeat(room));
        }
        tell(room, mid, 1140, call);
        return call;
    }

    /** The invited fan's call (by link_id) on a seat of the room, or null. */
    private static JsonObject seated(Room room, long linkId) {
        for (JsonObject call : room.seats) if (call != null && call.get("link_id").getAsLong() == linkId) return call;
        return null;
    }

    /** The invited member accepts in a mode (0 video, 1 audio): they are on the call, their application gone; the anchor is told (1143). */
    private static Object acceptFansCall(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        long member = Store.memberOf(r);
        JsonObject call;
        synchronized (room.applications) {
            call = seated(room, r.getLong("link_id", 0));
            if (call == null || !call.has("invited") || call.getAsJsonObject("member").get("id").getAsLong() != member) {
                throw new StubServer.ApiError(-1, "This invitation has ended");
            }
            call.remove("invited");
            call.addProperty("link_mode", r.getLong("mode", 0));
            room.applications.removeIf(a -> a.getAsJsonObject("member").get("id").getAsLong() == member);
        }
        tell(room, room.mid, 1143, call);
        return call;
    }

    /**
     * The fan on the call (by link_id) refuses the invitation (1144, to the anchor, the seat freed), starts
     * their stream (1145, to the room), switches audio/video (1149, the room); the anchor mutes or unmutes them
     * (1147, the room).
     */
    private static Object answerFansCall(StubServer.Request r, int type, String what) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        long member = Store.memberOf(r);
        JsonObject call;
        synchronized (room.applications) {
            call = seated(room, r.getLong("link_id", 0));
            if (call == null) throw new StubServer.ApiError(-1, "This fans call has ended");
            long fan = call.getAsJsonObject("member").get("id").getAsLong();
            if (type == 1147 ? member != room.mid : member != fan) throw new StubServer.ApiError(-1, "Not your fans call");
            if (type == 1144) room.seats[call.get("pos").getAsInt() - 1] = null;
            if (type == 1149) call.addProperty("link_mode", r.getLong("mode", 0));
            if (type == 1147) call.addProperty("mute", r.getLong("mute", 0));
        }
        if (type == 1144) tell(room, room.mid, type, call);
        else LiveSocket.broadcast(room.sid, LiveSocket.message(type, room.sid, call.deepCopy()), null);
        return new JsonObject();
    }

    /** The anchor removes an application; its member is told (1148). */
    private static Object removeFansCall(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        if (room.mid != Store.memberOf(r)) throw new StubServer.ApiError(-1, "Only the anchor may do this");
        long linkId = r.getLong("link_id", 0);
        JsonObject removed;
        synchronized (room.applications) {
            removed = room.applications.stream().filter(a -> a.get("link_id").getAsLong() == linkId).findFirst().orElse(null);
            if (removed == null) throw new StubServer.ApiError(-1, "This request was taken back");
            room.applications.remove(removed);
        }
        tell(room, removed.getAsJsonObject("member").get("id").getAsLong(), 1148, removed);
        return new JsonObject();
    }

    /** Whom the anchor may invite: the room's audience not on a seat, a page at a time. */
    private static Object fansCallRecommend(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        List<Long> ids = new ArrayList<>(room.audience);
        synchronized (room.applications) {
            for (JsonObject call : room.seats) if (call != null) ids.remove(call.getAsJsonObject("member").get("id").getAsLong());
        }
        ids.remove(room.mid);
        int offset = (int) Math.min(ids.size(), r.getLong("offset", 0));
        int end = (int) Math.min(ids.size(), offset + r.getLong("limit", 20));
        JsonArray list = new JsonArray();
        for (long id : ids.subList(offset, end)) list.add(liveMember(id));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", ids.size());
        data.addProperty("has_next", end < ids.size());
        return data;
    }

    /**
     * A member takes back an application or hangs up, or the anchor hangs up a fan (mid): the seat or the
     * anchor's list loses it, and the room hears it ended (1146).
     */
    private static Object stopFansCall(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r.getLong("sid", 0));
        long member = Store.memberOf(r);
        if (member == 0) throw new StubServer.ApiError(-10, "Sign in first");
        long fan = member == room.mid ? r.getLong("mid", 0) : member;
        JsonObject stopped = null;
        synchronized (room.applications) {
            for (int i = 0; i < room.seats.length; i++) {
                if (room.seats[i] != null && room.seats[i].getAsJsonObject("member").get("id").getAsLong() == fan) {
                    stopped = room.seats[i];
                    room.seats[i] = null;
                }
            }
            for (JsonObject a : room.applications) {
                if (stopped == null && a.getAsJsonObject("member").get("id").getAsLong() == fan) stopped = a;
            }
            room.applications.remove(stopped);
        }
        if (stopped == null) throw new StubServer.ApiError(-1, "No fans call to stop");
        LiveSocket.broadcast(room.sid, LiveSocket.message(1146, room.sid, stopped.deepCopy()), null);
        return stopped;
    }
}
