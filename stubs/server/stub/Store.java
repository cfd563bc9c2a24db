package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The stub server's shared in-memory data: members, topics, posts (text, image, video), comments
 * and the images they show, kept as Gson trees in the JSON shapes the app's models read
 * (MemberInfoBean, TopicInfoBean, PostDataBean, ServerImageBean, ServerVideoBean, CommentBean).
 * Routes of every part read and change these maps; each part adds what it needs.
 */
public final class Store {
    private Store() {
    }

    /** Post types as the app's PostDataBean reads them from "c_type". */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    private static final AtomicLong ids = new AtomicLong(1000);

    /** Members by id (MemberInfoBean's shape). */
    public static final Map<Long, JsonObject> members = new ConcurrentHashMap<>();
    /** Topics by id (TopicInfoBean's shape). */
    public static final Map<Long, JsonObject> topics = new ConcurrentHashMap<>();
    /** Posts by id (PostDataBean's shape), and their ids newest first. */
    public static final Map<Long, JsonObject> posts = new ConcurrentHashMap<>();
    public static final List<Long> postOrder = new CopyOnWriteArrayList<>();
    /** Comments by post id (CommentBean's shape), oldest first. */
    public static final Map<Long, List<JsonObject>> comments = new ConcurrentHashMap<>();
    /** Image colours by image id; /img/... serves a PNG of that colour (an upload: its own bytes). */
    public static final Map<Long, Integer> images = new ConcurrentHashMap<>();
    /** Login tokens to member ids. */
    public static final Map<String, Long> tokens = new ConcurrentHashMap<>();

    /** Where the server answers, e.g. http://127.0.0.1:8080; media URLs are built on it. */
    public static volatile String base = "";

    public static long newId() {
        return ids.incrementAndGet();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- members ----

    public static JsonObject addMember(String name, int gender, String sign) {
        long id = newId();
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("name", name);
        m.addProperty("gender", gender);
        if (gender != 0) {
            // The app's sign-up takes a gender only with a birthday (1 January 2000 here); a member
            // lacking either is sent to the profile step at each login.
            m.addProperty("birth", 946684800L);
        }
        m.addProperty("sign", sign);
        m.addProperty("ct", now());
        m.addProperty("isreg", true);
        long avatar = addImage(0x3F51B5 + (int) (id * 7919 % 0x7F7F7F));
        m.addProperty("avatar", avatar);
        m.add("avatar_urls", imgUrls(avatar));
        m.addProperty("up", 0);
        m.addProperty("atts", 0);
        m.addProperty("fans", 0);
        m.addProperty("atted", 0);
        members.put(id, m);
        return m;
    }

    /** A guest member for a device, made on its first registration and kept after. */
    public static JsonObject guest(String deviceId) {
        for (JsonObject m : members.values()) {
            if (m.has("did") && m.get("did").getAsString().equals(deviceId)) {
                return m;
            }
        }
        JsonObject m = addMember("Guest" + (ids.get() + 1), 0, "");
        m.addProperty("did", deviceId);
        m.addProperty("isreg", false);
        return m;
    }

    public static String newToken(long memberId) {
        String token = "T" + memberId + "x" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        tokens.put(token, memberId);
        return token;
    }

    /** The member whose token the request carries ("token" in its body), or 0. */
    public static long memberOf(StubServer.Request request) {
        Long id = tokens.get(request.getString("token", ""));
        return id == null ? request.getLong("h_m", 0) : id;
    }

    /**
     * The app release the update check offers: null until set, so no version is newer than the
     * member's. forceUpdate makes the alert one that can't be closed.
     */
    public static volatile String latestVersion;
    public static volatile String latestVersionNotes = "";
    public static volatile boolean forceUpdate;
    /** When each member was last shown the update alert (seconds). */
    public static final Map<Long, Long> updateAlertShown = new ConcurrentHashMap<>();
    /** The members who answered the rating request (praise_alert). */
    public static final java.util.Set<Long> ratingAnswered = ConcurrentHashMap.newKeySet();

    /** Coins each member received in gifts, by the member who gave them. */
    public static final Map<Long, Map<Long, Long>> giftsReceived = new ConcurrentHashMap<>();

    /** Who follows whom: member id to the ids they follow. */
    public static final Map<Long, java.util.Set<Long>> follows = new ConcurrentHashMap<>();
    /** Members and topics each member blocked. */
    public static final Map<Long, java.util.Set<Long>> blockedMembers = new ConcurrentHashMap<>();
    public static final Map<Long, java.util.Set<Long>> blockedTopics = new ConcurrentHashMap<>();
    /** The posts each member liked, newest first (the like endpoints add to it). */
    public static final Map<Long, List<Long>> likedPosts = new ConcurrentHashMap<>();
    /** The comments each member liked, newest first (the comment like endpoints add to it). */
    public static final Map<Long, List<Long>> likedComments = new ConcurrentHashMap<>();

    public static boolean isFollowing(long memberId, long otherId) {
        return follows.getOrDefault(memberId, java.util.Collections.emptySet()).contains(otherId);
    }

    /** Follows or unfollows, keeping both members' "atts" and "fans" counts. */
    public static void follow(long memberId, long otherId, boolean follow) {
        java.util.Set<Long> set = follows.computeIfAbsent(memberId, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        boolean changed = follow ? set.add(otherId) : set.remove(otherId);
        JsonObject me = members.get(memberId);
        JsonObject other = members.get(otherId);
        if (changed && me != null && other != null) {
            int step = follow ? 1 : -1;
            me.addProperty("atts", me.get("atts").getAsInt() + step);
            other.addProperty("fans", other.get("fans").getAsInt() + step);
        }
    }

    /** A member as a viewer sees them: "atted" 1 when the viewer follows them. */
    public static JsonObject memberView(long memberId, long viewerId) {
        JsonObject m = members.get(memberId);
        if (m == null) {
            return null;
        }
        JsonObject copy = m.deepCopy();
        copy.remove("did");
        copy.remove("openid");
        if (viewerId != memberId) {
            copy.remove("phone");
            copy.remove("region_code");
        }
        copy.addProperty("atted", isFollowing(viewerId, memberId) ? 1 : 0);
        addMedals(copy);
        if (viewerId == memberId && reporters(memberId).size() >= FORBID_REPORTS) {
            JsonObject forbidden = new JsonObject();
            forbidden.addProperty("desc", "Your account was reported by " + reporters(memberId).size()
                    + " members, so you can't post or comment for now.");
            copy.add("forbidden_info", forbidden);
        }
        return copy;
    }

    /** Members whose reports make a member's account forbidden to post and comment. */
    public static final int FORBID_REPORTS = 2;

    /** The members who reported this member, their chat or one of their posts. */
    static java.util.Set<Long> reporters(long memberId) {
        java.util.Set<Long> by = new java.util.HashSet<>();
        for (JsonObject report : FeedRoutes.reports) {
            String type = report.has("type") ? report.get("type").getAsString() : "";
            long id = report.has("id") ? report.get("id").getAsLong() : 0;
            JsonObject post = "post".equals(type) ? posts.get(id) : null;
            if (("user".equals(type) || "chat".equals(type)) && id == memberId
                    || post != null && post.get("mid").getAsLong() == memberId) {
                by.add(report.get("by").getAsLong());
            }
        }
        return by;
    }

    private static long medalImage;

    /** The medal's picture, a gold square, drawn once. */
    static synchronized long medalImage() {
        if (medalImage == 0) {
            medalImage = addImage(0xF2B705);
        }
        return medalImage;
    }

    /** The ranking medals' pictures (1001 a day's, 1002 a week's, 1003 a month's), each its colour, drawn once. */
    private static final Map<Integer, Long> rankingMedalImages = new ConcurrentHashMap<>();

    /**
     * A member's medals: the ranking medal of the longest ranking (1003 the month's, 1002 the week's,
     * 1001 the day's) whose last period had them among its top 3, the "last winners" its page shows;
     * and the original poster's medal (type 2001) on a member with a hot post.
     */
    static void addMedals(JsonObject member) {
        long id = member.get("id").getAsLong();
        JsonArray medals = new JsonArray();
        String[] periods = {"day", "week", "month"};
        for (int i = 2; i >= 0 && medals.size() == 0; i--) {
            long span = new long[]{1, 7, 30}[i] * 86400;
            List<JsonObject> past = DiscoverRoutes.rank(now() - 2 * span, now() - span);
            for (int place = 0; place < Math.min(3, past.size()); place++) {
                if (past.get(place).get("id").getAsLong() == id) {
                    int colour = new int[]{0x4A90E2, 0x2EA35A, 0xC0392B}[i];
                    long image = rankingMedalImages.computeIfAbsent(1001 + i, type -> addImage(colour));
                    String desc = "Among the 3 members whose posts of last " + periods[i] + " got the most likes";
                    medals.add(medal(1001 + i, "Top 3 of the " + periods[i], desc, image, "Last " + periods[i] + "'s top 3", desc));
                }
            }
        }
        for (JsonObject post : posts.values()) {
            if (post.get("mid").getAsLong() == id && isHot(post)) {
                medals.add(medal(2001, "Original poster", "A post of their own was liked by " + HOT_LIKES + " members",
                        medalImage(), "Original poster", "A post of their own is hot"));
                break;
            }
        }
        if (medals.size() > 0) {
            member.add("badge_list", medals);
        }
    }

    /** A medal as Medal reads it: its small and big picture one, its dialog's title and text. */
    private static JsonObject medal(int type, String name, String desc, long image, String title, String subtitle) {
        JsonObject medal = new JsonObject();
        medal.addProperty("type", type);
        medal.addProperty("name", name);
        medal.addProperty("desc", desc);
        medal.addProperty("url", imageUrl(image));
        medal.addProperty("big_url", imageUrl(image));
        medal.addProperty("original_title", title);
        medal.addProperty("original_subtitle", subtitle);
        return medal;
    }

    // ---- topics ----

    public static JsonObject addTopic(String name, String desc) {
        long id = newId();
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("topic", name);
        t.addProperty("list_show", desc);
        t.addProperty("cover", addImage(0x009688 + (int) (id * 131 % 0x3F3F3F)));
        t.addProperty("atts", 0);
        t.addProperty("atts_title", "followers");
        t.addProperty("posts", "0");
        t.addProperty("atted", 0);
        topics.put(id, t);
        return t;
    }

    // ---- media ----

    public static long addImage(int rgb) {
        long id = newId();
        images.put(id, rgb & 0xFFFFFF);
        return id;
    }

    public static String imageUrl(long id) {
        return base + "/img/view/id/" + id;
    }

    /** ImgUrlStruct: {"origin":{"urls":[...]}, "aspect_low":{"urls":[...]}}. */
    public static JsonObject imgUrls(long imageId) {
        JsonObject o = new JsonObject();
        o.add("origin", urls(imageUrl(imageId)));
        o.add("aspect_low", urls(imageUrl(imageId)));
        return o;
    }

    public static JsonObject urls(String... list) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (String u : list) {
            a.add(u);
        }
        o.add("urls", a);
        return o;
    }

    /** ServerImageBean: id, size, format and the URL lists per size. */
    public static JsonObject serverImage(long imageId, int width, int height, boolean video) {
        JsonObject img = new JsonObject();
        img.addProperty("id", imageId);
        img.addProperty("w", width);
        img.addProperty("h", height);
        img.addProperty("fmt", "png");
        img.addProperty("video", video ? 1 : 0);
        JsonObject lists = new JsonObject();
        for (String size : new String[]{"aspectLow", "360", "360x360webp", "540", "540x420webp", "origin", "originwebp", "share"}) {
            lists.add(size, urls(imageUrl(imageId)));
        }
        img.add("urls", lists);
        return img;
    }

    /** A PNG of the image's colour, with a lighter band so the picture shows its shape. */
    public static byte[] png(long imageId, int width, int height) throws IOException {
        Integer rgb = images.get(imageId);
        if (rgb == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(rgb).brighter());
        g.fillRect(0, height * 2 / 3, width, height / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A WAV of a tone (16-bit mono PCM, 8 kHz) lasting the given seconds. */
    public static byte[] wav(int seconds, int hz) throws IOException {
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        ByteBuffer pcm = ByteBuffer.allocate(16000 * seconds).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; pcm.hasRemaining(); i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / 8000)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm.array()), format, 8000L * seconds), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    // ---- posts ----

    /** A post by a member, in a topic (0 for none), with its content and media. */
    public static JsonObject addPost(long memberId, long topicId, String content, int type) {
        long id = newId();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("mid", memberId);
        p.addProperty("c_type", type);
        p.addProperty("content", content);
        p.addProperty("ct", now());
        p.addProperty("up", 0);
        p.addProperty("down", 0);
        p.addProperty("reviews", 0);
        p.addProperty("share", 0);
        p.addProperty("liked", 0);
        p.addProperty("favored", 0);
        p.addProperty("status", 1);
        p.add("imgs", new JsonArray());
        p.add("videos", new JsonObject());
        if (topicId > 0) {
            p.addProperty("tid", topicId);
        }
        posts.put(id, p);
        postOrder.add(0, id);
        comments.put(id, new CopyOnWriteArrayList<>());
        JsonObject topic = topics.get(topicId);
        if (topic != null) {
            topic.addProperty("posts", String.valueOf(Long.parseLong(topic.get("posts").getAsString()) + 1));
        }
        return p;
    }

    public static JsonObject addImagePost(long memberId, long topicId, String content, int... colours) {
        JsonObject p = addPost(memberId, topicId, content, TYPE_IMAGE);
        for (int colour : colours) {
            p.getAsJsonArray("imgs").add(serverImage(addImage(colour), 540, 540, false));
        }
        return p;
    }

    public static JsonObject addVideoPost(long memberId, long topicId, String content, int coverColour, int seconds) {
        JsonObject p = addPost(memberId, topicId, content, TYPE_VIDEO);
        long cover = addImage(coverColour);
        p.getAsJsonArray("imgs").add(serverImage(cover, 720, 1280, true));
        p.getAsJsonObject("videos").add(String.valueOf(cover), video(cover, base + "/video/" + cover + ".mp4", seconds));
        return p;
    }

    /** ServerVideoBean: a post's video under its picture (cover), playing from url, seconds long. */
    public static JsonObject video(long cover, String url, int seconds) {
        JsonObject video = new JsonObject();
        video.addProperty("url", url);
        video.addProperty("urlsrc", url);
        video.addProperty("urlwm", url);
        video.addProperty("thumb", cover);
        video.addProperty("cover", imageUrl(cover));
        video.addProperty("dur", seconds);
        video.addProperty("playcnt", 0);
        // The playable source the app picks from (540p, one URL).
        JsonObject source = new JsonObject();
        source.addProperty("url", url);
        JsonArray urls = new JsonArray();
        urls.add(source);
        JsonObject quality = new JsonObject();
        quality.addProperty("resolution", 540);
        quality.add("urls", urls);
        JsonArray qualities = new JsonArray();
        qualities.add(quality);
        video.add("qualities", qualities);
        return video;
    }

    /** A post as the app reads it: with its member, topic and up to two top comments filled in. */
    public static JsonObject postView(long postId, long viewerId) {
        JsonObject stored = posts.get(postId);
        if (stored == null) {
            return null;
        }
        JsonObject p = stored.deepCopy();
        p.addProperty("liked", FeedRoutes.rating(FeedRoutes.postRatings, postId, viewerId));
        p.addProperty("is_hot", isHot(stored) ? 1 : 0);
        JsonObject member = members.get(p.get("mid").getAsLong());
        if (member != null) {
            p.add("member", member.deepCopy());
            addMedals(p.getAsJsonObject("member"));
        }
        if (p.has("tid")) {
            JsonObject topic = topics.get(p.get("tid").getAsLong());
            if (topic != null) {
                p.add("topic", topic.deepCopy());
            }
        }
        List<JsonObject> list = comments.getOrDefault(postId, new ArrayList<>());
        JsonArray god = new JsonArray();
        for (int i = 0; i < list.size() && i < 2; i++) {
            god.add(list.get(i).deepCopy());
        }
        if (god.size() > 0) {
            p.add("god_reviews", god);
        }
        return p;
    }

    /** Likes that make a post hot. */
    public static final int HOT_LIKES = 3;

    static boolean isHot(JsonObject post) {
        return post.get("up").getAsInt() >= HOT_LIKES;
    }

    /** The most liked hot post, or null while none is hot. */
    static JsonObject hottest() {
        JsonObject best = null;
        for (JsonObject post : posts.values()) {
            if (isHot(post) && (best == null || post.get("up").getAsInt() > best.get("up").getAsInt())) {
                best = post;
            }
        }
        return best;
    }

    /** The posts from the newest, as the app reads a feed page. */
    public static JsonArray feed(int offset, int count, long viewerId) {
        JsonArray list = new JsonArray();
        for (int i = offset; i < postOrder.size() && list.size() < count; i++) {
            JsonElement post = postView(postOrder.get(i), viewerId);
            if (post != null) {
                list.add(post);
            }
        }
        return list;
    }

    // ---- comments ----

    public static JsonObject addComment(long postId, long memberId, String text) {
        JsonObject member = members.get(memberId);
        JsonObject c = new JsonObject();
        c.addProperty("id", newId());
        c.addProperty("pid", postId);
        c.addProperty("mid", memberId);
        c.addProperty("mname", member == null ? "" : member.get("name").getAsString());
        if (member != null) {
            c.addProperty("avatar", member.get("avatar").getAsLong());
            c.add("avatar_urls", member.get("avatar_urls").deepCopy());
        }
        c.addProperty("review", text);
        c.addProperty("ct", now());
        c.addProperty("up", 0);
        c.addProperty("down", 0);
        c.addProperty("liked", 0);
        comments.computeIfAbsent(postId, k -> new CopyOnWriteArrayList<>()).add(c);
        JsonObject post = posts.get(postId);
        if (post != null) {
            post.addProperty("reviews", post.get("reviews").getAsInt() + 1);
        }
        return c;
    }

    // ---- settings of the live rooms, banners and activities, as the server starts with them ----

    /** The PK rules page: its title and rules. */
    public static final JsonObject pkRules = com.google.gson.JsonParser.parseString("{\"title\":\"PK rules\",\"rules\":"
            + "[\"Two rooms compete for gifts for five minutes; the room with more wins.\"]}").getAsJsonObject();
    /** The live square's running activities, the rooms' custom stickers, the discover tab's banners: none. */
    public static final JsonArray liveActivities = new JsonArray();
    public static final JsonArray customStickers = new JsonArray();
    public static final JsonArray banners = new JsonArray();
    /** Seconds between two banners. */
    public static volatile int bannerInterval = 5;
    /** The rooms' games (the room's game icon lists them): id, name, its icon's colour, how it is played. */
    public static final JsonArray liveGames = com.google.gson.JsonParser.parseString("[{\"id\":1,\"name\":\"Lucky wheel\",\"color\":16750592,"
            + "\"rule\":\"Spin the wheel once a day and win a sticker for the room.\"},{\"id\":2,\"name\":\"Guess the number\",\"color\":3050327,"
            + "\"rule\":\"The anchor picks a number from 1 to 100; the first viewer to guess it wins.\"}]").getAsJsonArray();
    /**
     * The guests' download-privilege activity (its flags off; AccountRoutes turns the popup on once a
     * guest made more than guestFreeDownloads downloads) and the reward activity's tasks (none).
     */
    public static volatile int guestFreeDownloads = 2;
    /** What the popup offers for logging in (the config's guest_downloads_config): watermark-free downloads, for hours. */
    public static final int guestPrivilegeTimes = 10;
    public static final int guestPrivilegeHours = 24;
    public static final JsonObject guestDownloadActivity = com.google.gson.JsonParser.parseString(
            "{\"can_obtain\":false,\"pop_show\":false,\"chat_show\":false,\"red_point\":false}").getAsJsonObject();
    public static final JsonArray rewardTasks = new JsonArray();
    /** The topics whose page opens on its "New" tab (the config's "new_tids"); seed() puts Football's there. */
    public static final JsonArray newTopicIds = new JsonArray();

    // ---- the data the server starts with ----

    /** Fills the store once, with media URLs on the server's own address. */
    public static synchronized void seed(String serverBase) {
        if (!members.isEmpty()) {
            return;
        }
        base = serverBase;
        JsonObject ana = addMember("Ana", 2, "Coffee, cats and sunsets");
        JsonObject budi = addMember("Budi", 1, "Football every weekend");
        JsonObject citra = addMember("Citra", 2, "Drawing the city");
        long anaId = ana.get("id").getAsLong();
        long budiId = budi.get("id").getAsLong();
        long citraId = citra.get("id").getAsLong();
        long funny = addTopic("Funny", "Things that made us laugh").get("id").getAsLong();
        long sport = addTopic("Football", "Matches, goals and fans").get("id").getAsLong();
        long art = addTopic("Art", "Drawings and photos").get("id").getAsLong();
        newTopicIds.add(sport);

        addPost(budiId, funny, "Good morning everyone! Who else is up early today?", TYPE_TEXT);
        addImagePost(citraId, art, "My sketch of the old harbour", 0x4E79A7, 0xF28E2B);
        addVideoPost(budiId, sport, "Last minute goal from Sunday's match", 0x59A14F, 15);
        addImagePost(anaId, funny, "My cat found the laundry basket", 0xE15759);
        addPost(anaId, 0, "Rainy day, perfect for reading a book.", TYPE_TEXT);
        JsonObject first = posts.get(postOrder.get(postOrder.size() - 1));
        addComment(first.get("id").getAsLong(), anaId, "Up since five!");
        addComment(first.get("id").getAsLong(), citraId, "Coffee first");
        // Earlier posts of each member, in the rankings' last day, week and month, so they have
        // past tops; the feed shows them last, as the oldest.
        String[][] earlier = {{"Yesterday's sunset from the roof", "Yesterday's training was hard", "Yesterday I drew the bridge"},
                {"A week of rainy mornings", "Last week's match, what a game", "Last week's sketchbook"},
                {"A month with my new kitten", "A month ago we won the cup", "My first sketch a month ago"}};
        long[] memberIds = {anaId, budiId, citraId};
        for (int i = 0; i < earlier.length; i++) {
            for (int m = 0; m < memberIds.length; m++) {
                JsonObject old = addPost(memberIds[m], 0, earlier[i][m], TYPE_TEXT);
                old.addProperty("ct", now() - new long[]{1, 7, 30}[i] * 86400 - 3600);
                Long id = old.get("id").getAsLong();
                postOrder.remove(id);
                postOrder.add(id);
            }
        }
        // A special topic (its deep data says so, with the link it uses): only its reviewers post in it.
        JsonObject special = addTopic("Reviewers", "Where the community's reviewers meet");
        JsonObject deep = new JsonObject();
        deep.addProperty("is_special", true);
        deep.addProperty("scheme_v2", "selsavik://topicdetail?tid=" + special.get("id").getAsLong());
        special.add("deep_topic_data", deep);
    }
}
