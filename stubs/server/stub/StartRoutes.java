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
            // The home pager's tabs (HomePagerAdapter): feeds by filter, the status feed, live.
            JsonArray tabs = new JsonArray();
            String[][] tabNames = {{"all", "For you"}, {"imgtxt", "Pictures"}, {"video", "Videos"},
                    {"status_tab", "Status"}, {"live", "Live"}};
            for (String[] name : tabNames) {
                JsonObject tab = new JsonObject();
                tab.addProperty("filter_name", name[0]);
                tab.addProperty("display_name", name[1]);
                tabs.add(tab);
            }
            config.add("new_homepage_tabs", tabs);
            // Crash capture (the insight SDK) is on; its reports come to /appcrash/report.
            config.addProperty("apm_enable", true);
            // The login screen's buttons, in this order (LoginActivity.handleLoginButtonSequence).
            JsonArray logins = new JsonArray();
            for (String type : new String[]{"phone", "whatsapp", "facebook", "google"}) {
                JsonObject login = new JsonObject();
                login.addProperty("type", type);
                logins.add(login);
            }
            config.add("login_type_list", logins);
            // Search's "All" tab mixes posts, members and topics (/search/hybrid_search).
            JsonObject search = new JsonObject();
            search.addProperty("hybrid_enable", true);
            config.add("search", search);
            // The topics whose page opens on its "New" tab (TopicDetailActivity reads the list).
            config.add("new_tids", Store.newTopicIds);
            // The home page's activity: the hottest post, its picture shown big once a day.
            JsonObject hot = Store.hottest();
            if (hot != null) {
                long picture = hot.getAsJsonArray("imgs").size() > 0 ? hot.getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsLong()
                        : Store.members.get(hot.get("mid").getAsLong()).get("avatar").getAsLong();
                JsonObject entrance = new JsonObject();
                entrance.addProperty("img_url", Store.imageUrl(picture));
                entrance.addProperty("big_img_url", Store.imageUrl(picture) + "/sz/540");
                entrance.addProperty("scheme", "selsavik://postdetail?pid=" + hot.get("id").getAsLong());
                entrance.addProperty("activity_id", hot.get("id").getAsLong());
                config.add("home_page_activity_entrance", entrance);
            }
            // The rating request, after more than 2 downloads in a run, until the member has answered it.
            JsonObject praise = new JsonObject();
            praise.addProperty("is_show", Store.ratingAnswered.contains(Store.memberOf(request)));
            JsonObject condition = new JsonObject();
            condition.addProperty("daily_downloads", 2);
            condition.addProperty("delta_days", 30);
            praise.add("condition", condition);
            config.add("praise_alert", praise);
            // What a guest's download popup offers for logging in: watermark-free downloads, for hours.
            JsonObject guestPrivilege = new JsonObject();
            guestPrivilege.addProperty("pop_privilege_times", Store.guestPrivilegeTimes);
            guestPrivilege.addProperty("privilege_duration", Store.guestPrivilegeHours);
            config.add("guest_downloads_config", guestPrivilege);
            StatusRoutes.fillConfig(config, request);
            JsonObject reply = new JsonObject();
            reply.addProperty("version", 1);
            reply.add("config", config);
            return reply;
        });
        // The update check: the newest release against the version the app sends (X-Xc-Agent
        // "av=..."); a newer one asks for the alert, at most once a day unless it is forced.
        s.route("/config/get_update_info", request -> {
            String agent = request.headers.getOrDefault("x-xc-agent", "");
            String current = agent.replaceAll(".*\\bav=([^,]*).*", "$1");
            String latest = Store.latestVersion;
            boolean newer = latest != null && compareVersions(latest, current) > 0;
            long member = Store.memberOf(request);
            boolean shownToday = Store.now() - Store.updateAlertShown.getOrDefault(member, 0L) < 24 * 3600;
            JsonObject reply = new JsonObject();
            reply.addProperty("current_version", newer ? latest : current);
            reply.addProperty("show_alert", newer && !shownToday);
            reply.addProperty("show_force_alert", newer && Store.forceUpdate);
            reply.addProperty("show_redpoint", newer);
            if (newer) {
                reply.addProperty("update_text", Store.latestVersionNotes);
                reply.addProperty("alert_delta", 1);
            }
            return reply;
        });
        s.route("/config/update_alert_time", request -> {
            Store.updateAlertShown.put(Store.memberOf(request), Store.now());
            return new JsonObject();
        });
        s.route("/config/update_praise_alert", request -> {
            Store.ratingAnswered.add(Store.memberOf(request));
            return new JsonObject();
        });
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
            // A full page outside the video tab carries one ad entry after its fifth post.
            if (!"video".equals(filter) && list.size() > 5) {
                JsonArray withAd = new JsonArray();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 5) {
                        withAd.add(BackgroundRoutes.feedAd());
                    }
                    withAd.add(list.get(i));
                }
                list = withAd;
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("more", next < Store.postOrder.size() ? 1 : 0);
            return reply;
        });

        // Pictures: /img/view/id/{id}[/sz/{size}], the other /img/ forms the app builds, and
        // avatars and topic covers by picture id (/account/avatar/id/{id}, /topic/cover/id/{id}).
        // An uploaded picture is served as it was sent, an uploaded video's cover is its first frame;
        // the others are drawn from their colour.
        StubServer.Handler picture = request -> {
            String[] parts = request.path.split("/");
            long id = 0;
            for (int i = 0; i + 1 < parts.length; i++) {
                if ("id".equals(parts[i])) {
                    id = Long.parseLong(parts[i + 1].replaceAll("\\D.*", ""));
                }
            }
            JsonObject upload = PublishRoutes.media.get(id);
            byte[] png = upload == null ? Store.png(id, 360, 360)
                    : PublishRoutes.files.get(upload.get("uri").getAsString().replaceAll(".*/", ""));
            if (png != null && upload != null && upload.get("video").getAsBoolean()) {
                png = firstFrame(png);
            }
            if (png == null) {
                throw new StubServer.ApiError(-1, "no such image: " + id);
            }
            return png;
        };
        s.route("/img/", picture);
        s.route("/account/avatar/", picture);
        s.route("/topic/cover/", picture);
    }

    /** A video's first frame as a PNG, taken by the served FFmpeg's program; null if it has none. */
    static byte[] firstFrame(byte[] video) throws java.io.IOException, InterruptedException {
        java.nio.file.Path file = java.nio.file.Files.createTempFile("upload", ".mp4");
        try {
            java.nio.file.Files.write(file, video);
            Process ffmpeg = new ProcessBuilder(org.bytedeco.javacpp.Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-v", "error",
                    "-i", file.toString(), "-frames:v", "1", "-f", "image2pipe", "-c:v", "png", "-")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ffmpeg.getOutputStream().close();
            byte[] png = ffmpeg.getInputStream().readAllBytes();
            return ffmpeg.waitFor() == 0 && png.length > 0 ? png : null;
        } finally {
            java.nio.file.Files.delete(file);
        }
    }

    /** Compares dotted versions part by part as numbers: 2.43.0 is newer than 2.42.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static final java.util.Map<String, Integer> FEED_OFFSETS = new java.util.concurrent.ConcurrentHashMap<>();
}
