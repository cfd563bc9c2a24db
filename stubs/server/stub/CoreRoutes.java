package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the app's core services call besides the config: the IPs of the video CDN hosts (all on this
 * machine) and each member's push state (notifications on or off) that the app sends when it comes
 * to the foreground.
 */
final class CoreRoutes {
    private CoreRoutes() {
    }

    /** The last push state each member (0: guest without a token) sent. */
    static final Map<Long, JsonObject> pushStates = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("/config/get_cdn_extra_host_ips", request -> {
            JsonObject hostIps = new JsonObject();
            hostIps.addProperty("host", "127.0.0.1");
            JsonArray ips = new JsonArray();
            ips.add("127.0.0.1");
            hostIps.add("ips", ips);
            JsonArray list = new JsonArray();
            list.add(hostIps);
            JsonObject reply = new JsonObject();
            reply.add("cdn_extra_host_ips", list);
            reply.add("img_extra_host_ips", list.deepCopy());
            return reply;
        });
        s.route("/applog/dev_reset_push", request -> {
            pushStates.put(Store.memberOf(request), request.body.deepCopy());
            return "ok";
        });
    }
}
