package httpservice;

import app.json.JsonHelper;
import app.net.apiconfig.Callback;
import converter.JsonConverterFactory;
import net.ixlerel.RxCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The plain-http Retrofit of the app's own API, kept beside ApiClient for the calls that go over
 * http.
 */
public final class HttpService {
    private static volatile Retrofit retrofit;

    private HttpService() {
    }

    public static void init(String baseUrl, OkHttpClient client, Callback callback) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JsonConverterFactory.create(JsonHelper.getGson()))
                .addCallAdapterFactory(RxCallAdapterFactory.create(null, callback))
                .client(client)
                .build();
    }

    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
