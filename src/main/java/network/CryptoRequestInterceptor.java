/*
 * Rewrites each outgoing OkHttp request before it is sent. The URL scheme and port are normalised,
 * and identity and agent headers are added. POST bodies that are JSON, plain text or untyped are
 * parsed and merged with common parameters. They are then either signed as plain JSON or
 * compressed and AES-encrypted, depending on the RequestConfig encrypt mode and the target host,
 * and a NetCrypto signature is attached as the request tag. Each transformed POST also gets a
 * "Request-Type: text/json" header, which ResponseDecryptInterceptor reads to decide how to verify
 * the matching response.
 */
package network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solvevio.network.NetCrypto;
import com.solvevio.network.util.GZIPUtils;

import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.UserAgent;

public class CryptoRequestInterceptor implements Interceptor {
    /**
     * Every per-app value used here comes from this config, read again on each call, so changed
     * answers apply from the next request.
     */
    public RequestConfig config;
    public static final List<String> allowedHosts = Arrays.asList(
            "api.weibo.com",
            "api.weixin.qq.com",
            "graph.qq.com"
    );

    public CryptoRequestInterceptor(@NonNull RequestConfig config) {
        this.config = config;
    }

    /**
     * Exact, case-sensitive match against the three entries of allowedHosts; a subdomain such as
     * x.graph.qq.com does not match.
     */
    public static boolean isTrustedHost(String host) {
        return allowedHosts.contains(host);
    }

    public final String buildAgentHeader() {
        // The dt field is always 0. Example: app version 5.1 with gray on gives
        // "av=5.1,dt=0,gray=on"; with gray off the last part is left out.
        final int agent = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("av=").append(config.getAppVersion());
        sb.append(",");
        sb.append("dt=").append(agent);
        if (config.isGray()) {
            sb.append(",");
            sb.append("gray=").append("on");
        }
        return sb.toString();
    }

    public final boolean isApiHost(String host) {
        if (TextUtils.isEmpty(host)) return false;
        // With no API host configured, only the literal host status.example counts as the API
        // host; the comparison is case-sensitive.
        if (TextUtils.isEmpty(config.getApiHost()))
            return host.equals("status.example");
        return host.equals(config.getApiHost());
    }

    public final boolean isSpecialPath(String url) {
        if (url == null) return false;
        // Matches anywhere in the full URL string, query included, so "/recapi" also matches a
        // path such as /recapi2.
        return url.contains("/recapi") || url.contains("/topic/create_v2");
    }

    public final boolean isPlainHost(String host) {
        if (TextUtils.isEmpty(host)) return false;
        // Both conditions are required: a matching host is not treated as plain while plain mode
        // is disabled.
        return host.equals(config.getPlainHost()) && config.isPlainEnabled();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Charset UTF8 = Charset.forName("UTF-8");
        Request request = chain.request();
        HttpUrl original = request.url();
        String scheme = original.scheme();
        String host = original.host();
        int port = original.port();

        boolean originSecure = "https".equals(scheme);
        // Requests already on https stay on https; forcing secure upgrades http requests too.
        boolean protoSecure = originSecure || config.isSecureForced();

        HttpUrl.Builder builder = original.newBuilder()
                .scheme(protoSecure ? "https" : "http")
                .host(original.host())
                .port(protoSecure ? (originSecure ? port : 443) : (port == 443 ? 80 : port));
        HttpUrl newUrl = builder.build();

        Request.Builder rb = request.newBuilder();
        // The mid and agent headers go on every request, including GETs and bodies that are not
        // rewritten below.
        rb.addHeader("ZYP", "mid=" + config.getMid());
        rb.addHeader("X-Xc-Agent", buildAgentHeader());
        // A caller-supplied User-Agent wins; the default is added only when the header is missing
        // or empty.
        if (TextUtils.isEmpty(request.header("User-Agent"))) {
            rb.addHeader("User-Agent", UserAgent.getInstance().getDefaultUserAgent());//默认配置defaultUserAgent
        }
        rb.url(newUrl);

        // Only POST bodies are rewritten; other methods, and a POST without a body, leave with
        // just the new URL and headers.
        if (request.method().equalsIgnoreCase("post")) {

            RequestBody body = request.body();
            if (body == null) return chain.proceed(rb.build());

            MediaType mediaType = body.contentType();
            // An untyped body is treated as JSON; other types such as form or multipart bodies
            // pass through unchanged.
            if (mediaType == null || mediaType.toString().contains("text/plain")
                    || mediaType.toString().contains("application/json")) {
                Buffer buf = new Buffer();
                body.writeTo(buf);
                String json = buf.readUtf8();
                buf.close();

                try {
                    // An empty body becomes an empty object, so the common parameters are still
                    // sent.
                    JSONObject jsonObject = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
                    config.addCommonParams(jsonObject);
                    byte[] jsonBytes = jsonObject.toString().getBytes(UTF8);

                    // Mode 2 selects encryption; any other value signs the JSON and sends it as
                    // is.
                    switch (config.getEncryptMode()) {
                        case 2:
                            // These paths stay plain JSON even in encrypted mode, signed over the
                            // URL and body.
                            if (isSpecialPath(newUrl.toString())) {
                                byte[] enCryptData = NetCrypto.signPlain(newUrl.toString(), jsonBytes);
                                rb.tag(enCryptData);
                                MediaType cryMediaType = MediaType.parse("application/json; charset=utf-8");
                                RequestBody requestBody = RequestBody.create(cryMediaType, jsonBytes);
                                rb.post(requestBody);
                                break;
                            }
                            // For the API host or an enabled plain host the body is gzipped first
                            // and sent as application/xcc; if compression or encryption throws,
                            // the uncompressed bytes are encrypted and sent as application/xcp
                            // instead.
                            if (isApiHost(host) || isPlainHost(host)) {
                                try {
                                    byte[] compress = GZIPUtils.compress(jsonBytes);
                                    byte[] enCryptData = NetCrypto.encodeAES(compress);//先压缩再加密
                                    String xProto = NetCrypto.getProtocolKey();
                                    byte[] NSDigest = NetCrypto.signEncrypted(newUrl.toString(), enCryptData);
                                    rb.tag(NSDigest);
                                    // X-Xc-Proto-Req carries the current NetCrypto protocol key,
                                    // which ResponseDecryptInterceptor replaces whenever a
                                    // response brings an X-Xc-Proto-Res header.
                                    rb.addHeader("X-Xc-Proto-Req", xProto);
                                    MediaType cccMediaType = MediaType.parse("application/xcc");//压缩
                                    RequestBody requestBody = RequestBody.create(cccMediaType, enCryptData);
                                    rb.post(requestBody);
                                } catch (Exception e) {
                                    byte[] enCryptData = NetCrypto.encodeAES(jsonBytes);
                                    String xProto = NetCrypto.getProtocolKey();
                                    byte[] NSDigest = NetCrypto.signEncrypted(newUrl.toString(), enCryptData);
                                    rb.tag(NSDigest);
                                    rb.addHeader("X-Xc-Proto-Req", xProto);
                                    MediaType xcpMediaType = MediaType.parse("application/xcp");//未压缩
                                    RequestBody requestBody = RequestBody.create(xcpMediaType, enCryptData);
                                    rb.post(requestBody);
                                }
                                break;
                            }
                            // other hosts: encrypted without compression, failures abort the request
                            try {
                                byte[] enCryptData = NetCrypto.encodeAES(jsonBytes);
                                byte[] NSDigest = NetCrypto.signEncrypted(newUrl.toString(), enCryptData);
                                rb.tag(NSDigest);
                                rb.addHeader("X-Xc-Proto-Req", NetCrypto.getProtocolKey());
                                MediaType xcpMediaType = MediaType.parse("application/xcp");//未压缩
                                RequestBody requestBody = RequestBody.create(xcpMediaType, enCryptData);
                                rb.post(requestBody);
                            } catch (Throwable e) {
                                throw new IOException(e);
                            }
                            break;
                        default:
                            byte[] data = NetCrypto.signPlain(newUrl.toString(), jsonBytes);
                            rb.tag(data);
                            MediaType mediaType1 = MediaType.parse("application/json; charset=utf-8");
                            RequestBody requestBody = RequestBody.create(mediaType1, jsonBytes);
                            rb.post(requestBody);
                            break;
                    }
                    // Reached only when the JSON parsed; on JSONException the request keeps its
                    // original body and gets no Request-Type header, so its response is not
                    // verified.
                    rb.addHeader("Request-Type", "text/json");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return chain.proceed(rb.build());
    }

    public interface RequestConfig {

        int getEncryptMode();

        String getAppVersion();

        String getApiHost();

        String getPlainHost();

        boolean isPlainEnabled();

        boolean isSecureForced();

        void addCommonParams(JSONObject jsonObject);

        boolean isGray();

        long getMid();
    }
}
