package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the app's background services call: stat upload, A/B configs (each device bucketed into
 * one variant of every experiment), the ad config, the insight (crash/APM) reports and upload
 * tasks, CDN diagnosis reports, and DNS over HTTPS, which answers every name with this machine.
 */
public final class BackgroundRoutes {
    private BackgroundRoutes() {
    }

    /** Uploaded stat events, in arrival order. */
    public static final List<JsonObject> statEvents = new CopyOnWriteArrayList<>();
    /** Crash reports by report id; a report sent again replaces the earlier copy. */
    public static final Map<String, JsonObject> crashReports = new ConcurrentHashMap<>();
    /** Log upload tasks by task id, with the files reported for them. */
    public static final Map<String, JsonObject> uploadTasks = new ConcurrentHashMap<>();
    /** HTTP and video timing events of the insight SDK. */
    public static final List<JsonObject> insightEvents = new CopyOnWriteArrayList<>();
    /** CDN diagnosis reports ("list" of probes). */
    public static final List<JsonObject> diagnoses = new CopyOnWriteArrayList<>();
    /** Experiments: name to its variants; a device gets one variant of each. */
    public static final Map<String, List<JsonObject>> experiments = new LinkedHashMap<>();
    /** The ad config the app fetches before it starts the ad SDK. */
    public static final JsonObject adConfig = new JsonObject();
    /** Names asked through DNS over HTTPS. */
    public static final List<String> dnsQuestions = new CopyOnWriteArrayList<>();

    private static final AtomicLong taskIds = new AtomicLong(1);

    static void register(StubServer s) {
        seed();

        // A batch {"list":[{action, otype, ...}]}; every event needs its action and object type.
        s.route("/stat/action", request -> {
            JsonElement list = request.body.get("list");
            if (list == null || !list.isJsonArray()) {
                throw new StubServer.ApiError(-1, "no stat list");
            }
            List<JsonObject> batch = new ArrayList<>();
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject event = item.getAsJsonObject();
                if (!event.has("action") || !event.has("otype")) {
                    throw new StubServer.ApiError(-1, "stat event without action or otype");
                }
                batch.add(event);
            }
            statEvents.addAll(batch);
            return null;
        });

        s.route("/config/abtest", request -> {
            String device = request.getString("h_did", "");
            JsonObject assigned = new JsonObject();
            synchronized (experiments) {
                for (Map.Entry<String, List<JsonObject>> experiment : experiments.entrySet()) {
                    List<JsonObject> variants = experiment.getValue();
                    int bucket = Math.floorMod((device + "/" + experiment.getKey()).hashCode(), variants.size());
                    assigned.add(experiment.getKey(), variants.get(bucket).deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("experiments", assigned);
            return reply;
        });

        s.route("/ad/config", request -> adConfig);
        s.route("/ad/disgust", request -> null);

        // Insight: crash reports (the detail is Base64 JSON), upload tasks and timing events.
        s.route("/appcrash/report", request -> {
            String reportId = request.getString("report_id", "");
            if (reportId.isEmpty()) {
                throw new StubServer.ApiError(-1, "crash report without report_id");
            }
            JsonObject report = request.body.deepCopy();
            if (report.has("detail")) {
                byte[] json = Base64.getDecoder().decode(report.get("detail").getAsString());
                report.add("detail", JsonParser.parseString(new String(json, StandardCharsets.UTF_8)));
            }
            crashReports.put(reportId, report);
            return null;
        });
        s.route("/applog/create_task", request -> {
            String taskId = "task_" + taskIds.getAndIncrement();
            JsonObject task = request.body.deepCopy();
            task.add("files", new JsonArray());
            uploadTasks.put(taskId, task);
            JsonObject reply = new JsonObject();
            reply.addProperty("task_id", taskId);
            return reply;
        });
        s.route("/applog/report_log_info", request -> {
            JsonObject task = uploadTasks.get(request.getString("task_id", ""));
            if (task == null) {
                throw new StubServer.ApiError(-1, "no such task");
            }
            task.getAsJsonArray("files").add(request.body.deepCopy());
            return null;
        });
        StubServer.Handler events = request -> {
            insightEvents.add(request.body.deepCopy());
            return null;
        };
        s.route("/network/report", events);
        s.route("/smartvideo/report", events);

        StubServer.Handler diagnosis = request -> {
            diagnoses.add(request.body.deepCopy());
            return null;
        };
        // The CDN URLs the network test probes: a video this server serves.
        s.route("/config/get_cdn_detect_info", request -> {
            JsonArray urls = new JsonArray();
            urls.add(Store.base + "/video/" + Store.images.keySet().iterator().next() + ".mp4");
            JsonObject reply = new JsonObject();
            reply.add("urls", urls);
            return reply;
        });
        s.route("/diagnosis/video", diagnosis);
        s.route("/diagnosis/api", diagnosis);
        s.route("/diagnosis/image", diagnosis);

        // RFC 8484: the query as ?dns=base64url (GET) or as the body (POST); A questions are
        // answered with 127.0.0.1, others get no answer.
        s.route("/dns-query", request -> {
            byte[] query = request.raw;
            if (request.query != null) {
                for (String part : request.query.split("&")) {
                    if (part.startsWith("dns=")) {
                        query = Base64.getUrlDecoder().decode(part.substring(4));
                    }
                }
            }
            return dnsAnswer(query);
        });
    }

    private static void seed() {
        synchronized (experiments) {
            experiments.clear();
            experiments.put("explore_tab", variants("{\"enable\":0}", "{\"enable\":1}"));
            experiments.put("feed_card_size_new", variants("{\"image_size\":0.9,\"video_size_min\":0.6,\"video_size_max\":1.0,\"video_min_wh_scale\":0.56}"));
            experiments.put("omg_doh_strategy", variants("{\"api_enable\":1,\"image_enable\":1,\"video_enable\":1,\"api_ttl\":120,\"image_ttl\":120,\"video_ttl\":120}"));
            experiments.put("cdn_diagnosis", variants("{\"api\":{\"enable\":1,\"sample\":100},\"image\":{\"enable\":1,\"sample\":100},\"video\":{\"enable\":1,\"sample\":100}}"));
            experiments.put("feed_sliding_focus", variants("{\"enable\":1}"));
            experiments.put("video_feed_tab_full_screen_show", variants("{\"value\":1}"));
            // The api host experiment: the main screen then resolves the API host through DoH ahead of its requests.
            experiments.put("use_ydapi_host", variants("{\"enable_fix_video_net_connect_err\":1}"));
        }
        JsonObject google = new JsonObject();
        google.addProperty("enable", true);
        google.addProperty("limit", 2);
        google.addProperty("timeout", 3000);
        google.addProperty("retry_cnt", 1);
        JsonArray slots = new JsonArray();
        slots.add(FEED_AD_SLOT);
        google.add("adslots", slots);
        adConfig.add("google_sdk", google);
    }

    /** The feed's AdMob ad slot, the one the ad config lists. */
    public static final String FEED_AD_SLOT = "ca-app-pub-0000000000000000/0000000001";

    /** An ad entry of a feed page: its slots in the order to try (mode 11 is AdMob) and the reasons to hide it. */
    static JsonObject feedAd() {
        JsonObject slot = new JsonObject();
        slot.addProperty("mode", 11);
        slot.addProperty("adslot", FEED_AD_SLOT);
        JsonArray slots = new JsonArray();
        slots.add(slot);
        JsonObject reason = new JsonObject();
        reason.addProperty("id", 1);
        reason.addProperty("name", "Not interested");
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        JsonObject ad = new JsonObject();
        ad.add("list", slots);
        ad.add("filter_words", reasons);
        ad.addProperty("extra", "feed");
        return ad;
    }

    private static List<JsonObject> variants(String... json) {
        List<JsonObject> list = new ArrayList<>();
        for (String variant : json) {
            list.add(JsonParser.parseString(variant).getAsJsonObject());
        }
        return list;
    }

    /** The DNS answer to one query: the question echoed, and 127.0.0.1 for a type-A question. */
    static byte[] dnsAnswer(byte[] query) throws StubServer.ApiError {
        if (query == null || query.length < 17) {
            throw new StubServer.ApiError(-1, "bad dns query");
        }
        int end = 12;
        StringBuilder name = new StringBuilder();
        while (query[end] != 0) {
            int length = query[end] & 0xff;
            if (name.length() > 0) {
                name.append('.');
            }
            name.append(new String(query, end + 1, length, StandardCharsets.US_ASCII));
            end += length + 1;
        }
        end += 5; // the zero label, then type and class
        int type = ((query[end - 4] & 0xff) << 8) | (query[end - 3] & 0xff);
        dnsQuestions.add(name.toString());
        boolean answer = type == 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query[0]);
        out.write(query[1]);
        out.write(0x81); // a response, recursion desired
        out.write(0x80); // recursion available, no error
        out.write(0);
        out.write(1);
        out.write(0);
        out.write(answer ? 1 : 0);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(query, 12, end - 12);
        if (answer) {
            out.write(0xc0); // the name: a pointer to the question's
            out.write(12);
            out.write(new byte[]{0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1}, 0, 14);
        }
        return out.toByteArray();
    }
}
