package imagenet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks image requests, so ResponseDecryptInterceptor checks that an image came back.
 */
public final class ImageInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Request-Type") == null) {
            request = request.newBuilder().header("Request-Type", "image").build();
        }
        return chain.proceed(request);
    }
}
