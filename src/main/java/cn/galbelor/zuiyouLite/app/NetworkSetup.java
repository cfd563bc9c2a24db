/*
 * Assembles the OkHttp clients the app uses for API calls and for images, and wires the API one
 * into HttpService and ApiClient at startup. networkConfig answers CryptoRequestInterceptor's
 * queries (user id, hosts, encryption mode, common params) by reading Account, ConfigDataManager,
 * ApiUrls and DebugSettings on each call instead of caching them. Both builders share one shape: a
 * named dispatcher, an event listener factory, a custom Dns, an interceptor chain ending with the
 * endpoint rewrite, an SNI socket factory with HostVerifier, and the same timeouts. They differ in
 * listener, Dns and interceptors.
 */
package cn.galbelor.zuiyouLite.app;

import android.app.Application;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.net.apiconfig.ApiClient;
import apiconfig.ApiEnvironment;
import app.net.apiconfig.TlsSniSocketFactory;

import apm.ApiEventListener;
import apm.FrescoApiEventListener;

import net.zalvilix.HttpDispatcherFactory;

import alnomex.ApiAlnoMex;
import alnomex.ImageAlnoMex;

import app.net.domain.ApiUrls;

import httpservice.HttpService;

import imagenet.ImageInterceptor;

import net.syrovel.NetworkMonitor;

import nativeloader.NativeLibLoader;

import netbase.CommonInterceptor;
import app.network4.DiagnosisInterceptor;
import netbase.HostMapManager;
import app.network4.RequestErrorHandler;

import network.CryptoRequestInterceptor;
import network.ResponseDecryptInterceptor;
import network.UrlRewriteInterceptor;

import verify.HostVerifier;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.network.diagnosis.AnalyticInterceptor;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.debug.DebugSettings;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class NetworkSetup {
    /**
     * This field is public and not final. The API builder reads it once through getNetworkConfig,
     * so replacing it later does not reach a CryptoRequestInterceptor already built.
     */
    public static CryptoRequestInterceptor.RequestConfig networkConfig = new CryptoRequestInterceptor.RequestConfig() {
        @Override
        public long getMid() {
            return Account.INSTANCE.getUserId();
        }

        @Override
        public boolean isGray() {
            return false;
        }

        @Override
        public String getApiHost() {
            return ConfigDataManager.getInstance().getApiHost();
        }

        @Override
        public String getPlainHost() {
            return ApiUrls.getStatDomain();
        }

        @Override
        public boolean isPlainEnabled() {
            return ConfigDataManager.getInstance().isPlainEnabled();
        }

        @Override
        public int getEncryptMode() {
            // Returns 2 when DebugSettings is not enabled and 1 when it is.
            boolean isDebug = !DebugSettings.getInstance().isEnabled();
            if (isDebug) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public void addCommonParams(JSONObject p) {
            // Adds the common fields to p in place.
            ApiUrls.fillCommonParams(p);
        }

        @Override
        public String getAppVersion() {
            return "2.42.0";
        }

        @Override
        public boolean isSecureForced() {
            return true;
        }
    };

    public static CryptoRequestInterceptor.RequestConfig getNetworkConfig() {
        return networkConfig;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static OkHttpClient.Builder createNetworkBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(HttpDispatcherFactory.createDispatcher("Network"));
        builder.eventListenerFactory(ApiEventListener.Companion.getFACTORY());
        builder.dns(new ApiAlnoMex());
        // OkHttp runs interceptors in the order added for a request and in reverse for the
        // response. So the URL resolver rewrite runs before encryption, and a response passes
        // ResponseDecryptInterceptor before CommonInterceptor, AnalyticInterceptor and
        // CryptoRequestInterceptor see it.
        builder.addInterceptor(new UrlRewriteInterceptor(ApiUrls.getUrlResolver()));
        builder.addInterceptor(new DiagnosisInterceptor());
        builder.addInterceptor(new CryptoRequestInterceptor(getNetworkConfig()));
        builder.addInterceptor(new AnalyticInterceptor());
        builder.addInterceptor(CommonInterceptor.getInstance());
        builder.addInterceptor(new ResponseDecryptInterceptor());
        // Last, so it sees the final URL: the API hosts go to the API environment's endpoint.
        builder.addInterceptor(new UrlRewriteInterceptor(ApiUrls.getEndpointResolver()));
        // The provider looks up HostMapManager's map when asked instead of copying it here, so
        // host map changes made after this point are still read.
        TlsSniSocketFactory factory = new TlsSniSocketFactory(new TlsSniSocketFactory.HostMapProvider() {
            @Override
            public Map<String, String> getHostMap() {
                return HostMapManager.getInstance().getHostMap();
            }
        });

        builder.hostnameVerifier(new HostVerifier());
        // If getTrustManager throws, sslSocketFactory is never called. The builder then keeps
        // OkHttp's default TLS setup, the SNI factory above goes unused, and only a stack trace is
        // printed.
        try {
            //支持网络请求https
            builder.sslSocketFactory(factory, TlsSniSocketFactory.getTrustManager());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // 10 seconds to connect, and 15 seconds each to read and write.
        builder.connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)

                .writeTimeout(15L, TimeUnit.SECONDS);
        return builder;
    }

    /**
     * Builds the client for image requests, which skips the URL resolver rewrite,
     * DiagnosisInterceptor, CryptoRequestInterceptor and AnalyticInterceptor, so networkConfig is
     * not used. Responses still pass ResponseDecryptInterceptor before ImageInterceptor and
     * CommonInterceptor.
     */
    public static OkHttpClient.Builder createFrescoBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(HttpDispatcherFactory.createDispatcher("FrescoNetwork"));
        builder.eventListenerFactory(FrescoApiEventListener.Companion.factory());
        builder.dns(new ImageAlnoMex());
        builder.addInterceptor(CommonInterceptor.getInstance());
        builder.addInterceptor(new ImageInterceptor());
        builder.addInterceptor(new ResponseDecryptInterceptor());
        // Last, so it sees the final URL: the API hosts go to the API environment's endpoint.
        builder.addInterceptor(new UrlRewriteInterceptor(ApiUrls.getEndpointResolver()));
        TlsSniSocketFactory factory = new TlsSniSocketFactory(new TlsSniSocketFactory.HostMapProvider() {
            @Override
            public Map<String, String> getHostMap() {
                return HostMapManager.getInstance().getHostMap();
            }
        });

        builder.hostnameVerifier(new HostVerifier());
        try {
            //支持网络请求https
            builder.sslSocketFactory(factory, TlsSniSocketFactory.getTrustManager());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        // Same 10, 15 and 15 second connect, read and write timeouts as the API builder.
        builder.connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS);
        return builder;
    }

    /**
     * 初始化网络
     */
    public static void initNetwork(Application app, boolean setupMonitor) {
        NativeLibLoader.load(app.getApplicationContext(), "net_crypto");
        ApiEnvironment.init(app);

        OkHttpClient.Builder builder = NetworkSetup.createNetworkBuilder();

        RequestErrorHandler handler = new RequestErrorHandler();
        // build() makes a client that later changes to builder cannot alter. ApiClient then gets
        // the unbuilt builder together with the same RequestErrorHandler instance.
        HttpService.init("http://" + ApiUrls.getPrimaryApiDomain(), builder.build(), handler);

        // ApiClient args
        String baseUrl = "https://" + ApiUrls.getPrimaryApiDomain();
        ApiClient.init(baseUrl, builder, handler);
        // With setupMonitor false, NetworkMonitor is never registered; everything above still
        // runs.
        if (setupMonitor) {
            NetworkMonitor.register(app);
        }
    }
}
