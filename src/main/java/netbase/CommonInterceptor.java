package netbase;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared by the API and image clients: asks for a kept-alive connection on every call.
 */
public final class CommonInterceptor implements Interceptor {
    private static final CommonInterceptor INSTANCE = new CommonInterceptor();

    private CommonInterceptor() {
    }

    public static CommonInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Connection") == null) {
            request = request.newBuilder().header("Connection", "keep-alive").build();
        }
        return chain.proceed(request);
    }
}
