package app.live.core.net.http;

import common.live.core.bridge.ApiClient;

/**
 * Retrofit services of the live API, all at the live base URL.
 */
public final class HttpClient {

    public static final String BASE_URL = "https://api.streaming.example/";

    private HttpClient() {
    }

    public static <T> T create(Class<T> service) {
        return ApiClient.getInstance().createService(BASE_URL, service);
    }

    public static <T> T service(Class<T> service) {
        return create(service);
    }
}
