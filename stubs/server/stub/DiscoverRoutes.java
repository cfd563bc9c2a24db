package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Discover: topics (detail with its posts, follow, the square and its categories, create), the
 * discovery tab (followed and recommended topics, hot searches, banners), rankings, search of
 * posts, users and topics, and the followed members a writer can mention.
 */
public final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    static final int PAGE = 20;

    /** The members following each topic. */
    static final Map<Long, Set<Long>> topicFans = new ConcurrentHashMap<>();
    /** The category of each topic; a topic with none is placed by its id. */
    static final Map<Long, Integer> topicCategory = new ConcurrentHashMap<>();
    /** The topic square's categories: id and name. */
    static final Map<String, Long> categoryIcons = new ConcurrentHashMap<>();
    static final String[][] CATEGORIES = {{"1", "Popular"}, {"2", "Hobbies"}, {"3", "Life"}};

    static void register(StubServer s) {
        // topics
        s.route("/topic/detail_v2", DiscoverRoutes::detail);
        s.route("/topic/posts_list", DiscoverRoutes::topicPosts);
        s.route("/topic/attention", r -> follow(r, true));
        s.route("/topic/cancel_attention", r -> follow(r, false));
        s.route("/topic/attention_list", DiscoverRoutes::followedTopics);
        s.route("/topic/attention_recommend_list", DiscoverRoutes::followAndRecommend);
        s.route("/topic/categories", r -> categories());
        s.route("/topic/categories_in_addpage", r -> categories());
        s.route("/topic/category_index", DiscoverRoutes::categoryIndex);
        s.route("/topic/get_list_by_category", DiscoverRoutes::categoryTopics);
        s.route("/topic/get_list_by_opcategory", r -> {
            JsonObject page = categoryTopics(r);
            page.addProperty("cid", r.getLong("cate_id", 0));
            return page;
        });
        s.route("/topic/recommend_topics", r -> topicPage(r, hotTopics(Store.memberOf(r))));
        s.route("/topic/recommend_page", r -> topicPage(r, hotTopics(Store.memberOf(r))));
        s.route("/topic/user_index", r -> topicPage(r, hotTopics(Store.memberOf(r))));
        s.route("/topic/get_create_list", r -> topicPage(r, hotTopics(Store.memberOf(r))));
        s.route("/topic/get_create_list_v2", r -> topicPage(r, hotTopics(Store.memberOf(r))));
        s.route("/topic/check_topic", DiscoverRoutes::checkTopic);
        s.route("/topic/create_v2", DiscoverRoutes::createTopic);
        s.route("/topic/disgust", FeedRoutes::report);
        s.route("/user/banner_list", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("interval", Store.bannerInterval);
            reply.add("banners", Store.banners.deepCopy());
            return reply;
        });
        // No live activity (its games and tasks): null, as the discover tab reads it, shows no live row.
        s.route("/config/get_live_activity_conf", r -> JsonNull.INSTANCE);
        // rankings
        s.route("/user/billboard_daily", r -> ranking(r, 1));
        s.route("/user/billboard_weekly", r -> ranking(r, 7));
        s.route("/user/billboard_monthly", r -> ranking(r, 30));
        // search
        s.route("/search/hot_search", r -> hotSearch(false));
        s.route("/search/hot_search_v2", r -> hotSearch(true));
        s.route("/search/hybrid_search", DiscoverRoutes::hybridSearch);
        s.route("/user/search", r -> page(r, findMembers(r.getString("q", ""), Store.memberOf(r))));
        s.route("/search/user", r -> page(r, findMembers(r.getString("q", ""), Store.memberOf(r))));
        s.route("/search/piyou", r -> page(r, findMembers(r.getString("q", ""), Store.memberOf(r))));
        s.route("/topic/search", r -> page(r, findTopics(r.getString("q", ""), Store.memberOf(r))));
        s.route("/search/post", DiscoverRoutes::searchPosts);
        // the followed members a writer can mention, found by name
        s.route("/search/atts_user", DiscoverRoutes::followedMembers);
    }

    // ---- topics ----

    public static boolean isFan(long topicId, long memberId) {
        return topicFans.getOrDefault(topicId, Set.of()).contains(memberId);
    }

    /** A topic as a member sees it: "atted" 1 when they follow it. */
    static JsonObject topicView(long topicId, long viewer) {
        JsonObject t = Store.topics.get(topicId);
        if (t == null) {
            return null;
        }
        JsonObject copy = t.deepCopy();
        copy.addProperty("atted", isFan(topicId, viewer) ? 1 : 0);
        copy.add("cover_urls", Store.imgUrls(t.get("cover").getAsLong()));
        return copy;
    }

    static JsonObject requireTopic(long topicId, long viewer) throws StubServer.ApiError {
        JsonObject topic = topicView(topicId, viewer);
        if (topic == null) {
            // the app closes the topic page on -16
            throw new StubServer.ApiError(-16, "This topic does not exist");
        }
        return topic;
    }

    /** Visible topics (not blocked by the viewer), the most followed first. */
    static List<JsonObject> hotTopics(long viewer) {
        Set<Long> blocked = Store.blockedTopics.getOrDefault(viewer, Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (Long id : Store.topics.keySet()) {
            if (!blocked.contains(id)) {
                list.add(topicView(id, viewer));
            }
        }
        list.sort(Comparator.comparingLong((JsonObject t) -> -t.get("atts").getAsLong())
                .thenComparingLong(t -> t.get("id").getAsLong()));
        return list;
    }

    /** The posts of a topic: "new" sorts newest first, anything else by likes. */
    static List<JsonObject> postsOf(long topicId, String sort, long viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (Long id : Store.postOrder) {
            JsonObject p = Store.posts.get(id);
            if (p != null && p.has("tid") && p.get("tid").getAsLong() == topicId) {
                list.add(Store.postView(id, viewer));
            }
        }
        if (!"new".equals(sort)) {
            list.sort(Comparator.comparingInt((JsonObject p) -> -p.get("up").getAsInt()));
        }
        return list;
    }

    private static Object detail(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        long tid = r.getLong("tid", 0);
        JsonObject reply = new JsonObject();
        reply.add("topic", requireTopic(tid, viewer));
        reply.add("big_admins", new JsonArray());
        reply.add("small_admins", new JsonArray());
        reply.addProperty("hot_time", Store.now());
        reply.addProperty("hot_type", 0);
        List<JsonObject> posts = postsOf(tid, "hot", viewer);
        fillPostPage(reply, posts, 0);
        return reply;
    }

    /** A page of a topic's posts; "next_cb" is the offset of the next page as text. */
    private static Object topicPosts(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        long tid = r.getLong("tid", 0);
        requireTopic(tid, viewer);
        String cb = r.getString("next_cb", "");
        int offset = cb.matches("\\d+") ? Integer.parseInt(cb) : 0;
        JsonObject reply = new JsonObject();
        fillPostPage(reply, postsOf(tid, r.getString("sort", "hot"), viewer), offset);
        return reply;
    }

    static void fillPostPage(JsonObject reply, List<JsonObject> posts, int offset) {
        JsonArray list = new JsonArray();
        for (int i = offset; i < posts.size() && list.size() < PAGE; i++) {
            list.add(posts.get(i));
        }
        int next = offset + list.size();
        reply.add("list", list);
        reply.addProperty("more", next < posts.size() ? 1 : 0);
        reply.addProperty("next_cb", String.valueOf(next));
    }

    private static Object follow(StubServer.Request r, boolean follow) throws StubServer.ApiError {
        long me = AccountRoutes.me(r);
        long tid = r.getLong("tid", 0);
        JsonObject topic = Store.topics.get(tid);
        if (topic == null) {
            throw new StubServer.ApiError(-16, "This topic does not exist");
        }
        Set<Long> fans = topicFans.computeIfAbsent(tid, k -> ConcurrentHashMap.newKeySet());
        boolean changed = follow ? fans.add(me) : fans.remove(me);
        if (changed) {
            topic.addProperty("atts", topic.get("atts").getAsLong() + (follow ? 1 : -1));
        }
        return new JsonObject();
    }

    /** The topics the signed-in member follows, a page at a time. */
    private static Object followedTopics(StubServer.Request r) {
        long viewer = Store.memberOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : hotTopics(viewer)) {
            if (t.get("atted").getAsInt() == 1) {
                list.add(t);
            }
        }
        JsonObject reply = topicPage(r, list);
        reply.addProperty("top_num", 0);
        return reply;
    }

    /** The discovery tab's topics: the followed ones and the others, recommended. */
    private static Object followAndRecommend(StubServer.Request r) {
        long viewer = Store.memberOf(r);
        JsonArray followed = new JsonArray();
        JsonArray recommended = new JsonArray();
        for (JsonObject t : hotTopics(viewer)) {
            (t.get("atted").getAsInt() == 1 ? followed : recommended).add(t);
        }
        JsonObject reply = new JsonObject();
        reply.add("attention_list", followed);
        reply.addProperty("attention_count", followed.size());
        reply.add("recommend_list", recommended);
        return reply;
    }

    static int categoryOf(long topicId) {
        return topicCategory.getOrDefault(topicId, (int) (topicId % CATEGORIES.length) + 1);
    }

    private static Object categories() {
        JsonArray list = new JsonArray();
        for (String[] c : CATEGORIES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(c[0]));
            item.addProperty("name", c[1]);
            long icon = categoryIcons.computeIfAbsent(c[0], k -> Store.addImage(0x607D8B + Integer.parseInt(k) * 0x101010));
            item.addProperty("icon", Store.imageUrl(icon));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    private static List<JsonObject> topicsInCategory(long cid, long viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : hotTopics(viewer)) {
            if (cid == -100 ? t.get("atted").getAsInt() == 1 : categoryOf(t.get("id").getAsLong()) == cid) {
                list.add(t);
            }
        }
        return list;
    }

    private static JsonObject categoryTopics(StubServer.Request r) {
        return topicPage(r, topicsInCategory(r.getLong("cate_id", 0), Store.memberOf(r)));
    }

    /** The square block of the discovery tab: the categories and a few topics of each. */
    private static Object categoryIndex(StubServer.Request r) {
        long viewer = Store.memberOf(r);
        JsonObject reply = new JsonObject();
        JsonArray categories = ((JsonObject) categories()).getAsJsonArray("list");
        JsonArray feed = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject category = c.getAsJsonObject();
            JsonArray topics = new JsonArray();
            for (JsonObject t : topicsInCategory(category.get("id").getAsLong(), viewer)) {
                if (topics.size() < 4) {
                    topics.add(t);
                }
            }
            if (topics.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("id", category.get("id").getAsInt());
                item.addProperty("name", category.get("name").getAsString());
                item.add("list", topics);
                feed.add(item);
            }
        }
        reply.add("categories", categories);
        reply.add("feed", feed);
        return reply;
    }

    static JsonObject findTopicByName(String name) {
        for (JsonObject t : Store.topics.values()) {
            if (t.get("topic").getAsString().equalsIgnoreCase(name.trim())) {
                return t;
            }
        }
        return null;
    }

    private static Object checkTopic(StubServer.Request r) throws StubServer.ApiError {
        String name = r.getString("topic_name", "").trim();
        if (name.isEmpty()) {
            throw new StubServer.ApiError(-1, "Give the topic a name");
        }
        JsonObject reply = new JsonObject();
        JsonObject existing = findTopicByName(name);
        reply.addProperty("exist", existing != null);
        if (existing != null) {
            reply.add("topic", topicView(existing.get("id").getAsLong(), Store.memberOf(r)));
        }
        return reply;
    }

    /** Creates a topic, followed by its maker; a taken name fails with -40 and the topic. */
    private static Object createTopic(StubServer.Request r) throws StubServer.ApiError {
        long me = AccountRoutes.me(r);
        String name = r.getString("topic", "").trim();
        if (name.isEmpty()) {
            throw new StubServer.ApiError(-1, "Give the topic a name");
        }
        JsonObject existing = findTopicByName(name);
        if (existing != null) {
            JsonObject data = new JsonObject();
            data.add("topic", topicView(existing.get("id").getAsLong(), me));
            throw new StubServer.ApiError(-40, "This topic already exists", data);
        }
        JsonObject topic = Store.addTopic(name, r.getString("brief", ""));
        long coverId = r.getLong("cover_id", 0);
        if (coverId != 0 && Store.images.containsKey(coverId)) {
            topic.addProperty("cover", coverId);
        }
        String fansName = r.getString("atts_title", "");
        if (!fansName.isEmpty()) {
            topic.addProperty("atts_title", fansName);
        }
        long id = topic.get("id").getAsLong();
        topicFans.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(me);
        topic.addProperty("atts", 1);
        JsonObject reply = new JsonObject();
        reply.add("topic", topicView(id, me));
        return reply;
    }

    /** A page of topics with "offset" the start of the next page. */
    static JsonObject topicPage(StubServer.Request r, List<JsonObject> topics) {
        int offset = (int) r.getLong("offset", 0);
        int limit = (int) r.getLong("limit", PAGE);
        JsonArray list = new JsonArray();
        for (int i = offset; i < topics.size() && list.size() < limit; i++) {
            list.add(topics.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("offset", offset + list.size());
        reply.addProperty("more", offset + list.size() < topics.size() ? 1 : 0);
        return reply;
    }

    // ---- rankings ----

    /**
     * The members whose posts of the last {@code days} days got the most likes, best first, with
     * the viewer's own place ("owner") and the winners of the period before ("past_tops").
     */
    private static Object ranking(StubServer.Request r, int days) {
        long viewer = Store.memberOf(r);
        long now = Store.now();
        long span = days * 86400L;
        JsonObject reply = new JsonObject();
        reply.addProperty("time", span - now % span);
        reply.addProperty("time_down", span - now % span);
        List<JsonObject> tops = rank(now - span, now);
        JsonArray list = new JsonArray();
        for (JsonObject m : tops) {
            list.add(m);
        }
        reply.add("tops", list);
        JsonArray past = new JsonArray();
        for (JsonObject m : rank(now - 2 * span, now - span)) {
            if (past.size() < 3) {
                past.add(m);
            }
        }
        reply.add("past_tops", past);
        JsonObject owner = Store.memberView(viewer, viewer);
        if (owner != null) {
            owner.addProperty("rank", 0);
            owner.addProperty("recs", 0);
            for (JsonObject m : tops) {
                if (m.get("id").getAsLong() == viewer) {
                    owner = m;
                }
            }
            reply.add("owner", owner);
        }
        return reply;
    }

    static List<JsonObject> rank(long from, long to) {
        Map<Long, int[]> score = new ConcurrentHashMap<>();
        for (JsonObject p : Store.posts.values()) {
            long ct = p.get("ct").getAsLong();
            if (ct > from && ct <= to) {
                int[] s = score.computeIfAbsent(p.get("mid").getAsLong(), k -> new int[2]);
                s[0] += p.get("up").getAsInt();
                s[1]++;
            }
        }
        List<Long> ids = new ArrayList<>(score.keySet());
        ids.sort(Comparator.comparingInt((Long id) -> -score.get(id)[0]).thenComparingInt(id -> -score.get(id)[1]));
        List<JsonObject> list = new ArrayList<>();
        for (Long id : ids) {
            JsonObject m = Store.members.get(id);
            if (m == null) {
                continue;
            }
            JsonObject copy = m.deepCopy();
            copy.addProperty("rank", list.size() + 1);
            copy.addProperty("recs", score.get(id)[1]);
            copy.addProperty("likes", score.get(id)[0]);
            list.add(copy);
        }
        return list;
    }

    // ---- search ----

    /**
     * The hot words: the most followed topics, then the most liked posts. The newer list opens its
     * words by link, and only post links open a page, so it holds posts only.
     */
    private static Object hotSearch(boolean v2) {
        JsonArray list = new JsonArray();
        for (JsonObject t : hotTopics(0)) {
            if (v2 || list.size() >= 3) {
                break;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", t.get("id").getAsLong());
            item.addProperty("type", "topic");
            item.addProperty("hot_word", t.get("topic").getAsString());
            list.add(item);
        }
        List<JsonObject> posts = new ArrayList<>(Store.posts.values());
        posts.sort(Comparator.comparingInt((JsonObject p) -> -p.get("up").getAsInt()));
        for (JsonObject p : posts) {
            if (list.size() >= 6) {
                break;
            }
            String content = p.get("content").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("id", p.get("id").getAsLong());
            item.addProperty("type", "post");
            item.addProperty("hot_word", content.length() > 24 ? content.substring(0, 24) : content);
            item.addProperty("scheme", "selsavik://postdetail?pid=" + p.get("id").getAsLong());
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    static boolean matches(String text, String q) {
        return !q.trim().isEmpty() && text.toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT));
    }

    static List<JsonObject> findMembers(String q, long viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Store.members.values()) {
            if (m.get("isreg").getAsBoolean() && matches(m.get("name").getAsString(), q)) {
                list.add(Store.memberView(m.get("id").getAsLong(), viewer));
            }
        }
        list.sort(Comparator.comparingLong(m -> m.get("id").getAsLong()));
        return list;
    }

    static List<JsonObject> findTopics(String q, long viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : hotTopics(viewer)) {
            if (matches(t.get("topic").getAsString(), q) || matches(t.get("list_show").getAsString(), q)) {
                list.add(t);
            }
        }
        return list;
    }

    static List<JsonObject> findPosts(String q, long viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (Long id : Store.postOrder) {
            JsonObject p = Store.posts.get(id);
            if (p != null && matches(p.get("content").getAsString(), q)) {
                list.add(Store.postView(id, viewer));
            }
        }
        return list;
    }

    /** A page of results in "list", with "offset" the start of the next page. */
    static JsonObject page(StubServer.Request r, List<JsonObject> all) {
        return topicPage(r, all);
    }

    /** Members and topics (first page only), then a page of posts. */
    private static Object hybridSearch(StubServer.Request r) {
        long viewer = Store.memberOf(r);
        String q = r.getString("q", "");
        int offset = (int) r.getLong("offset", 0);
        JsonObject reply = new JsonObject();
        if (offset == 0) {
            JsonArray members = new JsonArray();
            for (JsonObject m : findMembers(q, viewer)) {
                if (members.size() < 3) {
                    members.add(m);
                }
            }
            JsonArray topics = new JsonArray();
            for (JsonObject t : findTopics(q, viewer)) {
                if (topics.size() < 3) {
                    topics.add(t);
                }
            }
            reply.add("members", members);
            reply.add("topics", topics);
        }
        List<JsonObject> posts = findPosts(q, viewer);
        JsonArray list = new JsonArray();
        for (int i = offset; i < posts.size() && list.size() < PAGE; i++) {
            list.add(posts.get(i));
        }
        reply.add("posts", list);
        reply.addProperty("offset", offset + list.size());
        reply.addProperty("more", offset + list.size() < posts.size() ? 1 : 0);
        return reply;
    }

    private static Object searchPosts(StubServer.Request r) {
        String cb = r.getString("next_cb", "");
        JsonObject reply = new JsonObject();
        fillPostPage(reply, findPosts(r.getString("q", ""), Store.memberOf(r)), cb.matches("\\d+") ? Integer.parseInt(cb) : 0);
        return reply;
    }

    /** The members the signed-in one follows, all of them or those whose name holds "q". */
    private static Object followedMembers(StubServer.Request r) throws StubServer.ApiError {
        long me = AccountRoutes.me(r);
        String q = r.getString("q", "");
        List<JsonObject> list = new ArrayList<>();
        for (Long id : Store.follows.getOrDefault(me, Set.of())) {
            JsonObject m = Store.memberView(id, me);
            if (m != null && (q.trim().isEmpty() || matches(m.get("name").getAsString(), q))) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing(m -> m.get("name").getAsString()));
        return topicPage(r, list);
    }
}
