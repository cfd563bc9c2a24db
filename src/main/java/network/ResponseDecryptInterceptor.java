/*
 * Checks and unwraps responses on their way back from the network. Successful responses are first
 * verified against the request's Request-Type header. Image requests must start with one of the
 * listed byte prefixes. JSON requests must either carry an X-Xc-Proto-Res header or parse to an
 * object with a ret field. POST responses of JSON, plain-text or application/xcp type are then
 * buffered, decrypted with NetCrypto when the server sent a protocol key, and replaced by a plain
 * string body.
 */
package network;

import android.text.TextUtils;

import com.solvevio.network.NetCrypto;
import com.solvevio.network.custom.exception.VerifyErrorException;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDecryptInterceptor implements Interceptor {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Leading-byte prefixes compared at offset 0 of image bodies; a body shorter than a prefix
     * does not match it.
     */
    public static final byte[] jpegMagic = {-1, -40, -1};
    public static final byte[] pngMagic = {-119, 80, 78, 71};
    public static final byte[] gifMagic = {71, 73, 70, 56};
    public static final byte[] mp4Magic = {0, 0, 0, 32, 102, 116, 121, 112};
    public static final byte[] riffMagic = {82, 73, 70, 70};//8-12位字节WEBP

    private void verifyJsonResponse(Response response) throws IOException {
        String xProtoRes = response.header("X-Xc-Proto-Res");
        // A protocol key header marks an encrypted body, which is not JSON yet, so the check is
        // skipped.
        if (!TextUtils.isEmpty(xProtoRes)) return;
        BufferedSource source = response.body().source();
        // Loads up to 10,000,000 bytes and reads a clone of the buffer, so the body stays unread
        // for later consumers.
        source.request(10000000L);
        String body = source.buffer().clone().readString(UTF8);
        try {
            JSONObject json = new JSONObject(body);
            // Any parsable object with a ret key passes, whatever its value; a JSON array or
            // unparsable text fails.
            if (json.has("ret")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = response.request().url().toString();
        // The message carries at most the first 200 characters of the body.
        throw new VerifyErrorException("not json:" + url + ".body:" + body.substring(0, Math.min(200, body.length())));
    }

    public final void verifyImageResponse(Response response) throws IOException {
        BufferedSource source = response.body().source();
        // rangeEquals peeks without consuming; a read error is printed and treated as no match.
        try {
            if (source.rangeEquals(0, ByteString.of(jpegMagic))) return;
            if (source.rangeEquals(0, ByteString.of(pngMagic))) return;
            if (source.rangeEquals(0, ByteString.of(gifMagic))) return;
            if (source.rangeEquals(0, ByteString.of(mp4Magic))) return;
            if (source.rangeEquals(0, ByteString.of(riffMagic))) return;
        } catch (IOException e) {
            e.printStackTrace();
        }
        String url = response.request().url().toString();
        throw new VerifyErrorException("not image:" + url);
    }

    public final void verifyByRequestType(Request request, Response response) throws IOException {
        String type = request.header("Request-Type");
        if (TextUtils.isEmpty(type)) return;

        // "image" is tested first, so a type containing both words is checked as an image; the
        // text/json value set by the request interceptor leads to the JSON check.
        if (type.contains("image")) {
            verifyImageResponse(response);
        } else if (type.contains("json")) {
            verifyJsonResponse(response);
        }
    }

    public static String lastTag = "";
    public static String debugLog = "";

    /**
     * Synchronized so concurrent calls do not lose appends to debugLog, which grows with every
     * call.
     */
    public static synchronized void recordTag(String tag) {
        lastTag = tag;
        debugLog += tag + "\n";

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        // Error responses skip verification and decryption and are returned untouched.
        if (!response.isSuccessful()) return response;

        try {
            verifyByRequestType(request, response);
        } catch (IOException e) {
            // Closed before rethrowing so its connection is released, since no caller will receive
            // this response.
            response.close();
            throw e;
        }

        if (request.method().equalsIgnoreCase("post")) {

            ResponseBody body = response.body();
            if (body == null) return response;

            MediaType mediaType = body.contentType();
            // Unlike the request side, a body without a content type is left alone, and
            // application/xcc is not in the list.
            if (mediaType != null && (mediaType.toString().contains("text/plain")
                    || mediaType.toString().contains("application/json") || mediaType.toString().contains("application/xcp"))) {
                BufferedSource source = body.source();
                source.request(10000000L);
                Buffer buf = source.buffer();

                // data is a copy, leaving buf intact for the plain-text path below.
                byte[] data = buf.clone().readByteArray();
                String json = null;
                String xProto = response.header("X-Xc-Proto-Res");
                if (!TextUtils.isEmpty(xProto)) {
                    // a "1-" key of unexpected length is recorded in the debug log
                    if (xProto.startsWith("1-") && xProto.length() != 126) {
                        // This appends the current lastTag to the debug log once more; lastTag
                        // itself does not change.
                        recordTag(lastTag);
                    }
                    // The key is stored before decoding, so it is kept even when decoding fails.
                    NetCrypto.setProtocolKey(xProto);//服务器返回动态秘钥
                    try {
                        if (mediaType.toString().contains("application/xcp")) {//未压缩
                            // The boolean passed to decodeAES follows the content type; the bytes
                            // become text with the platform default charset.
                            json = new String(NetCrypto.decodeAES(data, true));
                        } else {
                            json = new String(NetCrypto.decodeAES(data, false));
                        }
                    } catch (IOException e) {
                        response.close();
                        throw e;
                    }
                }

                if (TextUtils.isEmpty(xProto)) json = buf.readString(UTF8);

                try {
                    // The new body keeps the original content type, so a decrypted application/xcp
                    // response still reports that type; closing the source in finally releases the
                    // original body.
                    response = response.newBuilder().body(ResponseBody.create(body.contentType(), json)).build();
                } finally {
                    source.close();
                }
            }
        }

        return response;
    }
}
