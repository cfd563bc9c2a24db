package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * What the app calls while it starts: the app config, A/B config and splash config, the home feed
 * (/index/recommend), and the images the posts show. The guest account is AccountRoutes'.
 */
final class StartRoutes {
    private StartRoutes() {
    }

    /** Posts per feed page. */
    static final int PAGE = 10;

    static void register(StubServer s) {
        Store.seed("http://127.0.0.1:" + s.port());

        // The app config: pictures and videos are fetched from this server ("host:port").
        s.route("/config/get", request -> {
            JsonObject config = new JsonObject();
            JsonObject cdn = new JsonObject();
            String host = Store.base.substring(Store.base.indexOf("://") + 3);
            cdn.addProperty("image", host);
            cdn.addProperty("video", host);
            config.add("cdn", cdn);
            // No like effects to download (the app updates its effect cache from this list).
            config.add("like_special_effect", new JsonArray());
            StatusRoutes.fillConfig(config, request);
            JsonObject reply = new JsonObject();
            reply.addProperty("version", 1);
            reply.add("config", config);
            return reply;
        });
        s.route("/config/abtest", request -> new JsonObject());
        s.route("/config/splash_config", request -> new JsonObject());
        s.route("/activity/splash", request -> new JsonObject());

        // The home feed: "down" (pull to refresh) starts again from the newest post, any other
        // direction pages on from where this member's last page ended.
        // The tab's "filter" picks the posts: "video" only videos, "imgtxt" no videos, others all.
        s.route("/index/recommend", request -> {
            long viewer = Store.memberOf(request);
            String filter = request.getString("filter", "all");
            String key = viewer + "/" + filter;
            String direction = request.getString("direction", "down");
            int offset = "down".equals(direction) ? 0 : FEED_OFFSETS.getOrDefault(key, 0);
            JsonArray list = new JsonArray();
            int next = offset;
            for (; next < Store.postOrder.size() && list.size() < PAGE; next++) {
                JsonObject post = Store.postView(Store.postOrder.get(next), viewer);
                boolean video = post != null && post.get("c_type").getAsInt() == Store.TYPE_VIDEO;
                if (post != null && ("video".equals(filter) ? video : !"imgtxt".equals(filter) || !video)) {
                    list.add(post);
                }
            }
            FEED_OFFSETS.put(key, next);
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("more", next < Store.postOrder.size() ? 1 : 0);
            return reply;
        });

        // Pictures: /img/view/id/{id}[/sz/{size}], the other /img/ forms the app builds, and
        // avatars by picture id (/account/avatar/id/{id}).
        StubServer.Handler picture = request -> {
            String[] parts = request.path.split("/");
            long id = 0;
            for (int i = 0; i + 1 < parts.length; i++) {
                if ("id".equals(parts[i])) {
                    id = Long.parseLong(parts[i + 1].replaceAll("\\D.*", ""));
                }
            }
            byte[] png = Store.png(id, 360, 360);
            if (png == null) {
                throw new StubServer.ApiError(-1, "no such image: " + id);
            }
            return png;
        };
        s.route("/img/", picture);
        s.route("/account/avatar/", picture);
    }

    private static final java.util.Map<String, Integer> FEED_OFFSETS = new java.util.concurrent.ConcurrentHashMap<>();
}
