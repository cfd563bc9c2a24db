package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What publishing calls: the file uploads (one-shot images, and videos in blocks), turning the
 * uploaded files' uris into media ids (/upload/convert_urls), and making the post (/post/create),
 * which then leads the feed. Uploaded bytes are kept in memory and served back under /upload/raw/.
 * The status templates go to an object storage (Aliyun OSS): its token, the signatures of the
 * SDK's requests, and its multipart upload on an endpoint of its own.
 */
final class PublishRoutes {
    private PublishRoutes() {
    }

    /** Block size handed out by /upload/blockinit. */
    static final int BLOCK = 512 * 1024;

    /** Uploaded files by key. */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Block uploads in progress: upload id to the blocks received, by index. */
    static final Map<Long, Map<Integer, byte[]>> blocks = new ConcurrentHashMap<>();
    /** The object storage's signing key, and the signatures /upload/custom_auth gave out. */
    private static final byte[] OSS_SECRET = Long.toHexString(Double.doubleToLongBits(Math.random())).getBytes(StandardCharsets.UTF_8);
    static final java.util.Set<String> signatures = ConcurrentHashMap.newKeySet();
    private static MockWebServer ossServer;
    /** Media made by /upload/convert_urls: id to {w, h, video, uri}. */
    static final Map<Long, JsonObject> media = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/upload/img", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("url", store(filePart(r)));
            return reply;
        });
        s.route("/upload/file", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("uri", store(filePart(r)));
            return reply;
        });
        s.route("/upload/blockinit", r -> {
            long size = queryLong(r, "size", 0);
            if (size <= 0) {
                throw new StubServer.ApiError(-1, "empty file");
            }
            long id = Store.newId();
            blocks.put(id, new ConcurrentHashMap<>());
            JsonObject reply = new JsonObject();
            reply.addProperty("bsize", BLOCK);
            reply.addProperty("uploadid", id);
            return reply;
        });
        s.route("/upload/blockdata", r -> {
            Map<Integer, byte[]> parts = blocks.get(queryLong(r, "uploadid", 0));
            if (parts == null) {
                throw new StubServer.ApiError(-1, "no such upload");
            }
            parts.put((int) queryLong(r, "index", 0), filePart(r));
            return "ok";
        });
        s.route("/upload/blockcomplete", r -> {
            Map<Integer, byte[]> parts = blocks.remove(queryLong(r, "uploadid", 0));
            if (parts == null || parts.isEmpty()) {
                throw new StubServer.ApiError(-1, "no such upload");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < parts.size(); i++) {
                byte[] part = parts.get(i);
                if (part == null) {
                    throw new StubServer.ApiError(-1, "block " + i + " missing");
                }
                out.write(part);
            }
            byte[] data = out.toByteArray();
            JsonObject reply = new JsonObject();
            reply.addProperty("uri", store(data));
            reply.addProperty("md5", md5(data));
            return reply;
        });
        s.route("/upload/raw/", r -> {
            byte[] data = files.get(r.path.substring("/upload/raw/".length()));
            if (data == null) {
                throw new StubServer.ApiError(-1, "no such file");
            }
            return data;
        });
        s.route("/upload/convert_urls", PublishRoutes::convert);
        s.route("/post/create", PublishRoutes::create);
        // The object storage (Aliyun OSS) the status templates go to: a token naming its endpoint
        // (this server), signatures for the SDK's requests, and its multipart upload.
        s.route("/upload/oss_token", r -> {
            JsonObject token = new JsonObject();
            token.addProperty("endpoint", ossEndpoint());
            token.addProperty("filebuck", "oss");
            token.addProperty("filedir", "templates");
            return token;
        });
        s.route("/upload/custom_auth", r -> {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OSS_SECRET, "HmacSHA1"));
            String signature = "OSS stub:" + Base64.getEncoder().encodeToString(mac.doFinal(r.getString("cont", "").getBytes(StandardCharsets.UTF_8)));
            signatures.add(signature);
            JsonObject reply = new JsonObject();
            reply.addProperty("appsig", signature);
            return reply;
        });
    }

    /** Each uploaded resource becomes a media id: {"resinfo": {resid: {"id", "uri", "w", "h"}}}. */
    private static Object convert(StubServer.Request r) throws StubServer.ApiError {
        JsonObject info = new JsonObject();
        if (r.body.has("res")) {
            for (JsonElement element : r.body.getAsJsonArray("res")) {
                JsonObject res = element.getAsJsonObject();
                String uri = res.has("uri") && !res.get("uri").isJsonNull() ? res.get("uri").getAsString() : "";
                if (!files.containsKey(uri.substring(uri.lastIndexOf('/') + 1))) {
                    throw new StubServer.ApiError(-1, "not uploaded: " + uri);
                }
                boolean video = res.has("restype") && "video".equals(res.get("restype").getAsString());
                long id = Store.addImage(colourOf(uri));
                JsonObject m = new JsonObject();
                m.addProperty("id", id);
                m.addProperty("uri", uri);
                m.addProperty("w", res.has("w") ? Math.max(1, res.get("w").getAsInt()) : 540);
                m.addProperty("h", res.has("h") ? Math.max(1, res.get("h").getAsInt()) : 540);
                m.addProperty("video", video);
                media.put(id, m);
                String resId = res.has("resid") ? res.get("resid").getAsString() : String.valueOf(id);
                info.add(resId, m);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("resinfo", info);
        return reply;
    }

    /** A new post by the caller, with the media ids it names; it leads the feed from now on. */
    private static Object create(StubServer.Request r) throws StubServer.ApiError {
        long member = Store.memberOf(r);
        if (member == 0 || !Store.members.containsKey(member)) {
            throw new StubServer.ApiError(-11, "not logged in");
        }
        String content = r.getString("content", "").trim();
        JsonArray imgs = r.body.has("imgs") ? r.body.getAsJsonArray("imgs") : new JsonArray();
        JsonArray videos = r.body.has("videos") ? r.body.getAsJsonArray("videos") : new JsonArray();
        if (content.isEmpty() && imgs.size() == 0 && videos.size() == 0) {
            throw new StubServer.ApiError(-1, "empty post");
        }
        long topic = r.getLong("tid", 0);
        if (topic > 0 && !Store.topics.containsKey(topic)) {
            throw new StubServer.ApiError(-1, "no such topic");
        }
        int type = videos.size() > 0 ? Store.TYPE_VIDEO : imgs.size() > 0 ? Store.TYPE_IMAGE : Store.TYPE_TEXT;
        JsonObject post = Store.addPost(member, topic, content, type);
        // "imgs" names every picture of the post, a video's too; "videos" says which are videos.
        for (JsonElement id : imgs) {
            JsonObject m = mediaOf(id.getAsLong());
            boolean video = videos.contains(id);
            post.getAsJsonArray("imgs").add(Store.serverImage(id.getAsLong(), m.get("w").getAsInt(), m.get("h").getAsInt(), video));
            if (video) {
                String uri = m.get("uri").getAsString();
                post.getAsJsonObject("videos").add(id.getAsString(), Store.video(id.getAsLong(), uri, seconds(files.get(uri.substring(uri.lastIndexOf('/') + 1)))));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("post", Store.postView(post.get("id").getAsLong(), member));
        return reply;
    }

    /** An uploaded MP4's length in seconds, from its movie header (mvhd); 0 without one. */
    private static int seconds(byte[] mp4) {
        java.nio.ByteBuffer data = java.nio.ByteBuffer.wrap(mp4);
        for (int i = 4; i + 36 <= mp4.length; i++) {
            if (mp4[i] == 'm' && mp4[i + 1] == 'v' && mp4[i + 2] == 'h' && mp4[i + 3] == 'd') {
                boolean wide = mp4[i + 4] == 1;
                long scale = data.getInt(i + (wide ? 24 : 16)) & 0xFFFFFFFFL;
                long length = wide ? data.getLong(i + 28) : data.getInt(i + 20) & 0xFFFFFFFFL;
                return scale > 0 ? (int) Math.round((double) length / scale) : 0;
            }
        }
        return 0;
    }

    /**
     * The object storage's endpoint, a server of its own (its SDK reads the replies' headers by their
     * exact names): started with the first token.
     */
    private static synchronized String ossEndpoint() throws java.io.IOException {
        if (ossServer == null) {
            ossServer = new MockWebServer();
            ossServer.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    try {
                        return new MockResponse().setHeader("Content-Type", "application/xml").setBody(oss(request));
                    } catch (StubServer.ApiError e) {
                        return new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
                                .setBody("<Error><Code>AccessDenied</Code><Message>" + e.getMessage() + "</Message></Error>");
                    }
                }
            });
            ossServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        }
        return "http://127.0.0.1:" + ossServer.getPort();
    }

    /**
     * A signed request to the object storage, path style (/{bucket}/{key}): a multipart upload is
     * started (?uploads), sent in parts (?partNumber=&uploadId=) and completed (?uploadId=), when
     * the parts are joined and stored as the other uploads are; its location is their address.
     */
    private static String oss(RecordedRequest r) throws StubServer.ApiError {
        if (!signatures.contains(String.valueOf(r.getHeader("Authorization")))) {
            throw new StubServer.ApiError(-1, "not signed");
        }
        okhttp3.HttpUrl url = r.getRequestUrl();
        String key = url.encodedPath().substring("/oss/".length());
        long upload = url.queryParameter("uploadId") == null ? 0 : Long.parseLong(url.queryParameter("uploadId"));
        if (url.queryParameterNames().contains("uploads")) {
            upload = Store.newId();
            blocks.put(upload, new ConcurrentHashMap<>());
            return "<InitiateMultipartUploadResult><Bucket>oss</Bucket><Key>" + key + "</Key><UploadId>" + upload
                    + "</UploadId></InitiateMultipartUploadResult>";
        }
        if (!blocks.containsKey(upload)) {
            throw new StubServer.ApiError(-1, "no such upload");
        }
        if (url.queryParameter("partNumber") != null) {
            blocks.get(upload).put(Integer.parseInt(url.queryParameter("partNumber")), r.getBody().readByteArray());
            return "";
        }
        okio.Buffer out = new okio.Buffer();
        for (byte[] part : new java.util.TreeMap<>(blocks.remove(upload)).values()) {
            out.write(part);
        }
        return "<CompleteMultipartUploadResult><Location>" + store(out.readByteArray()) + "</Location><Bucket>oss</Bucket><Key>"
                + key + "</Key></CompleteMultipartUploadResult>";
    }

    /**
     * The pictures of uploaded media ids, as a post's or a comment's "imgs". The ids come as an
     * array, or as its text (org.json writes a List put into a JSONObject as a string).
     */
    static JsonArray images(JsonElement list) throws StubServer.ApiError {
        JsonArray ids = list.isJsonArray() ? list.getAsJsonArray() : com.google.gson.JsonParser.parseString(list.getAsString()).getAsJsonArray();
        JsonArray imgs = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject m = mediaOf(id.getAsLong());
            imgs.add(Store.serverImage(id.getAsLong(), m.get("w").getAsInt(), m.get("h").getAsInt(), m.get("video").getAsBoolean()));
        }
        return imgs;
    }

    private static JsonObject mediaOf(long id) throws StubServer.ApiError {
        JsonObject m = media.get(id);
        if (m == null) {
            throw new StubServer.ApiError(-1, "no such media: " + id);
        }
        return m;
    }

    private static String store(byte[] data) throws StubServer.ApiError {
        if (data == null || data.length == 0) {
            throw new StubServer.ApiError(-1, "empty file");
        }
        String key = "f" + Store.newId();
        files.put(key, data);
        return Store.base + "/upload/raw/" + key;
    }

    /** The placeholder picture's colour for an uploaded file, from its bytes. */
    private static int colourOf(String uri) {
        byte[] data = files.get(uri.substring(uri.lastIndexOf('/') + 1));
        return 0x404040 | (java.util.Arrays.hashCode(data) & 0xBFBFBF);
    }

    /** The bytes of the first part of a multipart body (the whole body when it is not multipart). */
    static byte[] filePart(StubServer.Request r) {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return r.raw;
        }
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        int start = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) {
            return new byte[0];
        }
        start += 4;
        int end = indexOf(raw, boundary, start);
        return java.util.Arrays.copyOfRange(raw, start, end < 0 ? raw.length : end);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static long queryLong(StubServer.Request r, String key, long fallback) {
        if (r.query != null) {
            for (String pair : r.query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    try {
                        return Long.parseLong(pair.substring(eq + 1));
                    } catch (NumberFormatException e) {
                        return fallback;
                    }
                }
            }
        }
        return fallback;
    }

    private static String md5(byte[] data) throws java.security.NoSuchAlgorithmException {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
    }
}
