package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's HTTP API, which can't be had: a small in-memory server on 127.0.0.1.
 * Each part of the app registers the endpoints that its jobs call (see registerAll); they answer
 * in the envelope the app reads, {"ret":1,"data":...}, or {"ret":-1,"msg":...} for an error.
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stub.StubServer [-Dexec.args=PORT].
 */
public final class StubServer {
    /** One endpoint: gets the request, returns the data part of the reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A request as the handlers see it: its path, query and JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers = new ConcurrentHashMap<>();
        public final byte[] raw;
        public final JsonObject body;

        Request(String method, String path, String query, byte[] raw) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            JsonObject parsed = new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (element.isJsonObject()) parsed = element.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // form, multipart or empty bodies keep an empty JSON body
            }
            this.body = parsed;
        }

        public long getLong(String key, long fallback) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsLong() : fallback;
        }

        public String getString(String key, String fallback) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : fallback;
        }
    }

    /** An error that the app sees as {"ret":code,"msg":message}. */
    public static final class ApiError extends Exception {
        final int code;
        /** Sent as the reply's "data" when set (e.g. the topic that already exists). */
        final JsonObject data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, JsonObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(16)); // the rooms' long polls each hold one
        server.createContext("/", this::serve);
        registerAll();
    }

    /** Each part of the app adds its endpoints here. */
    private void registerAll() {
        StartRoutes.register(this);
        FeedRoutes.register(this);
        StatusRoutes.register(this);
        AccountRoutes.register(this);
        MessageRoutes.register(this);
        LiveRoutes.register(this);
        LivePkRoutes.register(this);
        BackgroundRoutes.register(this);
        CoreRoutes.register(this);
        DiscoverRoutes.register(this);
        PublishRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, or of the longest registered prefix ending in "/" that it starts with. */
    private Handler handlerFor(String path) {
        Handler handler = routes.get(path);
        String best = "";
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : routes.entrySet()) {
                String key = entry.getKey();
                if (key.endsWith("/") && path.startsWith(key) && key.length() > best.length()) {
                    best = key;
                    handler = entry.getValue();
                }
            }
        }
        return handler;
    }

    /**
     * Opens a body sealed by the app's NetCrypto: AES under the key its X-Xc-Proto-Req header
     * names, gzipped before sealing for application/xcc.
     */
    private static byte[] unseal(HttpExchange exchange, byte[] raw) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String key = exchange.getRequestHeaders().getFirst("X-Xc-Proto-Req");
        if (key == null || !(type.contains("application/xcc") || type.contains("application/xcp"))) {
            return raw;
        }
        String hex = key.substring(key.indexOf('-') + 1);
        byte[] aes = new byte[16];
        for (int i = 0; i < aes.length && 2 * i + 1 < hex.length(); i++) {
            aes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes, "AES"));
            byte[] plain = cipher.doFinal(raw);
            if (type.contains("application/xcc")) {
                plain = readAll(new GZIPInputStream(new ByteArrayInputStream(plain)));
            }
            return plain;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] raw = unseal(exchange, readAll(exchange.getRequestBody()));
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), raw);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), String.join(",", v)));
        Handler handler = handlerFor(path);
        int status = 200;
        JsonObject reply = new JsonObject();
        if (handler == null) {
            status = 404;
            reply.addProperty("ret", -1);
            reply.addProperty("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data = handler.handle(request);
                if (data instanceof byte[]) {
                    send(exchange, 200, path.endsWith(".html") || path.startsWith("/feedback/") || new String((byte[]) data, 0, Math.min(15, ((byte[]) data).length), StandardCharsets.UTF_8).equals("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "application/octet-stream", (byte[]) data);
                    return;
                }
                reply.addProperty("ret", 1);
                reply.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
            } catch (ApiError e) {
                reply.addProperty("ret", e.code);
                reply.addProperty("msg", e.getMessage());
                if (e.data != null) {
                    reply.add("data", e.data);
                }
            } catch (Exception e) {
                status = 500;
                reply.addProperty("ret", -1);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // A downloader asks for the length first: the answer tells it and sends no body.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + stub.port());
    }
}
