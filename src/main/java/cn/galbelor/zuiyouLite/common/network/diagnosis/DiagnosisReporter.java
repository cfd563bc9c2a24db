/*
 * Collects diagnostics records into two thread-safe queues, one for API traffic and one for image
 * traffic. Whether a record is kept is decided by the sampling settings in config. Each kept
 * record triggers an upload of its whole queue on the RxJava io scheduler. The JSON body carries
 * the records, the device DNS servers and any detected proxy. A successful post removes only the
 * records that were sent, and a failed post empties a queue that has grown past twenty entries.
 */
package cn.galbelor.zuiyouLite.common.network.diagnosis;

import cn.galbelor.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dns.DnsServers;

import cn.galbelor.zuiyouLite.api.abtest.entity.ABCDNDiagnosis;

import app.net.apiconfig.ApiClient;

import analytics.log.XlogLogger;

import netutils.ProxyDetector;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Func1;

public class DiagnosisReporter {

    /**
     * A single shared instance is created eagerly at class load. DiagnosisProbe.report reaches it
     * through getInstance.
     */
    public static DiagnosisReporter instance = new DiagnosisReporter();

    /**
     * CopyOnWriteArrayList lets probes add records while an upload is iterating over or removing
     * from the same list.
     */
    public CopyOnWriteArrayList<DiagnosisRecord> apiRecords = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<DiagnosisRecord> imageRecords = new CopyOnWriteArrayList<>();

    /**
     * Starts as an empty ABCDNDiagnosis. Whether sampling is on depends on the enable and sample
     * values in its api and image parts.
     */
    public ABCDNDiagnosis config = new ABCDNDiagnosis();
    public Random random = new Random();


    public static DiagnosisReporter getInstance() {
        return instance;
    }


    /**
     * sample is a percentage. With sample 30, nextInt(100) returns 0 to 99, and values below 30
     * pass, so about 30% of records are kept. An enable value of 0 or below, or a null part, turns
     * sampling off.
     */
    public final boolean shouldSampleApi() {
        return (config != null && config.api != null && config.api.enable > 0) &&
                (random.nextInt(100) < config.api.sample);
    }

    public final boolean shouldSampleImage() {
        return (config != null && config.image != null && config.image.enable > 0) &&
                (random.nextInt(100) < config.image.sample);
    }

    /**
     * records is the live queue, not a copy. Both the success and error callbacks change it in
     * place.
     */
    public final void uploadRecords(final List<DiagnosisRecord> records, final boolean isImage){
        if (records.size() == 0) {
            return;
        }

        // Remembers exactly which records went into this body, so that success removes only those.
        // Records added during the upload stay queued.
        final ArrayList<DiagnosisRecord> uploaded = new ArrayList<>();
        Observable.just(records)
                .map(new Func1<List<DiagnosisRecord>, JSONObject>() {
                    @Override
                    public JSONObject call(List<DiagnosisRecord> list) {
                        JSONObject report = new JSONObject();
                        JSONArray qars = new JSONArray();
                        try {
                            report.put("tab", "diagnosis");
                            for (DiagnosisRecord qar : records) {
                                uploaded.add(qar);
                                try {
                                    qars.put(qar);
                                } catch (Exception ignore) {
                                }
                            }
                            report.put("list", qars);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // DNS servers and proxy details are optional. A failure in either is
                            // caught, so the report still goes out without them.
                            List<String> dnsList = DnsServers.getDnsServers2(BaseApplication.getAppContext());
                            if (dnsList != null && !dnsList.isEmpty()) {
                                JSONArray dnsArray = new JSONArray();
                                for (String dns : dnsList) {
                                    dnsArray.put(dns);
                                }
                                report.put("dns", dnsArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //inject proxy
                        try {
                            ProxyDetector.ProxyInfo proxy = ProxyDetector.getProxy();
                            if (proxy != null) {
                                JSONObject proxyObj = new JSONObject();
                                proxyObj.put("proxyHost", proxy.host);
                                proxyObj.put("proxyport", proxy.port);
                                report.put("proxy", proxyObj);
                            }
                        } catch (Exception ignore) {
                        }
                        return report;
                    }
                })
                .flatMap(new Func1<JSONObject, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(JSONObject jsonObject) {
                        // The image queue posts to the image endpoint and everything else to the
                        // API endpoint. DiagnosisProbe.report filters both paths out.
                        if (isImage) {
                            return ApiClient.create(DiagnosisService.class).imageStatReporter(jsonObject);
                        } else {
                            return ApiClient.create(DiagnosisService.class).apiStatReporter(jsonObject);
                        }
                    }

                }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XlogLogger.logError("RequestStat", throwable);
                        // Math.max(10, 20) is 20. After a failed post, a queue of 21 or more
                        // records is emptied, while smaller queues are kept for the next upload.
                        if (records.size() > Math.max(10, 20)) {
                            records.clear();
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        records.removeAll(uploaded);
                    }
                });

    }

    public void addApiRecord(final DiagnosisRecord record){
        if (!shouldSampleApi()) {
            return;
        }
        apiRecords.add(record);
        // The size is always at least 1 right after the add, so every sampled record starts an
        // upload of the whole queue.
        if (apiRecords.size() >= 1) {
            uploadRecords(apiRecords, false);
        }
    }

    public void addImageRecord(final DiagnosisRecord record){
        if (!shouldSampleImage()) {
            return;
        }
        imageRecords.add(record);
        if (imageRecords.size() >= 1) {
            uploadRecords(imageRecords, true);
        }
    }


}
