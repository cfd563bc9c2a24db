/*
 * Builds service objects for Retrofit interfaces as dynamic proxies. On each call a proxy picks a
 * base URL and forwards to a Retrofit instance, cached per URL in the shared singleton. The URL is
 * the explicit host if given, else the interface's HostAddress value, else the empty key, which
 * maps to the default set by the constructor or updateBaseUrl. Methods returning Observable are
 * deferred, so the lookup and the request happen at subscription, on the io scheduler unless raw
 * is set. init must run before any proxy method is called, though proxies may be created earlier.
 */
package app.net.apiconfig;

import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.schedulers.Schedulers;
import host.HostAddress;
import util.StringUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.json.JsonHelper;
import converter.JsonConverterFactory;
import net.ixlerel.RxCallAdapterFactory;
import rx.Observable;
import rx.functions.Func0;

public class ApiClient {

    /**
     * Set only by init and null until then; every proxy call or subscription reads it afresh.
     */
    public static volatile ApiClient instance;
    /**
     * Retrofit instances keyed by base URL; the empty-string key holds the default one.
     */
    public final Map<String, Retrofit> services = new ConcurrentHashMap<>();
    /**
     * resolveHost results by interface class name, empty results included, so each annotation is
     * read once.
     */
    public final Map<String, String> hostCache = new ConcurrentHashMap<>();
    /**
     * Call adapter factory, built with the Callback, that is given to every Retrofit built here.
     */
    public final RxCallAdapterFactory retrofit;
    public final OkHttpClient client;


    public static <I> I create(Class<I> type) {
        return newProxy(null, type, false);
    }


    public static <I> I createWithHost(String host, Class<I> type) {
        return newProxy(host, type, false);
    }


    /**
     * createRaw and createRawHost pass the same arguments; raw proxies return Observables without
     * subscribeOn, so work runs on the subscribing thread.
     */
    public static <I> I createRaw(String host, Class<I> type) {
        return newProxy(host, type, true);
    }


    public static <I> I createRawDefault(Class<I> type) {
        return newProxy(null, type, true);
    }


    public static <I> I createRawHost(String host, Class<I> type) {
        return newProxy(host, type, true);
    }


    public static <I> I newProxy(String host, final Class<I> type, final boolean raw) {

        return (I) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                final String url;
                // An empty host is resolved on every call, so a class without a HostAddress value
                // yields the empty key and uses the current default Retrofit.
                if (TextUtils.isEmpty(host)) {
                    url = hostOf(ApiClient.getInstance(), type);
                } else {
                    url = host;
                }
                Class<?> returnType = method.getReturnType();
                if (returnType == Observable.class) {
                    Observable<I> deferred = Observable.defer(
                            new Func0<Observable<I>>() {
                                @Override
                                public Observable<I> call() {
                                    // Looking Retrofit up inside defer means each new subscription
                                    // sees a default replaced by updateBaseUrl.
                                    Retrofit retrofit = getRetrofit(ApiClient.getInstance(), url);
                                    Object api = retrofit.create(type);
                                    try {
                                        //noinspection unchecked
                                        return (Observable<I>) method.invoke(api, args);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                        return Observable.<I>error(e);
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                        // Reflection wraps the service's exception; passing on its
                                        // cause lets subscribers see the original error.
                                        return Observable.<I>error(e.getCause() != null ? e.getCause() : e);
                                    }
                                }
                            }
                    );
                    Observable<I> ob = raw ? deferred : deferred.subscribeOn(Schedulers.io());
                    return ob;
                } else {
                    Retrofit retrofit = getRetrofit(ApiClient.getInstance(), url);
                    Object api = retrofit.create(type);
                    // Non-Observable results are produced at once on the caller's thread, and
                    // exceptions from the reflective call propagate to the caller.
                    return api.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(api, args);
                }
            }
        });
    }

    public static String hostOf(ApiClient client, Class type) {
        return client.resolveHost(type);
    }


    public static Retrofit getRetrofit(ApiClient client, String url) {
        return client.getOrCreateRetrofit(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return getInstance().client;
    }


    /**
     * client and the call adapter are assigned first because getOrCreateRetrofit reads both; the
     * Retrofit for host is then cached under host and again under the empty key.
     */
    public ApiClient(String host, OkHttpClient client, Callback callback) {
        this.client = client;
        this.retrofit = RxCallAdapterFactory.create(null, callback);
        services.put("", getOrCreateRetrofit(host));
    }

    /**
     * For callers that build a service in a constructor: the client init set up (null before it).
     */
    public static ApiClient ensureInitialized() {
        return getInstance();
    }

    public static ApiClient getInstance() {
        return instance;
    }


    public static void init(String host, OkHttpClient.Builder client, Callback callback) {
        instance = new ApiClient(host, client.build(), callback);
    }

    /**
     * An empty baseUrl is ignored; otherwise a new Retrofit replaces the default and is also
     * cached under baseUrl, while entries for other URLs stay as they are.
     */
    public void updateBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JsonConverterFactory.create(JsonHelper.getGson()))
                .addCallAdapterFactory(this.retrofit)
                .client(client)
                .build();
        services.put("", retrofit);
        services.put(baseUrl, retrofit);
    }

    public final Retrofit getOrCreateRetrofit(String url) {
        String key;
        if (TextUtils.isEmpty(url)) {
            key = "";
        } else {
            key = url;
        }

        // A Retrofit is built only when key has no entry. Example: an interface with no
        // HostAddress gives an empty url and key "", so the constructor's default is returned
        // without building anything.
        if (services.get(key) == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(JsonConverterFactory.create(JsonHelper.getGson()))
                    .addCallAdapterFactory(this.retrofit)
                    .client(client)
                    .build();
            services.put(url, retrofit);
        }
        return services.get(key);


    }

    /**
     * Returns the annotation's non-empty hostAddress, else ""; a null class gives "" without
     * caching, and any exception is swallowed, returning what was read so far.
     */
    public final <T> String resolveHost(Class<T> tClass) {
        String hostAddress = "";
        try {
            if (tClass == null) {
                return hostAddress;
            }
            if (hostCache.containsKey(tClass.getName())) {
                return hostCache.get(tClass.getName());
            }
            HostAddress annotation = tClass.getAnnotation(HostAddress.class);
            if (annotation != null && StringUtils.isNotEmpty(hostAddress = annotation.hostAddress())) {

            } else {
                hostAddress = "";
            }
            hostCache.put(tClass.getName(), hostAddress);
        } catch (Exception ignored) {

        }
        return hostAddress;
    }

}
