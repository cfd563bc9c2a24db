package apiconfig;

import android.content.Context;

/**
 * The API environment: where the app's API hosts (the example domains) are answered. The system
 * property "selsavik.api.endpoint" sets it, e.g. http://127.0.0.1:8080, the default, which is the
 * stub server on this machine.
 */
public final class ApiEnvironment {
    public static final String ENDPOINT_PROPERTY = "selsavik.api.endpoint";
    private static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8080";

    private static volatile String endpoint = DEFAULT_ENDPOINT;

    private ApiEnvironment() {
    }

    public static void init(Context context) {
        endpoint = System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
    }

    public static String getEndpoint() {
        return endpoint;
    }

    /** The app's API hosts are the example domains. */
    public static boolean isApiHost(String host) {
        return host != null && host.endsWith(".example");
    }
}
