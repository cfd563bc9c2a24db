/*
 * Runs a network diagnosis as a chain. startProbe resets the counters; fetchProbeConfig then gets
 * CDN video URLs from preferences or from ConfigService. probeVideoList checks those URLs, and
 * checkVideoProbeDone decides video availability once all have answered, then hands off to
 * probeImages. probeImages preheats the host and moves on to probeApiUrls, which sends GET
 * requests. All results collect in one NetMonitorData; after the last API answer the listener is
 * told and reportNetMonitor uploads the data. probeCount and successCount live on the singleton
 * and are reset only by startProbe. Most failure paths fall back to API probing.
 */
package cn.galbelor.zuiyouLite.common;

import android.text.TextUtils;

import app.net.apiconfig.ApiClient;
import rx.schedulers.Schedulers;
import app.cdn.CdnPreheater;
import cn.galbelor.zuiyouLite.api.config.ConfigService;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.log.LogService;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.monitor.NetMonitorData;
import cn.galbelor.zuiyouLite.json.config.CDNProbeConfigJson;
import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;

import app.collections.CollectionUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import probe.ProbeCallback;
import rx.Observable;
import rx.Subscriber;
import com.google.gson.reflect.TypeToken;
import util.NetworkUtils;

public class NetworkProbe {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public static volatile NetworkProbe instance = null;
    /**
     * Preferences key holding a JSON string array of API URLs to probe.
     */
    public static String apiUrlsSpKey = "sp_key_check_api_urls";
    /**
     * Image host for probeImages. If it is empty, the image probe is skipped and the chain goes
     * straight to API probing.
     */
    public String host;
    /**
     * Counts video probe answers in the current run.
     */
    public int probeCount;
    /**
     * Counts successful video probe answers in the current run.
     */
    public int successCount;
    /**
     * The only URL probed when no API URL list is stored or the stored list cannot be read.
     */
    public String defaultUrl = "https://www.google.com";

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    public static NetworkProbe getInstance() {
        if (instance == null) {
            synchronized (NetworkProbe.class) {
                if (instance == null) {
                    instance = new NetworkProbe();
                }
            }
        }
        return instance;
    }

    /**
     * API URLs come from a stored JSON string array. A missing, empty or unparsable value falls
     * back to the single default URL, and count holds how many URLs will be requested.
     */
    public final void probeApiUrls(final NetMonitorData netMonitorData, final ProbeResultListener probeResultListener) {
        int count;
        ArrayList<String> urls = new ArrayList<>();
        try {
            String string = AppStorage.getUserPrefs().getString(apiUrlsSpKey, "");
            if (!TextUtils.isEmpty(string)) {
                // A malformed string throws here and is handled by the catch below, which falls
                // back to the default URL.
                List list = (List) new Gson().fromJson(string, new TypeToken<List<String>>() {
                }.getType());
                if (CollectionUtils.isNotEmpty(list)) {
                    count = list.size();
                    urls.addAll(list);
                } else {
                    urls.add(this.defaultUrl);
                    count = 1;
                }
            } else {
                urls.add(this.defaultUrl);
                count = 1;
            }
        } catch (Exception e) {
            e.getMessage();
            urls.add(this.defaultUrl);
            count = 1;
        }
        // The list is created lazily and only appended to, so a reused NetMonitorData keeps
        // earlier entries.
        if (netMonitorData.apiProbeDatas == null) {
            netMonitorData.apiProbeDatas = new ArrayList<>();
        }
        for (int i = 0; i < urls.size(); i++) {
            final String url = urls.get(i);
            NetMonitorData.ApiProbeData apiProbeData = new NetMonitorData.ApiProbeData();
            // Set before the request is enqueued, so costTime includes any time spent waiting in
            // the queue.
            apiProbeData.startTime = System.currentTimeMillis();
            apiProbeData.url = url;
            netMonitorData.apiProbeDatas.add(apiProbeData);
            // A final copy of count so the anonymous callback can compare apiCount against it.
            final int urlCount = count;
            // If ApiClient has no OkHttpClient, nothing is enqueued, neither callback runs, and
            // the listener is never told.
            enqueueApiRequest(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException iOException) {
                    // Each answer overwrites the flag, so the last answer to arrive decides it.
                    // With two URLs where the first succeeds and the second fails, it ends up
                    // false.
                    if (netMonitorData != null) {
                        netMonitorData.isApiAvailable = false;
                    }
                    final boolean done;
                    // Locking the shared data makes the increment in updateApiProbe and this
                    // comparison atomic across OkHttp threads, so exactly one answer sees apiCount
                    // reach urlCount.
                    synchronized (netMonitorData) {
                        NetworkProbe.this.updateApiProbe(false, call, iOException, netMonitorData, null);
                        done = urlCount == netMonitorData.apiCount;
                    }
                    // Notify and report once every URL has answered
                    if (done) {
                        if (probeResultListener != null) {
                            probeResultListener.onProbeFailed(netMonitorData);
                        }
                        // The report is sent after the listener has been notified, with the same
                        // data.
                        NetworkProbe.this.reportNetMonitor(netMonitorData);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (netMonitorData != null) {
                        netMonitorData.isApiAvailable = true;
                    }
                    final boolean done;
                    synchronized (netMonitorData) {
                        NetworkProbe.this.updateApiProbe(true, call, null, netMonitorData, response);
                        done = urlCount == netMonitorData.apiCount;
                    }
                    // Closing the response frees its connection; the body is never read.
                    response.close();
                    // updateApiProbe has already counted this answer, so the check passes once all
                    // urlCount answers are in.
                    if (done) {
                        // Which listener method runs depends on the last answer. If the final
                        // answer is a failure, onProbeFailed runs even when every other URL
                        // succeeded.
                        if (probeResultListener != null) {
                            probeResultListener.onProbeFinished(netMonitorData);
                        }
                        NetworkProbe.this.reportNetMonitor(netMonitorData);
                    }
                }
            });
        }
    }

    /**
     * Emits a single null and completes. It is the seed that flatMap in fetchProbeConfig replaces
     * with the real config request.
     */
    public static void emitNullProbe(Subscriber subscriber) {
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    /**
     * A plain GET on the shared client; the result arrives only through the callback.
     */
    public final void enqueueApiRequest(String url, Callback callback) {
        OkHttpClient okHttpClient = ApiClient.getOkHttpClient();
        if (okHttpClient != null) {
            okHttpClient.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
        }
    }

    public final void fetchProbeConfig(final ProbeResultListener probeResultListener) {
        // Each run starts with fresh data, so apiCount and the probe lists begin empty.
        final NetMonitorData netMonitorData = new NetMonitorData();
        // A cached CDN URL list skips the config request entirely.
        String string = AppStorage.getUserPrefs().getString(CdnPreheater.checkCdnUrlsKey, "");
        if (!TextUtils.isEmpty(string)) {
            probeVideoList(probeResultListener, netMonitorData, string);
        } else {
            // The null seed is flatMapped into createConfigProbe, which ignores its argument and
            // calls ConfigService. A request error reaches onError, which skips the video and
            // image probes and goes straight to the API probe.
            Observable.<CDNProbeConfigJson>create(subscriber -> emitNullProbe(subscriber)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(json -> createConfigProbe(json)).observeOn(Schedulers.io()).subscribe(new Subscriber<CDNProbeConfigJson>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                    NetworkProbe.this.probeApiUrls(netMonitorData, probeResultListener);
                }

                @Override
                public void onNext(CDNProbeConfigJson cDNProbeConfigJson) {
                    try {
                        // A null or empty config clears the cached key and falls back to probing
                        // the API URLs directly.
                        if (cDNProbeConfigJson == null || CollectionUtils.isEmpty(cDNProbeConfigJson.getUrls())) {
                            AppStorage.getUserPrefs().edit().remove(CdnPreheater.checkCdnUrlsKey).apply();
                            NetworkProbe.this.probeApiUrls(netMonitorData, probeResultListener);
                            return;
                        }
                        if (cDNProbeConfigJson.getUrls() != null && cDNProbeConfigJson.getUrls().size() > 0) {
                            // The fetched URLs are cached as JSON, so later runs take the cached
                            // branch above.
                            String jsonString = JsonHelper.toJsonString(cDNProbeConfigJson.getUrls());
                            AppStorage.getUserPrefs().edit().putString(CdnPreheater.checkCdnUrlsKey, jsonString).apply();
                            NetworkProbe.this.probeVideoList(probeResultListener, netMonitorData, jsonString);
                        } else {
                            NetworkProbe.this.probeApiUrls(netMonitorData, probeResultListener);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the config still falls back to API probing,
                        // so the chain goes on.
                        e.printStackTrace();
                        NetworkProbe.this.probeApiUrls(netMonitorData, probeResultListener);
                    }
                }
            });
        }
    }

    /**
     * Completion handler for the report upload; the result is discarded.
     */
    public static void ignoreReportResult(Void result) {
    }

    /**
     * Passing an error handler stops RxJava from raising OnErrorNotImplementedException when the
     * report upload fails.
     */
    public static void ignoreReportError(Throwable th) {
    }

    /**
     * Third stage of the chain. Whether the image check fails or succeeds, it records the result
     * and then always continues to the API probe.
     */
    public final void probeImages(final NetMonitorData netMonitorData, final ProbeResultListener probeResultListener) {
        if (TextUtils.isEmpty(this.host)) {
            probeApiUrls(netMonitorData, probeResultListener);
            return;
        }
        // Created before preheating, because addImgProbeData adds to this list when isImage is
        // true.
        if (netMonitorData.cdnImgProbeDatas == null) {
            netMonitorData.cdnImgProbeDatas = new ArrayList<>();
        }
        CdnPreheater.preheatUrl(this.host, new ProbeCallback() {
            @Override
            public void onError(CDNProbeData cDNProbeData, Exception exc) {
                netMonitorData.isImgAvailable = false;
                addImgProbeData(true, false, cDNProbeData, netMonitorData);
                NetworkProbe.this.probeApiUrls(netMonitorData, probeResultListener);
            }

            @Override
            public void onComplete(CDNProbeData cDNProbeData) {
                netMonitorData.isImgAvailable = true;
                addImgProbeData(true, true, cDNProbeData, netMonitorData);
                NetworkProbe.this.probeApiUrls(netMonitorData, probeResultListener);
            }
        });
    }

    /**
     * Returns true when it stops early because the list is empty or null, and false once the CDN
     * checks have started.
     */
    public final boolean probeVideoList(final ProbeResultListener probeResultListener, final NetMonitorData netMonitorData, String urlsJson) {
        final List list = (List) new Gson().fromJson(urlsJson, new TypeToken<List<String>>() {
        }.getType());
        // An empty list, or a null one such as from a "null" JSON string, reports
        // onProbeFailed(null) and ends the chain with no API probe or report.
        if (CollectionUtils.isEmpty(list)) {
            if (probeResultListener != null) {
                probeResultListener.onProbeFailed(null);
            }
            return true;
        }
        // Must exist before any check answers, because addImgProbeData records nothing while this
        // list is null.
        if (netMonitorData.cdnVideoProbeDatas == null) {
            netMonitorData.cdnVideoProbeDatas = new ArrayList<>();
        }
        // Every URL's answer goes to checkVideoProbeDone with its success flag; that method
        // decides when all have answered.
        CdnPreheater.checkCdnUrls(list, new ProbeCallback() {
            @Override
            public void onError(CDNProbeData cDNProbeData, Exception exc) {
                NetworkProbe.this.checkVideoProbeDone(cDNProbeData, netMonitorData, list, probeResultListener, false);
            }

            @Override
            public void onComplete(CDNProbeData cDNProbeData) {
                NetworkProbe.this.checkVideoProbeDone(cDNProbeData, netMonitorData, list, probeResultListener, true);
            }
        });
        return false;
    }

    /**
     * Fills in the record whose URL matches the finished call, then counts the answer in apiCount.
     */
    public final void updateApiProbe(boolean isSuccess, Call call, IOException iOException, NetMonitorData netMonitorData, Response response) {
        try {
            if (CollectionUtils.isNotEmpty(netMonitorData.apiProbeDatas)) {
                for (int i = 0; i < netMonitorData.apiProbeDatas.size(); i++) {
                    NetMonitorData.ApiProbeData apiProbeData = netMonitorData.apiProbeDatas.get(i);
                    if (apiProbeData.url.equals(call.request().url().toString()) || call.request().url().toString().contains(apiProbeData.url)) {
                        apiProbeData.costTime = System.currentTimeMillis() - apiProbeData.startTime;
                        apiProbeData.isSuccess = isSuccess;
                        if (iOException != null) {
                            apiProbeData.error = iOException.getMessage();
                        }
                        if (response != null) {
                            apiProbeData.code = response.code();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the count still advances when matching throws; the completion check
        // depends on this.
        netMonitorData.apiCount++;
    }

    /**
     * synchronized because CDN callbacks may arrive on several threads while updating the shared
     * counters.
     */
    public final synchronized void checkVideoProbeDone(CDNProbeData cDNProbeData, NetMonitorData netMonitorData, List<String> list, ProbeResultListener probeResultListener, boolean isSuccess) {
        // successCount is updated before the final check so it counts this success.
        if (isSuccess) {
            this.successCount++;
        }
        this.probeCount++;
        addImgProbeData(false, isSuccess, cDNProbeData, netMonitorData);
        // Runs once, when probeCount reaches the number of URLs. Video records are stored first,
        // with their outcome in isSuccess.
        if (CollectionUtils.isNotEmpty(list) && this.probeCount >= list.size()) {
            // Video counts as available when at least half of the probes succeeded
            if (this.successCount >= (list.size() + 1) / 2) {
                netMonitorData.isVideoAvailable = true;
            } else {
                netMonitorData.isVideoAvailable = false;
            }
            // Hands the same data to the image stage, which later leads to the API stage.
            probeImages(netMonitorData, probeResultListener);
        }
    }

    public final void reportNetMonitor(NetMonitorData netMonitorData) {
        // Null data sends nothing.
        if (netMonitorData != null) {
            JSONArray jSONArray = new JSONArray();
            // The data is sent as a one-element "list" tagged "net_syrovel".
            jSONArray.put(JsonHelper.wrapAsJsonObject(netMonitorData));
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("list", jSONArray);
                jSONObject.put("type", "net_syrovel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiClient.getInstance();
            // Uses a raw client bound to the configured API host. The upload is fire-and-forget on
            // io, and both of its outcomes are ignored.
            ApiClient.createRaw(ConfigDataManager.getInstance().getApiHost(), LogService.class).reportApiDiagnosis(jSONObject).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(result -> ignoreReportResult(result), error -> ignoreReportError(error));
        }
    }

    /**
     * Must be called before startProbe for the image stage to run.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Entry point. Only here are the video counters reset for a new run.
     */
    public void startProbe(ProbeResultListener probeResultListener) {
        try {
            this.probeCount = 0;
            this.successCount = 0;
            // When offline, the listener gets onProbeFailed(null) and no report is sent.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                if (probeResultListener != null) {
                    probeResultListener.onProbeFailed(null);
                }
            } else {
                fetchProbeConfig(probeResultListener);
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously here fall back to API probing, with fresh data.
            e.getMessage();
            probeApiUrls(new NetMonitorData(), probeResultListener);
        }
    }

    /**
     * onProbeFailed can receive null when the device is offline or the video URL list is empty.
     */
    public interface ProbeResultListener {
        void onProbeFinished(NetMonitorData netMonitorData);

        void onProbeFailed(NetMonitorData netMonitorData);
    }

    /**
     * The argument is ignored; each call issues a new CDN probe config request.
     */
    public static Observable<CDNProbeConfigJson> createConfigProbe(CDNProbeConfigJson cDNProbeConfigJson) {
        return ApiClient.create(ConfigService.class).getCDNProbe();
    }

    public final void addImgProbeData(boolean isImage, boolean isSuccess, CDNProbeData cDNProbeData, NetMonitorData netMonitorData) {
        // Nothing is recorded until the video list exists. isImage picks the image list over the
        // video list, and isSuccess is stored as the outcome.
        if (netMonitorData.cdnVideoProbeDatas != null) {
            // Modifies the passed CDNProbeData in place before storing it.
            cDNProbeData.setSuccess(isSuccess);
            if (isImage) {
                netMonitorData.cdnImgProbeDatas.add(cDNProbeData);
            } else {
                netMonitorData.cdnVideoProbeDatas.add(cDNProbeData);
            }
        }
    }
}
