/*
 * Lets a pluggable UrlMapper send each request to another host, or another scheme, host and port,
 * while the path and query stay as they were.
 */
package network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlRewriteInterceptor implements Interceptor {
    public UrlMapper urlMapper;

    public UrlRewriteInterceptor(UrlMapper urlMapper) {
        this.urlMapper = urlMapper;
    }

    public final String rewrite(String host) {
        // Without a mapper the host is returned unchanged, so no rewrite happens.
        return urlMapper != null ? urlMapper.map(host) : host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl originUrl = original.url();
        String originHost = originUrl.host();
        Request request = null;
        if (originHost != null) {
            try {
                HttpUrl.Builder builder = originUrl.newBuilder();
                String host = rewrite(originHost);
                // A mapper may answer with a whole base URL: the request then goes there, with
                // its scheme and port.
                HttpUrl base = host == null ? null : HttpUrl.parse(host);
                if (base != null) {
                    builder.scheme(base.scheme()).host(base.host()).port(base.port());
                    request = original.newBuilder().url(builder.build()).build();
                } else if (!TextUtils.isEmpty(host) && originHost.compareToIgnoreCase(host) != 0) {
                    builder.host(host);
                    // An invalid host makes the builder throw, which the catch below absorbs.
                    request = original.newBuilder().url(builder.build()).build();
                }
            } catch (Exception e) {
                // on failure the original request is sent unchanged
            }
        }
        if (request == null) return chain.proceed(original);
        else return chain.proceed(request);
    }


    public interface UrlMapper {
        String map(String host);
    }
}
