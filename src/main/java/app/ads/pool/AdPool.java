/*
 * Keeps a buffer of loaded ads for one slot and refills it in batches. pollAd and removeAd take
 * ads out and then call loadIfBelowCapacity, which posts startLoad to the main looper. startLoad
 * registers each loader from the subclass's createLoaders whose load call succeeds. Loaders report
 * through LoadCallback into onLoadSucceeded or onLoadFailed, which drop the loader, collect its
 * results and report them. When the last loader finishes, resetWithAds moves the collected ads
 * into the buffer and clears the batch state, and isLoading abandons a batch that runs past
 * LOAD_STALL_MILLIS.
 */
package app.ads.pool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ads.callback.AdLoadCallback;
import ads.callback.ResultCallback;

import app.data.callback.AdReportEvent;
import app.json.JsonArrayUtils;

import com.solvevio.advertisement.AdLoadException;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import config.AdConfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public abstract class AdPool {
    /**
     * Five minutes, 300000 ms: a batch older than this is reset by isLoading.
     */
    public static final long LOAD_STALL_MILLIS = TimeUnit.MINUTES.toMillis(5L);
    /**
     * Ninety minutes, 5400000 ms: the default age passed to isAdTimeOut, replaced by a positive
     * config timeout.
     */
    public static final long AD_EXPIRE_MILLIS = TimeUnit.MINUTES.toMillis(90L);

    public final List<AdBasicInfo> ads = Collections.synchronizedList(new LinkedList<>());
    public Handler handler = new Handler(Looper.getMainLooper());
    public int capacity = 3;
    public List<PoolAdLoader> loaders = new LinkedList<>();
    public boolean loading = false;
    public long adTimeout = AD_EXPIRE_MILLIS;
    public AdLoadCallback listener;
    public JSONArray extras = new JSONArray();
    public Map<String, AdBasicInfo> adMap = new ConcurrentHashMap<>();
    public List<AdBasicInfo> pendingAds = new LinkedList<>();
    public String appId;
    public String slotId;
    public ResultCallback reporter;
    public long loadStartTime = 0;
    public AdConfig config;
    public long flowId = 0;
    public int adType = 0;

    /**
     * newAds may be pendingAds itself (from flushPending), so the addAll has to happen before
     * pendingAds.clear or the batch's ads would be lost. A null or empty list only resets the
     * batch state.
     */
    public void resetWithAds(List<AdBasicInfo> newAds) {
        synchronized (ads) {
            if (ads != null && newAds != null && !newAds.isEmpty()) {
                ads.addAll(newAds);
            }
            loading = false;
            extras = new JSONArray();
            adMap.clear();
            pendingAds.clear();
            loaders.clear();
            loadStartTime = 0;
        }
    }

    /**
     * Returns the first unexpired ad, or null if there is none. Every expired ad before it is
     * removed, with one onDiscard call each, and without keep the returned ad is removed too.
     * Exceptions are swallowed and give null.
     */
    public AdBasicInfo pollAd(boolean keep, AdDiscardListener discardListener) {
        synchronized (ads) {
            try {
                while (!ads.isEmpty()) {
                    AdBasicInfo info = keep ? ads.get(0) : ads.remove(0);
                    if (!info.isAdTimeOut(adTimeout)) return info;
                    // With keep the head was only peeked, so an expired head has to be removed
                    // here or the loop would examine it again forever.
                    if (keep) ads.remove(0);
                    if (discardListener != null) discardListener.onDiscard();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every exit, including the null and exception paths, so a drained buffer
                // still triggers a refill; the load is only posted, not run under this lock.
                loadIfBelowCapacity();
            }
        }
    }

    public final int getCapacity() {
        return capacity;
    }

    /**
     * Listener handed to every loader; it routes results back into this pool's onLoadSucceeded and
     * onLoadFailed.
     */
    public class LoadCallback implements AdLoadCallback {
        @Override
        public void onAdLoaded(PoolAdLoader loader, List<AdBasicInfo> adList, JSONArray ext, Map<String, AdBasicInfo> map) {
            notifyLoadSucceeded(AdPool.this, loader, adList, ext, map);
        }

        @Override
        public void onAdLoadFailed(PoolAdLoader loader, AdLoadException e) {
            notifyLoadFailed(AdPool.this, loader, e.errCode, e.errMessage);
        }
    }

    /**
     * Commits the batch only after its last loader reports. Example: with two loaders, the first
     * returns 2 ads, which wait in pendingAds while one loader is left; the second fails, the list
     * empties and both ads move into the buffer.
     */
    public final void flushPending() {
        if (loaders.isEmpty()) {
            resetWithAds(pendingAds);
        }
    }

    /**
     * The loader is removed first so that flushPending sees the batch as finished when this was
     * its last loader.
     */
    public final void onLoadFailed(PoolAdLoader loader, int code, String message) {
        loaders.remove(loader);
        reportLoad(false, code, message, loader.getPriority());
        flushPending();
    }

    public final void onLoadSucceeded(PoolAdLoader loader, List<AdBasicInfo> adList,
                                      JSONArray ext, Map<String, AdBasicInfo> map) {
        loaders.remove(loader);
        if (ext != null && ext.length() != 0) {
            // appendAll's result replaces extras, so the JSON entries of all loaders in a batch
            // add up until the next reset.
            extras = JsonArrayUtils.appendAll(extras, ext);
        }
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, AdBasicInfo> entry : map.entrySet()) {
                adMap.put(entry.getKey(), entry.getValue());
            }
        }
        if (adList != null && !adList.isEmpty()) {
            pendingAds.addAll(adList);
        }
        reportLoad(true, 0, "", loader.getPriority());
        flushPending();
    }

    public boolean isLoading() {
        // A load that has been running too long is treated as stalled and reset
        if (loading && loadStartTime > 0L && System.currentTimeMillis() - loadStartTime > LOAD_STALL_MILLIS) {
            // Passing null drops the stalled batch's pending ads and clears loaders, so loading
            // turns false and a new batch can start. Example: a batch started at T and checked at
            // T plus 301000 ms is over the 300000 ms limit.
            resetWithAds(null);
        }
        return loading;
    }

    public final void loadIfBelowCapacity() {
        if (ads.size() < capacity) {
            startLoad();
        }
    }

    public void startLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isLoading()) return;

                List<PoolAdLoader> loaderList = createLoaders(capacity);
                if (loaderList == null || loaderList.isEmpty()) {
                    loading = false;
                    return;
                }
                for (PoolAdLoader loader : loaderList) {
                    loader.setRetryLimit(adType);
                    // Only loaders whose load returns true join the batch, and loadStartTime is
                    // reset for each, so it holds the latest start. If none accepts, loading stays
                    // false.
                    if (loader.load(appId, capacityOf(AdPool.this), listener)) {
                        loaders.add(loader);
                        loading = true;
                        loadStartTime = System.currentTimeMillis();
                    }
                }
            }
        });
    }

    public void preload() {
        if (ads.isEmpty()) startLoad();
    }

    /**
     * Removes only the first ad whose aid matches and then refills; with no match nothing changes,
     * and any exception is printed and swallowed.
     */
    public void removeAd(long adId) {
        try {
            if (ads == null || ads.size() <= 0) return;
            Iterator<AdBasicInfo> iterator = ads.iterator();
            while (iterator.hasNext()) {
                AdBasicInfo info = iterator.next();
                if (info != null && info.aid == adId) {
                    iterator.remove();
                    loadIfBelowCapacity();
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract List<PoolAdLoader> createLoaders(int count);

    public static int capacityOf(AdPool pool) {
        return pool.getCapacity();
    }

    public static void notifyLoadSucceeded(AdPool pool, PoolAdLoader loader,
                                           List list, JSONArray ext, Map map) {
        pool.onLoadSucceeded(loader, list, ext, map);
    }

    public static void notifyLoadFailed(AdPool pool, PoolAdLoader loader, int code, String message) {
        pool.onLoadFailed(loader, code, message);
    }

    /**
     * With a null config every default stays and listener stays null, so loaders get a null
     * callback. The reporter is read only after config.prepare runs, and capacity and timeout
     * change only for positive config values.
     */
    public AdPool(AdConfig adConfig) {
        if (adConfig != null) {
            this.config = adConfig;
            this.adType = this.config.getAdType();
            this.flowId = this.config.getFlowId();
            this.appId = this.config.getAppId();
            this.slotId = this.config.getSlotId();
            this.listener = new LoadCallback();
            this.config.prepare();
            this.reporter = this.config.getReporter();
            if (adConfig.getCapacity() > 0) {
                this.capacity = adConfig.getCapacity();
            }
            if (adConfig.getAdTimeout() > 0L) {
                this.adTimeout = adConfig.getAdTimeout();
            }
        }
    }

    /**
     * Failures carry resultType 0 with the code, the message and a reportKey such as "3/timeout"
     * for code 3 and message timeout; successes carry resultType 1. slotId is set only when
     * non-empty, and without a reporter the event is dropped.
     */
    public final void reportLoad(boolean success, int code, String message, int priority) {
        AdReportEvent event = new AdReportEvent();
        event.appId = appId;
        if (!TextUtils.isEmpty(slotId)) event.slotId = slotId;
        event.priority = priority;
        if (!success) {
            event.resultType = 0;
            event.errCode = code;
            event.errMsg = message;
            event.reportKey = code + "/" + message;
        } else {
            event.resultType = 1;
        }
        ResultCallback reporter = this.reporter;
        if (reporter != null) {
            reporter.onResult(event);
        }
    }
}
