/*
 * Keeps A/B experiment settings in a static map from experiment key to its JSON object, and lets
 * callers read them as numbers, flags or typed models with defaults. fetchConfig runs on the io
 * scheduler. It first seeds the map from a JSON file in app storage, then requests the remote
 * config and hands it to updateConfig. It then writes the raw response back to that same file for
 * the next start. updateConfig rebuilds the map from the response's "experiments" object and
 * notifies other components, while loadFromDiskCache only fills a map that is still empty. Readers
 * never block and fall back to defaults for any key that is absent.
 */
package abtest;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.abtest.ABService;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import app.net.apiconfig.ApiClient;
import app.json.JsonHelper;
import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;
import prefs.BandwidthMeterUpdater;
import prefs.PreferenceRegistry;
import util.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Observer;

public final class ABTestManager {
    public static ABTestManager INSTANCE = new ABTestManager();
    /**
     * Volatile because updateConfig replaces the whole map reference, so readers see either the
     * old map or the new one, never a half-filled one.
     */
    public static volatile ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();

    /**
     * Fetch Config
     */
    public static void fetchConfig(final ConfigListener listener) {
        // Emits a single dummy 0 after the disk load, only to chain into the network request
        // below, so cached values are in place before the remote call starts.
        Observable.create(subscriber -> {
                    loadFromDiskCache();
                    subscriber.onNext(0);
                    subscriber.onCompleted();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(o -> ApiClient.create(ABService.class).getConfig())
                .map(config -> {
                    // The response is applied first, and then stored even when updateConfig
                    // returns false, as long as it is non-null.
                    boolean result = INSTANCE.updateConfig(config);
                    if (config != null) {
                        try {
                            // Same file that loadFromDiskCache reads on the next start.
                            File appCache = new File(BaseApplication.getAppContext().getFilesDir(), "app_ab_config.json");
                            FileUtils.writeString(config.toString(), appCache, FileUtils.DEFAULT_CHARSET);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return result;
                })
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    /**
     * get abtest long config
     */
    public static Long getLongValue(String canary, Long dft) {
        JSONObject config = cache.get(canary);
        if (config == null) {
            return dft;
        }
        // Falls back to dft both when the key is missing and when "value" is absent or not a
        // number, e.g. {"value":30} gives 30 and {} gives dft.
        return config.optLong("value", dft);
    }

    /**
     * ABTest is Enabled ?
     */
    public static boolean isEnabled(String canary) {
        JSONObject config = cache.get(canary);
        if (config == null) {
            return false;
        }
        // Accepts either form of the flag: {"enable":1} passes through optInt, while
        // {"enable":true} gives 0 from optInt and is caught by optBoolean.
        return config.optInt("enable") == 1 || config.optBoolean("enable");
    }

    /**
     * Get cached, return default
     */
    @Nullable
    public static <T> T getCachedOrDefault(String canary, Class<T> clazz) {
        T result = null;
        try {
            // The map may change between containsKey and get, so the null check below is still
            // needed.
            if (cache.containsKey(canary)) {
                JSONObject json = cache.get(canary);
                if (json != null) {
                    result = JsonHelper.parseObject(json.toString(), clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.logError("ABTest", e);
        } finally {
            // The finally block also runs after a parse exception, so a missing key or bad JSON
            // gives a default instance from the no-arg constructor, with its field initializers
            // applied. The result is null only when that instantiation fails.
            if (result == null) {
                try {
                    result = clazz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * loadFromDiskCache
     */
    public static synchronized void loadFromDiskCache() {
        // A non-empty map means the network or an earlier load already filled it, so the older
        // disk copy must not overwrite it.
        if (!cache.isEmpty()) {
            ErrorLogger.log("Gemini", "initFromDiskCache has data size : " + cache.size());
            return;
        }
        try {
            ErrorLogger.log("Gemini", "initFromDiskCache");
            File appCache = new File(BaseApplication.getAppContext().getFilesDir(), "app_ab_config.json");
            // Any throwable from reading, parsing or updating is caught below and only printed, so
            // startup continues without cached experiments.
            String config = FileUtils.readString(appCache, "utf-8");
            ErrorLogger.log("Gemini", "initFromDiskCache : has string ");
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = JsonHelper.parseJsonObject(config);
                ErrorLogger.log("Gemini", "initFromDiskCache : JSONObject not empty ");
                INSTANCE.updateConfig(json);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Load Cache Async
     */
    public static void initAsync() {
        // Runs the disk load on the app's io executor so the caller's thread does not wait for
        // file access.
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadDiskCacheAsync();
            }
        });
    }

    /**
     * loadDiskCacheAsync
     */
    public static void loadDiskCacheAsync() {
        loadFromDiskCache();
    }

    /**
     * update json caches
     */
    @WorkerThread
    public final synchronized boolean updateConfig(JSONObject configJSON) {
        //update
        if (configJSON != null && configJSON.length() != 0) {
            JSONObject experimentsJSON = configJSON.optJSONObject("experiments");
            // A response without a usable "experiments" object wipes all experiments, so every
            // reader falls back to its default.
            if (experimentsJSON == null || experimentsJSON.length() == 0) {
                //clear all
                cache.clear();
                return false;
            } else {
                //update
                ConcurrentHashMap<String, JSONObject> freshCache = new ConcurrentHashMap<>();
                for (Iterator<String> it = experimentsJSON.keys(); it.hasNext(); ) {
                    try {
                        String key = it.next();
                        // getJSONObject throws for entries that are not objects; such entries are
                        // logged and skipped, and the rest are still kept.
                        JSONObject value = experimentsJSON.getJSONObject(key);
                        freshCache.put(key, value);
                        //diagnosis save
                        CdnDiagnostics.getInstance().saveDiagnosis(key, value);
                    } catch (Exception e) {
                        XlogLogger.logError("ABTest", "parse json error:" + e);
                    }
                }
                // The new map is built fully before the swap, so experiments missing from the
                // response disappear and readers never see a partial map.
                cache = freshCache;
                ErrorLogger.log("Gemini", "update json:" + cache.size());
                // These run after the swap, so both read the new experiments.
                PreferenceRegistry.INSTANCE.saveAll();
                BandwidthMeterUpdater.INSTANCE.updateBandwidthMeter();

                return true;
            }
        } else {
            // Runs before the clear, so VideoSourceConfig still reads the previous experiment
            // values.
            VideoSourceConfig.load();
            //clear all
            cache.clear();
            return false;
        }
    }

    /**
     * Load Config
     */
    public static void requestConfig(ConfigListener configListener) {
        fetchConfig(configListener);
    }

    public interface ConfigListener {
    }

}
