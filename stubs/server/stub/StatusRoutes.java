/*
 * Serves the status section from in-memory maps: register binds each path to a handler, and
 * fillConfig adds the status keys to the app config. Templates, materials and material tags are
 * made lazily by seed, which the config and both list endpoints call, and which returns at once
 * when any template exists. A template from create_status_template goes to the front of tag 1's
 * list, and with an origin and a post id it records that post for get_posts_by_template's offset
 * paging. Facebook results are cached per link path and register a route per generated file; each
 * request builds a new template zip.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The status part's endpoints: the status feed and its detail list, the Facebook link resolver of
 * the status saver, the saved watermark, and the status editor's templates (boards) and materials.
 */
final class StatusRoutes {
    private StatusRoutes() {
    }

    static final int PAGE = 10;

    /** Error codes the status saver reads from the Facebook resolver. */
    static final int FB_INVALID_LINK = -100201;
    static final int FB_NOT_FOUND = -100202;

    /** The watermark each member picked (member id 0 for a guest without a token). */
    static final Map<Long, String> watermarks = new ConcurrentHashMap<>();
    /** Editor templates (PostDraft's shape) by tag id, newest first. */
    static final Map<Long, List<JsonObject>> templates = new ConcurrentHashMap<>();
    /** Posts made from each template, newest first (template id to post ids). */
    static final Map<Long, List<Long>> templatePosts = new ConcurrentHashMap<>();
    /** Editor materials (MediaMaterial's shape) by tag id. */
    static final Map<Long, List<JsonObject>> materials = new ConcurrentHashMap<>();
    /** The materials' tags (StatusTabItem's shape) by id, and the files the materials list, by name. */
    static final Map<Long, JsonObject> materialTags = new ConcurrentHashMap<>();
    static final Map<String, byte[]> materialFiles = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/status/feed/list", r -> page(r, 0));
        s.route("/status/detail/list", r -> page(r, r.getLong("pid", 0)));
        s.route("/status/fb/media", r -> fbMedia(s, r));
        s.route("/status/watermark/set", r -> {
            String name = r.getString("status_wm", "");
            if (name.isEmpty()) {
                throw new StubServer.ApiError(-1, "watermark name is empty");
            }
            watermarks.put(Store.memberOf(r), name);
            return null;
        });
        s.route("/misc/get_status_templates_by_tag_v2", r -> listPage(templates, r));
        s.route("/misc/get_status_materials", r -> listPage(materials, r));
        s.route("/status/material/", r -> {
            byte[] file = materialFiles.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (file == null) {
                throw new StubServer.ApiError(-1, "no such material file");
            }
            return file;
        });
        s.route("/misc/create_status_template", r -> {
            String uri = r.getString("resource_uri", "");
            if (uri.isEmpty()) {
                throw new StubServer.ApiError(-1, "resource_uri is empty");
            }
            JsonObject t = template(Store.memberOf(r), 1, "", uri);
            long origin = r.getLong("origin_template_id", 0);
            t.addProperty("origin_template_id", origin);
            long pid = r.getLong("pid", 0);
            if (origin > 0 && pid > 0) {
                templatePosts.computeIfAbsent(origin, k -> new CopyOnWriteArrayList<>()).add(0, pid);
            }
            return null;
        });
        s.route("/status/template/", StatusRoutes::templateZip);
        s.route("/post/get_posts_by_template", r -> {
            List<Long> ids = templatePosts.getOrDefault(r.getLong("template_id", 0), new ArrayList<>());
            int from = 0;
            try {
                from = Integer.parseInt(r.getString("next_cb", "0"));
            } catch (NumberFormatException ignore) {
                // the first page sends an empty cursor
            }
            JsonArray list = new JsonArray();
            for (int i = from; i < ids.size() && list.size() < PAGE; i++) {
                JsonObject post = Store.postView(ids.get(i), Store.memberOf(r));
                if (post != null) {
                    list.add(post);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("next_cb", String.valueOf(from + list.size()));
            data.addProperty("more", from + list.size() < ids.size() ? 1 : 0);
            return data;
        });
    }

    /**
     * The status part of the app config: the status tab's subareas, the Facebook saver switch, the
     * saved-status watermarks with the member's pick and the editor's material tags.
     */
    static void fillConfig(JsonObject config, StubServer.Request r) {
        JsonArray subareas = new JsonArray();
        subareas.add(subarea(1, 1, "Lucu", 0xFFB300, "Baper", "Santuy"));
        subareas.add(subarea(2, 1, "Cinta", 0xE91E63, "Romantis", "Galau"));
        subareas.add(subarea(3, 2, "Musik", 0x3F51B5, "Pop", "Dangdut"));
        config.add("status_tab_subareas", subareas);
        config.addProperty("status_tab_subareas_default_display_count", 3);
        config.addProperty("status_tab_down", 1);
        config.addProperty("status_creation_switch", true);
        config.add("status_wm", watermarkConfig(Store.memberOf(r)));
        seed();
        config.add("status_material_tags", materialTags());
    }

    private static JsonObject subarea(long id, int style, String name, int colour, String... children) {
        JsonObject display = new JsonObject();
        long icon = Store.addImage(colour);
        display.addProperty("icon", Store.imageUrl(icon));
        display.addProperty("selected_icon", Store.imageUrl(icon));
        display.addProperty("content", name);
        display.addProperty("bg_image", Store.imageUrl(Store.addImage(colour)));
        display.addProperty("bg_image_select", Store.imageUrl(Store.addImage(colour)));
        display.addProperty("bg_color", "#F2F2F2");
        display.addProperty("bg_color_select", String.format("#%06X", colour));
        display.addProperty("width", 160);
        display.addProperty("height", 64);
        JsonObject subarea = new JsonObject();
        subarea.addProperty("id", id);
        subarea.addProperty("style", style);
        subarea.add("display_style", display);
        JsonArray list = new JsonArray();
        for (int i = 0; i < children.length; i++) {
            JsonObject child = new JsonObject();
            child.addProperty("id", id * 100 + i + 1);
            child.addProperty("name", children[i]);
            list.add(child);
        }
        subarea.add("children", list);
        return subarea;
    }

    /** The watermark config as the app config's "status_wm" carries it, with the member's pick. */
    static JsonObject watermarkConfig(long memberId) {
        JsonObject wm = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(watermark("classic", 0, 0x2E7D32));
        list.add(watermark("corner", 1, 0x6A1B9A));
        wm.add("list", list);
        wm.addProperty("selected", watermarks.getOrDefault(memberId, "classic"));
        return wm;
    }

    private static JsonObject watermark(String name, int position, int colour) {
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.addProperty("position", position);
        JsonObject image = new JsonObject();
        image.addProperty("url", Store.imageUrl(Store.addImage(colour)));
        image.addProperty("corner_radius", 4);
        data.add("image", image);
        long cover = Store.addImage(colour);
        JsonObject video = new JsonObject();
        video.addProperty("url", Store.base + "/video/" + cover + ".mp4");
        video.addProperty("width", 720);
        video.addProperty("height", 1280);
        JsonObject thumb = new JsonObject();
        thumb.addProperty("url", Store.imageUrl(cover));
        thumb.addProperty("width", 720);
        thumb.addProperty("height", 1280);
        video.add("thumb", thumb);
        data.add("video", video);
        JsonObject alert = new JsonObject();
        alert.addProperty("url", Store.imageUrl(cover));
        alert.addProperty("width", 360);
        alert.addProperty("height", 640);
        data.add("alert", alert);
        return data;
    }

    /**
     * One page of status posts: posts with media, of the asked type ("image", "video" or "" for
     * both), less those the app says it was shown; rec_seq counts the pages. A detail list starts
     * after the opened post.
     */
    private static Object page(StubServer.Request r, long afterPid) {
        String type = r.getString("post_type", "");
        Set<Long> shown = new HashSet<>();
        if (r.body.has("unexposed_pids") && r.body.get("unexposed_pids").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("unexposed_pids")) {
                shown.add(e.getAsLong());
            }
        }
        List<Long> ids = new ArrayList<>();
        boolean started = afterPid <= 0;
        for (Long id : Store.postOrder) {
            if (!started) {
                started = id == afterPid;
                continue;
            }
            JsonObject p = Store.posts.get(id);
            if (p == null || shown.contains(id) || p.getAsJsonArray("imgs").size() == 0) {
                continue;
            }
            int cType = p.get("c_type").getAsInt();
            if ("image".equals(type) && cType != Store.TYPE_IMAGE || "video".equals(type) && cType != Store.TYPE_VIDEO) {
                continue;
            }
            ids.add(id);
        }
        int seq = (int) Math.max(1, r.getLong("rec_seq", 1));
        int from = "down".equals(r.getString("direction", "")) ? (seq - 1) * PAGE % Math.max(1, ids.size()) : 0;
        JsonArray list = new JsonArray();
        long viewer = Store.memberOf(r);
        for (int i = from; i < ids.size() && list.size() < PAGE; i++) {
            list.add(Store.postView(ids.get(i), viewer));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("more", from + list.size() < ids.size() ? 1 : 0);
        return data;
    }

    private static final Pattern FB_LINK = Pattern.compile("^https?://(?:www\\.|m\\.)?(?:facebook\\.com|fb\\.watch)/(\\S+)$");
    /** Media found behind each resolved link, so a second request gives the same items. */
    private static final Map<String, JsonObject> fbResolved = new ConcurrentHashMap<>();

    /**
     * Resolves a Facebook link: a link that is not Facebook's is refused, a link to a video gives
     * one video, any other post gives its photos. Each file is served from the stub.
     */
    private static Object fbMedia(StubServer s, StubServer.Request r) throws StubServer.ApiError {
        String url = r.getString("ex_url", "").trim();
        Matcher m = FB_LINK.matcher(url);
        if (!m.matches()) {
            throw new StubServer.ApiError(FB_INVALID_LINK, "Link is not a Facebook link");
        }
        String path = m.group(1);
        if (path.contains("private")) {
            throw new StubServer.ApiError(FB_NOT_FOUND, "This post is private");
        }
        return fbResolved.computeIfAbsent(path, key -> {
            boolean video = key.contains("video") || url.contains("fb.watch");
            JsonArray values = new JsonArray();
            int count = video ? 1 : 1 + Math.abs(key.hashCode()) % 3;
            for (int i = 0; i < count; i++) {
                long id = Store.addImage(0x1877F2 + i * 0x203040);
                String imagePath = "/status/fb/file/" + id + ".jpeg";
                s.route(imagePath, q -> Store.png(id, 540, 540));
                JsonObject value = new JsonObject();
                value.addProperty("id", id);
                JsonArray urls = new JsonArray();
                urls.add(Store.base + imagePath);
                value.add("urls", urls);
                value.addProperty("w", 540);
                value.addProperty("h", 540);
                value.addProperty("thumb", Store.base + imagePath);
                if (video) {
                    String videoPath = "/status/fb/file/" + id + ".mp4";
                    byte[] bytes = TinyMp4.build(12, 0x1877F2);
                    s.route(videoPath, q -> bytes);
                    JsonObject v = new JsonObject();
                    v.addProperty("dur", 12);
                    v.addProperty("size", bytes.length);
                    JsonArray vurls = new JsonArray();
                    vurls.add(Store.base + videoPath);
                    v.add("urls", vurls);
                    value.add("video", v);
                }
                values.add(value);
            }
            JsonObject content = new JsonObject();
            content.add("list", values);
            JsonObject data = new JsonObject();
            data.add("image_content", content);
            return data;
        });
    }

    /** A page of a by-tag list; next_cb is the offset of the next page. */
    private static Object listPage(Map<Long, List<JsonObject>> byTag, StubServer.Request r) {
        seed();
        long tag = r.getLong("tag_id", 0);
        List<JsonObject> all = byTag.getOrDefault(tag, new ArrayList<>());
        int from = 0;
        try {
            from = Integer.parseInt(r.getString("next_cb", "0"));
        } catch (NumberFormatException ignore) {
            // a first request sends no cursor
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && list.size() < PAGE; i++) {
            list.add(all.get(i).deepCopy());
        }
        int next = from + list.size();
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("next_cb", String.valueOf(next));
        data.addProperty("more", next < all.size() ? 1 : 0);
        return data;
    }

    private static JsonObject template(long memberId, long tagId, String name, String uri) {
        long id = Store.newId();
        long cover = Store.addImage(0xFF7043 + (int) (id * 97 % 0x3F3F3F));
        JsonObject t = new JsonObject();
        t.addProperty("_id", id);
        t.addProperty("status", 1);
        t.addProperty("name", name);
        t.addProperty("text", name);
        t.addProperty("tag_id", tagId);
        t.addProperty("ct", Store.now());
        t.addProperty("ut", Store.now());
        t.addProperty("temp_uri", uri);
        t.addProperty("temp_url", Store.base + "/status/template/" + id + ".zip");
        JsonObject member = Store.members.get(memberId);
        if (member != null) {
            t.add("member", member.deepCopy());
        }
        JsonArray covers = new JsonArray();
        covers.add(Store.serverImage(cover, 720, 1280, false));
        t.add("imgs", covers);
        t.add("cover_imgs", covers.deepCopy());
        templates.computeIfAbsent(tagId, k -> new CopyOnWriteArrayList<>()).add(0, t);
        return t;
    }

    /**
     * A template's zip as the editor downloads it: template.json (the board: a background image, its
     * title as a text, and its music) and the background and music files that the board's sources list
     * with their MD5.
     */
    private static Object templateZip(StubServer.Request r) throws StubServer.ApiError, IOException {
        Matcher m = Pattern.compile("^/status/template/(\\d+)\\.zip$").matcher(r.path);
        JsonObject t = null;
        if (m.matches()) {
            long id = Long.parseLong(m.group(1));
            for (List<JsonObject> list : templates.values()) {
                for (JsonObject candidate : list) {
                    if (candidate.get("_id").getAsLong() == id) {
                        t = candidate;
                    }
                }
            }
        }
        if (t == null) {
            throw new StubServer.ApiError(-1, "no such template");
        }
        long id = t.get("_id").getAsLong();
        Map<String, byte[]> files = Map.of("background.png", Store.png(Store.addImage(0x5C6BC0 + (int) (id * 31 % 0x3F3F3F)), 720, 1280),
                "music.wav", Store.wav(5, 440));
        JsonObject board = new JsonObject();
        board.addProperty("id", id);
        board.addProperty("width", 720);
        board.addProperty("height", 1280);
        board.addProperty("bg_color", "#000000");
        JsonArray items = new JsonArray();
        items.add(boardItem(1, "image", "background.png", 5000));
        items.add(boardItem(2, "text", t.get("name").getAsString(), 5000));
        items.add(boardItem(3, "audio", "music.wav", 5000));
        board.add("items", items);
        JsonArray sources = new JsonArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                JsonObject source = new JsonObject();
                source.addProperty("name", file.getKey());
                source.addProperty("md5", md5(file.getValue()));
                sources.add(source);
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
            board.add("sources", sources);
            zip.putNextEntry(new ZipEntry("template.json"));
            zip.write(board.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static JsonObject boardItem(long id, String type, String content, long duration) {
        JsonObject range = new JsonObject();
        range.addProperty("start", 0);
        range.addProperty("duration", duration);
        JsonObject source = new JsonObject();
        source.addProperty("type", type);
        source.addProperty("content", content);
        source.add("range", range.deepCopy());
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("source", source);
        item.add("range", range);
        item.addProperty("editable", 1);
        return item;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A material of its tag's source type (1 text, 2 audio, 3 picture, 4 video); the audio and video
     * files it lists are kept to be served under /status/material/.
     */
    private static void material(long tagId, int sourceType, String title, int seconds) throws IOException {
        long id = Store.newId();
        long cover = Store.addImage(0x26A69A + (int) (id * 53 % 0x3F3F3F));
        JsonObject m = new JsonObject();
        m.addProperty("_id", id);
        m.addProperty("tag_id", tagId);
        m.addProperty("source_type", sourceType);
        JsonObject text = new JsonObject();
        text.addProperty("content", title);
        m.add("text", text);
        if (sourceType == 2) {
            byte[] wav = Store.wav(seconds, 330 + (int) (id % 5) * 110);
            materialFiles.put(id + ".mp3", wav);
            JsonObject audio = new JsonObject();
            audio.addProperty("url", Store.base + "/status/material/" + id + ".mp3");
            audio.addProperty("dur", seconds);
            audio.addProperty("size", wav.length);
            audio.addProperty("name", title);
            audio.addProperty("author", "Selsavik");
            audio.addProperty("cover_url", Store.imageUrl(cover));
            audio.addProperty("cover_thumb", Store.imageUrl(cover));
            audio.addProperty("song_id", String.valueOf(id));
            audio.add("wave", wave(wav));
            m.add("audio", audio);
        } else if (sourceType == 3) {
            JsonObject img = new JsonObject();
            img.addProperty("url", Store.imageUrl(cover));
            img.addProperty("width", 360);
            img.addProperty("height", 360);
            m.add("img", img);
        } else if (sourceType == 4) {
            byte[] mp4 = TinyMp4.build(seconds, Store.images.get(cover));
            materialFiles.put(id + ".mp4", mp4);
            JsonObject video = new JsonObject();
            video.addProperty("url", Store.base + "/status/material/" + id + ".mp4");
            video.addProperty("dur", seconds);
            video.addProperty("w", 16);
            video.addProperty("h", 16);
            video.addProperty("size", mp4.length);
            video.addProperty("cover_url", Store.imageUrl(cover));
            m.add("bg_video", video);
        }
        materials.computeIfAbsent(tagId, k -> new CopyOnWriteArrayList<>()).add(m);
    }

    /** A WAV's loudness as the list draws it: the peak of each 100 ms, in percent of full scale. */
    private static JsonObject wave(byte[] wav) {
        ByteBuffer pcm = ByteBuffer.wrap(wav, 44, wav.length - 44).order(ByteOrder.LITTLE_ENDIAN);
        JsonArray samples = new JsonArray();
        while (pcm.remaining() >= 1600) {
            int peak = 0;
            for (int i = 0; i < 800; i++) {
                peak = Math.max(peak, Math.abs(pcm.getShort()));
            }
            samples.add(peak * 100 / 32768);
        }
        JsonObject wave = new JsonObject();
        wave.add("samps", samples);
        wave.addProperty("interval", 100);
        return wave;
    }

    /** The editor's material tags in the app config's "status_material_tags": each source type's tags. */
    private static JsonObject materialTags() {
        JsonObject groups = new JsonObject();
        for (JsonObject tag : materialTags.values()) {
            String group = tag.get("source_type").getAsString();
            if (!groups.has(group)) {
                groups.add(group, new JsonArray());
            }
            groups.getAsJsonArray(group).add(tag.deepCopy());
        }
        return groups;
    }

    private static synchronized void seed() {
        if (!templates.isEmpty()) {
            return;
        }
        long[] templateTags = {2, 3, 4, 5};
        String[] names = {"Sunrise", "Good vibes", "Miss you", "Weekend"};
        for (int i = 0; i < templateTags.length; i++) {
            template(0, templateTags[i], names[i], "status/template/" + names[i].toLowerCase().replace(' ', '_'));
            template(0, templateTags[i], names[i] + " 2", "status/template/" + names[i].toLowerCase().replace(' ', '_') + "_2");
        }
        String[][] tags = {{"Ucapan", "Selamat pagi", "Semangat ya"}, {"Populer", "Lagu pagi", "Irama santai"},
                {"Alam", "Langit", "Laut"}, {"Klip", "Hujan", "Kota"}};
        for (int type = 1; type <= tags.length; type++) {
            long tagId = type * 10 + 1;
            JsonObject tag = new JsonObject();
            tag.addProperty("_id", tagId);
            tag.addProperty("display_name", tags[type - 1][0]);
            tag.addProperty("source_type", type);
            materialTags.put(tagId, tag);
            for (int i = 1; i < tags[type - 1].length; i++) {
                try {
                    material(tagId, type, tags[type - 1][i], 5 * (i + 1));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
