/*
 * Collects CDN diagnostic entries of three kinds (image, video, api) into per-kind JSON arrays and
 * builds report payloads from them. The sampling settings in diagnosis come from a saved
 * preference string when present, otherwise from the "cdn_diagnosis" experiment. saveDiagnosis,
 * called by ABTestManager.updateConfig for each experiment, refreshes both the preference and
 * diagnosis. Image and api entries are kept only when their sample setting is non-zero, while
 * video entries are always kept. For video, at most one report is in flight at a time, guarded by
 * videoReported under the object's lock. When a report succeeds, exactly the entries it carried
 * are removed.
 */
package abtest;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.api.abtest.entity.ABCDNDiagnosis;
import cn.galbelor.zuiyouLite.api.log.LogService;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import app.net.apiconfig.ApiClient;
import app.json.JsonHelper;
import analytics.log.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CdnDiagnostics {

    /**
     * The holder's static INSTANCE is created when Holder is first initialized, normally by the
     * first getInstance call.
     */
    public static class Holder {
        public static CdnDiagnostics INSTANCE = new CdnDiagnostics();

        public static CdnDiagnostics get() {
            return INSTANCE;
        }
    }

    public static CdnDiagnostics getInstance() {
        return Holder.get();
    }

    public ABCDNDiagnosis diagnosis;
    public int apiCounter;
    public int imageCounter;
    public int videoCounter;
    public int reportCount;
    public int errorCount;
    public int failCount;
    public volatile JSONArray imageList;
    public volatile JSONArray videoList;
    public volatile JSONArray apiList;
    public boolean imageReported;
    public boolean videoReported;
    public boolean apiReported;

    public CdnDiagnostics() {
        // The persisted string takes priority over the in-memory experiment, so settings from the
        // last session apply even before the network config arrives.
        String diagnosisPreference = AppStorage.getCommonPrefs().getString("key_diagnosis_preference", "");
        if (TextUtils.isEmpty(diagnosisPreference)) {
            diagnosis = ABTestManager.getCachedOrDefault("cdn_diagnosis", ABCDNDiagnosis.class);
        } else {
            diagnosis = JsonHelper.parseObject(diagnosisPreference, ABCDNDiagnosis.class);
        }
        apiCounter = 0;
        imageCounter = 0;
        videoCounter = 0;
        reportCount = 0;
        errorCount = 0;
        failCount = 0;
        imageList = new JSONArray();
        videoList = new JSONArray();
        apiList = new JSONArray();
        imageReported = false;
        videoReported = false;
        apiReported = false;
    }

    public void record(String type, final JSONObject jsonObject) {
        // Unknown types fall through and are ignored; a null type throws from the string switch.
        switch (type) {
            case "image":
                // A sample of 0, or a missing image section, turns image collection off entirely.
                if (diagnosis == null || diagnosis.image == null || diagnosis.image.sample == 0) {
                    return;
                }
                if (imageList == null) {
                    imageList = new JSONArray();
                }
                imageList.put(jsonObject);
                reportImage();
                break;
            case "video":
                // Synchronized on this to match reportVideo and both network callbacks, which also
                // touch videoList and videoReported.
                synchronized (this) {
                    if (videoList == null) {
                        videoList = new JSONArray();
                    }
                    videoList.put(jsonObject);
                    reportVideo();
                }
                break;
            case "api":
                if (diagnosis == null || diagnosis.api == null || diagnosis.api.sample == 0) return;

                if (apiList == null) {
                    apiList = new JSONArray();
                }
                apiList.put(jsonObject);
                reportApi();
                break;
        }
    }

    public void saveDiagnosis(String canary, final JSONObject value) {
        if (!TextUtils.isEmpty(canary) && canary.equals("cdn_diagnosis")) {
            //save string;
            if (value != null) {
                // Saved so that the next construction can restore these settings before any
                // network response arrives.
                AppStorage.getCommonPrefs().edit().putString("key_diagnosis_preference", value.toString()).apply();
                diagnosis = JsonHelper.parseObject(JsonHelper.toJsonString(value), ABCDNDiagnosis.class);
            }
        }
    }

    public final void reportApi() {
        // Only the first call that sees a non-empty list passes this check until apiReported is
        // cleared again. The same holds for images below.
        if (apiList != null && apiList.length() > 0 && !apiReported) {
            apiReported = true;
            JSONObject json = new JSONObject();
            try {
                json.put("list", apiList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void reportImage() {
        if (imageList != null && imageList.length() > 0 && !imageReported) {
            imageReported = true;
            JSONObject json = new JSONObject();
            try {
                json.put("list", imageList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void reportVideo() {
        if (videoList != null && videoList.length() > 0 && !videoReported) {
            videoReported = true;
            // Snapshot of the count at send time: entries appended while the request is in flight
            // sit after this prefix and are kept.
            final int sentCount = videoList.length();
            // A separate array, so later appends to videoList do not change the payload being
            // sent.
            JSONArray sent = new JSONArray();
            for (int i = 0; i < sentCount; i++) {
                sent.put(videoList.opt(i));
            }
            JSONObject json = new JSONObject();
            try {
                json.put("list", sent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request runs on the io scheduler, and both callbacks run on the main thread and
            // take the same lock before touching shared state.
            ApiClient.getInstance()
                    .createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                    .reportVideoCDNDiagnosis(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // On success the sent entries are dropped, entries added meanwhile are
                            // kept, and the next record starts a new report.
                            synchronized (CdnDiagnostics.this) {
                                videoReported = false;
                                for (int i = 0; i < sentCount; i++) {
                                    // Removing index 0 sentCount times drops exactly the sent
                                    // prefix. For example, 3 sent plus 2 added meanwhile leaves
                                    // the 2 new entries.
                                    videoList.remove(0);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorLogger.error(throwable.getMessage());
                            synchronized (CdnDiagnostics.this) {
                                // On failure the entries stay, so the next video record resends
                                // them together with any new ones.
                                videoReported = false;
                            }
                        }
                    });
        }
    }

}
