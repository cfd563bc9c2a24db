package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Feed and post: a post's detail with its comments, comment pages and replies, writing comments
 * and replies, liking and disliking posts and comments, god comments (a comment with GOD_LIKES likes
 * its readers may recommend), deleting one's post, sharing, reporting, the download report,
 * and the videos the posts play (a small MP4 made in code, see TinyMp4).
 */
public final class FeedRoutes {
    private FeedRoutes() {
    }

    /** Comments per page. */
    static final int PAGE = 10;

    /** A member's rating of a post or comment: 1 liked, -1 disliked (absent when none). */
    static final Map<Long, Map<Long, Integer>> postRatings = new ConcurrentHashMap<>();
    static final Map<Long, Map<Long, Integer>> commentRatings = new ConcurrentHashMap<>();
    /** Replies by the id of the top-level comment they sit under, oldest first. */
    static final Map<Long, List<JsonObject>> replies = new ConcurrentHashMap<>();
    /** Reports as they came in: type, id, parentid, reason, content, and who sent them. */
    public static final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** Downloads the app reported finished. */
    static final List<JsonObject> downloads = new CopyOnWriteArrayList<>();
    /** The likes that make a comment one its readers may recommend as a god comment. */
    static final int GOD_LIKES = 2;
    /** The members who recommended each comment as a god comment. */
    public static final Map<Long, java.util.Set<Long>> godRecommendations = new ConcurrentHashMap<>();

    static int rating(Map<Long, Map<Long, Integer>> ratings, long id, long memberId) {
        return ratings.getOrDefault(id, Map.of()).getOrDefault(memberId, 0);
    }

    static void register(StubServer s) {
        s.route("/post/detail", FeedRoutes::detail);
        s.route("/review/reviews", r -> commentPage(r, r.getLong("pid", 0)));
        s.route("/review/hot_reviews", r -> commentPage(r, r.getLong("pid", 0)));
        s.route("/review/sub_reviews", FeedRoutes::commentDetail);
        s.route("/review/query_reviews", FeedRoutes::commentDetail);
        s.route("/review/sub_reviews_by_nextcb", FeedRoutes::subComments);
        s.route("/review/sub_reviews_by_nextcb_v2", FeedRoutes::subCommentsV2);
        s.route("/review/post_review", FeedRoutes::postComment);
        s.route("/review/reply_review", FeedRoutes::replyComment);
        s.route("/review/like", r -> rateComment(r, 1));
        s.route("/review/dislike", r -> rateComment(r, -1));
        s.route("/review/cancel_like", r -> rateComment(r, 0));
        s.route("/review/cancel_dislike", r -> rateComment(r, 0));
        s.route("/post/like", r -> ratePost(r, 1));
        s.route("/post/dislike", r -> ratePost(r, -1));
        s.route("/post/cancel_like", r -> ratePost(r, 0));
        s.route("/post/cancel_dislike", r -> ratePost(r, 0));
        s.route("/share/content", FeedRoutes::shareContent);
        s.route("/share/appreport", FeedRoutes::shareReport);
        s.route("/report", FeedRoutes::report);
        s.route("/review/disgust", FeedRoutes::report);
        s.route("/post/disgust", FeedRoutes::report);
        s.route("/review/del_review", FeedRoutes::deleteComment);
        s.route("/post/delete", FeedRoutes::deletePost);
        s.route("/review/rec_godrev", FeedRoutes::recommendGodComment);
        s.route("/user/post_survey_submit", r -> new JsonObject());
        s.route("/stat/video", r -> new JsonObject());
        s.route("/post/dl_ads", FeedRoutes::downloadWithoutWatermark);
        s.route("/review/dl_ads", FeedRoutes::downloadWithoutWatermark);
        s.route("/post/download", r -> {
            downloads.add(r.body.deepCopy());
            return new JsonObject();
        });
        // Videos: /video/{cover id}.mp4, a clip as long as the post's video says.
        s.route("/video/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("\\D.*", "");
            long cover = name.isEmpty() ? 0 : Long.parseLong(name);
            Integer colour = Store.images.get(cover);
            if (colour == null) {
                throw new StubServer.ApiError(-1, "no such video: " + cover);
            }
            return TinyMp4.build(videoSeconds(cover), colour);
        });
    }

    /**
     * Asked before a member's download while his privilege lasts (AccountRoutes.downloadPrivileges): with downloads left,
     * the post's (with rid, its comment's) media as the app picks it, the first video, else the first picture, by its own
     * URL, not the watermarked urlwm (the stub's are alike: it draws no watermark), counting one down; else none.
     */
    private static Object downloadWithoutWatermark(StubServer.Request r) throws StubServer.ApiError {
        long[] privilege = AccountRoutes.downloadPrivileges.getOrDefault(signedIn(r), new long[2]);
        JsonObject media = r.getLong("rid", 0) > 0 ? find(r.getLong("rid", 0))[0] : post(r.getLong("pid", 0));
        JsonObject videos = media.has("videos") ? media.getAsJsonObject("videos") : new JsonObject();
        String url = null;
        for (JsonElement img : media.has("imgs") ? media.getAsJsonArray("imgs") : new JsonArray()) {
            String id = img.getAsJsonObject().get("id").getAsString();
            if (videos.has(id)) {
                url = videos.getAsJsonObject(id).get("urlsrc").getAsString();
                break;
            }
            url = url == null ? Store.imageUrl(Long.parseLong(id)) : url;
        }
        boolean lasts = Store.now() < privilege[1];
        JsonObject reply = new JsonObject();
        synchronized (privilege) {
            boolean free = lasts && privilege[0] > 0 && url != null;
            if (free) {
                privilege[0]--;
                reply.add("urls", Store.urls(url).get("urls"));
            }
            reply.addProperty("no_water_mask", free);
            reply.addProperty("no_water_times", lasts ? privilege[0] : 0);
        }
        reply.addProperty("lite_water_times", 0);
        return reply;
    }

    private static int videoSeconds(long cover) {
        for (JsonObject post : Store.posts.values()) {
            JsonObject videos = post.getAsJsonObject("videos");
            if (videos != null && videos.has(String.valueOf(cover))) {
                return videos.getAsJsonObject(String.valueOf(cover)).get("dur").getAsInt();
            }
        }
        return 3;
    }

    private static JsonObject post(long postId) throws StubServer.ApiError {
        JsonObject post = Store.posts.get(postId);
        if (post == null) {
            throw new StubServer.ApiError(-18, "post not found");
        }
        return post;
    }

    /** A post as the viewer sees it, with the viewer's rating. */
    private static JsonObject postView(long postId, long viewer) throws StubServer.ApiError {
        post(postId);
        JsonObject view = Store.postView(postId, viewer);
        view.addProperty("liked", rating(postRatings, postId, viewer));
        return view;
    }

    private static JsonObject commentView(JsonObject stored, long viewer) {
        JsonObject c = stored.deepCopy();
        long id = c.get("id").getAsLong();
        c.addProperty("liked", rating(commentRatings, id, viewer));
        // 1: the viewer may recommend it as a god comment (a comment on a post under a topic), 2: they did.
        boolean recommended = godRecommendations.getOrDefault(id, java.util.Set.of()).contains(viewer);
        JsonObject post = Store.posts.get(c.get("pid").getAsLong());
        boolean offered = post != null && post.has("tid") && c.get("up").getAsInt() >= GOD_LIKES;
        c.addProperty("rec_godrev_status", recommended ? 2 : offered ? 1 : 0);
        return c;
    }

    /** A page of a list from the offset in next_cb, with "more" and the next cursor. */
    private static JsonObject page(List<JsonObject> all, String nextCb, long viewer) {
        int offset = nextCb == null || !nextCb.matches("\\d+") ? 0 : Integer.parseInt(nextCb);
        JsonArray list = new JsonArray();
        for (int i = offset; i < all.size() && list.size() < PAGE; i++) {
            list.add(commentView(all.get(i), viewer));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        int next = offset + list.size();
        reply.addProperty("more", next < all.size() ? 1 : 0);
        reply.addProperty("next_cb", String.valueOf(next));
        return reply;
    }

    private static Object detail(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        long postId = r.getLong("pid", 0);
        List<JsonObject> all = Store.comments.getOrDefault(postId, List.of());
        JsonObject reply = page(all, null, viewer);
        // Opened at a comment (a notification's rid), or at a reply (rid, under its comment, prid):
        // that comment leads the first page wherever it stands; the app drops its second showing.
        long at = r.getLong("prid", 0) > 0 ? r.getLong("prid", 0) : r.getLong("rid", 0);
        for (JsonObject comment : all) {
            if (comment.get("id").getAsLong() == at) {
                reply.getAsJsonArray("list").asList().add(0, commentView(comment, viewer));
            }
        }
        reply.add("post", postView(postId, viewer));
        // The guide to a post's comments, for a member who has never commented.
        reply.addProperty("show_guide", !all.isEmpty() && !hasCommented(viewer) ? 1 : 0);
        return reply;
    }

    private static boolean hasCommented(long member) {
        for (List<JsonObject> list : Store.comments.values()) {
            for (JsonObject comment : list) {
                if (comment.get("mid").getAsLong() == member) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object commentPage(StubServer.Request r, long postId) throws StubServer.ApiError {
        post(postId);
        return page(Store.comments.getOrDefault(postId, List.of()), r.getString("next_cb", null), Store.memberOf(r));
    }

    /** Only the author deletes a comment; a top-level comment takes its replies with it. */
    private static Object deleteComment(StubServer.Request r) throws StubServer.ApiError {
        long viewer = signedIn(r);
        JsonObject[] target = find(r.getLong("rid", 0));
        JsonObject comment = target[0];
        if (comment.get("mid").getAsLong() != viewer) {
            throw new StubServer.ApiError(-1, "not your comment");
        }
        long id = comment.get("id").getAsLong();
        if (comment == target[1]) {
            long postId = comment.get("pid").getAsLong();
            Store.comments.getOrDefault(postId, List.of()).remove(comment);
            replies.remove(id);
            JsonObject post = Store.posts.get(postId);
            if (post != null) {
                post.addProperty("reviews", Math.max(0, post.get("reviews").getAsInt() - 1));
            }
        } else {
            List<JsonObject> list = replies.getOrDefault(target[1].get("id").getAsLong(), List.of());
            list.remove(comment);
            target[1].addProperty("subreviewcnt", list.size());
        }
        return new JsonObject();
    }

    /**
     * Only the author deletes a post: it leaves the store, so the feeds, the lists (which skip
     * missing posts) and its page lose it.
     */
    private static Object deletePost(StubServer.Request r) throws StubServer.ApiError {
        long viewer = signedIn(r);
        long postId = r.getLong("pid", 0);
        JsonObject post = post(postId);
        if (post.get("mid").getAsLong() != viewer) {
            throw new StubServer.ApiError(-1, "not your post");
        }
        Store.posts.remove(postId);
        Store.postOrder.remove(Long.valueOf(postId));
        Store.comments.remove(postId);
        JsonObject topic = post.has("tid") ? Store.topics.get(post.get("tid").getAsLong()) : null;
        if (topic != null) {
            topic.addProperty("posts", String.valueOf(Math.max(0, Long.parseLong(topic.get("posts").getAsString()) - 1)));
        }
        return new JsonObject();
    }

    /** A reader recommends another member's comment as a god comment once it has GOD_LIKES likes. */
    private static Object recommendGodComment(StubServer.Request r) throws StubServer.ApiError {
        long viewer = signedIn(r);
        JsonObject comment = find(r.getLong("rid", 0))[0];
        if (comment.get("mid").getAsLong() == viewer) {
            throw new StubServer.ApiError(-4101, "You can't recommend your own comment");
        }
        if (comment.get("up").getAsInt() < GOD_LIKES) {
            throw new StubServer.ApiError(-4101, "A comment needs " + GOD_LIKES + " likes to be recommended");
        }
        if (!godRecommendations.computeIfAbsent(comment.get("id").getAsLong(), k -> ConcurrentHashMap.newKeySet()).add(viewer)) {
            throw new StubServer.ApiError(-4101, "You already recommended this comment");
        }
        return new JsonObject();
    }

    /** Finds a comment or reply by id: [the comment, its top-level comment]. */
    static JsonObject[] find(long commentId) throws StubServer.ApiError {
        for (List<JsonObject> list : Store.comments.values()) {
            for (JsonObject c : list) {
                if (c.get("id").getAsLong() == commentId) {
                    return new JsonObject[]{c, c};
                }
            }
        }
        for (Map.Entry<Long, List<JsonObject>> entry : replies.entrySet()) {
            for (JsonObject c : entry.getValue()) {
                if (c.get("id").getAsLong() == commentId) {
                    return new JsonObject[]{c, find(entry.getKey())[0]};
                }
            }
        }
        throw new StubServer.ApiError(-1, "comment not found");
    }

    /** A comment with its post and a page of its replies. */
    private static Object commentDetail(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        JsonObject comment = find(r.getLong("rid", r.getLong("id", 0)))[1];
        long id = comment.get("id").getAsLong();
        // Pages come by next_cb, or by page number (the half-screen reply list sends page and last_id).
        String nextCb = r.getString("next_cb", null);
        if (nextCb == null && r.getLong("page", 1) > 1) {
            nextCb = String.valueOf((r.getLong("page", 1) - 1) * PAGE);
        }
        JsonObject reply = page(replies.getOrDefault(id, List.of()), nextCb, viewer);
        reply.add("review", commentView(comment, viewer));
        reply.add("post", postView(comment.get("pid").getAsLong(), viewer));
        return reply;
    }

    private static Object subComments(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        JsonObject comment = find(r.getLong("rid", 0))[1];
        JsonObject reply = page(replies.getOrDefault(comment.get("id").getAsLong(), List.of()), r.getString("next_cb", null), viewer);
        reply.add("preview", commentView(comment, viewer));
        return reply;
    }

    private static Object subCommentsV2(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        long parent = r.getLong("prid", 0) > 0 ? r.getLong("prid", 0) : r.getLong("rid", 0);
        JsonObject comment = find(parent)[1];
        return page(replies.getOrDefault(comment.get("id").getAsLong(), List.of()), r.getString("next_cb", null), viewer);
    }

    private static String text(StubServer.Request r) throws StubServer.ApiError {
        String text = r.getString("review", "").trim();
        JsonElement imgs = r.body.get("imgs");
        boolean media = imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0;
        if (text.isEmpty() && !media) {
            throw new StubServer.ApiError(-1, "comment is empty");
        }
        return text;
    }

    private static long signedIn(StubServer.Request r) throws StubServer.ApiError {
        long viewer = Store.memberOf(r);
        if (viewer <= 0 || !Store.members.containsKey(viewer)) {
            throw new StubServer.ApiError(-11, "login required");
        }
        return viewer;
    }

    private static Object postComment(StubServer.Request r) throws StubServer.ApiError {
        long viewer = signedIn(r);
        long postId = r.getLong("pid", 0);
        JsonObject post = post(postId);
        JsonArray imgs = r.body.has("video_from") ? postVideo(r.body.getAsJsonObject("video_from"))
                : r.body.has("imgs") ? PublishRoutes.images(r.body.get("imgs")) : null;
        JsonObject comment = Store.addComment(postId, viewer, text(r));
        if (imgs != null) {
            comment.add("imgs", imgs);
        }
        if (r.body.has("video_from")) {
            // The taken video itself, under its picture's id, as a post keeps it.
            JsonObject from = r.body.getAsJsonObject("video_from");
            JsonObject videos = new JsonObject();
            videos.add(from.get("vid").getAsString(), post(from.get("pid").getAsLong()).getAsJsonObject("videos").get(from.get("vid").getAsString()).deepCopy());
            comment.add("videos", videos);
        }
        MessageRoutes.notifyOwner(post.get("mid").getAsLong(), viewer, 100, 40, post, comment);
        JsonObject reply = new JsonObject();
        reply.add("review", commentView(comment, viewer));
        return reply;
    }

    /** The picture of a stored post's video (video_from: its pid and vid), for a comment that takes it. */
    private static JsonArray postVideo(JsonObject from) throws StubServer.ApiError {
        long vid = from.get("vid").getAsLong();
        JsonArray imgs = new JsonArray();
        for (JsonElement img : post(from.get("pid").getAsLong()).getAsJsonArray("imgs")) {
            if (img.getAsJsonObject().get("id").getAsLong() == vid) {
                imgs.add(img.deepCopy());
            }
        }
        if (imgs.size() == 0) {
            throw new StubServer.ApiError(-1, "no such media: " + vid);
        }
        return imgs;
    }

    /** A reply sits under the top-level comment of the comment it answers. */
    private static Object replyComment(StubServer.Request r) throws StubServer.ApiError {
        long viewer = signedIn(r);
        JsonObject[] target = find(r.getLong("rid", 0));
        JsonObject top = target[1];
        long postId = top.get("pid").getAsLong();
        JsonObject member = Store.members.get(viewer);
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.newId());
        c.addProperty("pid", postId);
        c.addProperty("mid", viewer);
        c.addProperty("mname", member.get("name").getAsString());
        c.addProperty("avatar", member.get("avatar").getAsLong());
        c.add("avatar_urls", member.get("avatar_urls").deepCopy());
        c.addProperty("review", text(r));
        c.addProperty("ct", Store.now());
        c.addProperty("up", 0);
        c.addProperty("down", 0);
        c.addProperty("liked", 0);
        c.addProperty("prid", top.get("id").getAsLong());
        c.addProperty("psid", top.get("id").getAsLong());
        c.addProperty("sid", target[0].get("id").getAsLong());
        c.addProperty("smid", target[0].get("mid").getAsLong());
        c.addProperty("sname", target[0].get("mname").getAsString());
        c.addProperty("sreview", target[0].get("review").getAsString());
        List<JsonObject> list = replies.computeIfAbsent(top.get("id").getAsLong(), k -> new CopyOnWriteArrayList<>());
        list.add(c);
        top.addProperty("subreviewcnt", list.size());
        JsonArray preview = new JsonArray();
        for (int i = 0; i < list.size() && i < 2; i++) {
            preview.add(list.get(i).deepCopy());
        }
        top.add("subreview", preview);
        JsonObject post = Store.posts.get(postId);
        if (post != null) {
            post.addProperty("reviews", post.get("reviews").getAsInt() + 1);
        }
        MessageRoutes.notifyOwner(target[0].get("mid").getAsLong(), viewer, 110, 40, target[0], c);
        JsonObject reply = new JsonObject();
        reply.add("review", commentView(c, viewer));
        return reply;
    }

    /**
     * Sets the member's rating of a thing (1, -1 or 0 for none), keeping its "up" and "down", and
     * the member's liked list of such things, newest first.
     */
    private static int rate(Map<Long, Map<Long, Integer>> ratings, Map<Long, List<Long>> likedLists, JsonObject thing, long id, long member, int value) {
        List<Long> likedList = likedLists.computeIfAbsent(member, k -> new CopyOnWriteArrayList<>());
        likedList.remove(id);
        if (value == 1) {
            likedList.add(0, id);
        }
        Map<Long, Integer> byMember = ratings.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        int old = byMember.getOrDefault(member, 0);
        if (old == 1) thing.addProperty("up", thing.get("up").getAsInt() - 1);
        if (old == -1) thing.addProperty("down", thing.get("down").getAsInt() - 1);
        if (value == 1) thing.addProperty("up", thing.get("up").getAsInt() + 1);
        if (value == -1) thing.addProperty("down", thing.get("down").getAsInt() + 1);
        if (value == 0) {
            byMember.remove(member);
        } else {
            byMember.put(member, value);
        }
        return value;
    }

    private static Object ratePost(StubServer.Request r, int value) throws StubServer.ApiError {
        long viewer = signedIn(r);
        long postId = r.getLong("pid", 0);
        JsonObject post = post(postId);
        int liked = rate(postRatings, Store.likedPosts, post, postId, viewer, value);
        if (liked == 1) {
            MessageRoutes.notifyOwner(post.get("mid").getAsLong(), viewer, 100, 10, post, null);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("liked", liked);
        reply.addProperty("login_pop", 0);
        return reply;
    }

    private static Object rateComment(StubServer.Request r, int value) throws StubServer.ApiError {
        long viewer = signedIn(r);
        JsonObject comment = find(r.getLong("rid", r.getLong("id", 0)))[0];
        int liked = rate(commentRatings, Store.likedComments, comment, comment.get("id").getAsLong(), viewer, value);
        comment.addProperty("likes", comment.get("up").getAsInt());
        JsonObject reply = new JsonObject();
        reply.addProperty("liked", liked);
        reply.addProperty("login_pop", 0);
        return reply;
    }

    private static Object shareContent(StubServer.Request r) throws StubServer.ApiError {
        long postId = r.getLong("pid", 0);
        JsonObject post = post(postId);
        JsonObject reply = new JsonObject();
        reply.addProperty("title", post.get("content").getAsString());
        reply.addProperty("content", post.get("content").getAsString());
        reply.addProperty("share_url", Store.base + "/share/post/" + postId);
        reply.addProperty("apk_url", Store.base + "/download/app.apk");
        reply.addProperty("share_type", post.get("c_type").getAsInt() == Store.TYPE_VIDEO ? "video" : "link");
        JsonArray imgs = post.getAsJsonArray("imgs");
        if (imgs.size() > 0) {
            reply.addProperty("img_url", Store.imageUrl(imgs.get(0).getAsJsonObject().get("id").getAsLong()));
        }
        return reply;
    }

    /** A share counts once the app reports it: the post's "share" goes up. */
    private static Object shareReport(StubServer.Request r) throws StubServer.ApiError {
        JsonObject post = post(r.getLong("pid", 0));
        post.addProperty("share", post.get("share").getAsInt() + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("inc_point", 0);
        return reply;
    }

    static Object report(StubServer.Request r) throws StubServer.ApiError {
        if (r.getLong("id", r.getLong("rid", r.getLong("pid", r.getLong("tid", 0)))) <= 0) {
            throw new StubServer.ApiError(-1, "nothing to report");
        }
        JsonObject entry = r.body.deepCopy();
        entry.addProperty("by", Store.memberOf(r));
        reports.add(entry);
        return new JsonObject();
    }

    public static List<JsonObject> repliesOf(long commentId) {
        return replies.getOrDefault(commentId, new ArrayList<>());
    }
}
