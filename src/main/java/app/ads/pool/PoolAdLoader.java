/*
 * Base for pool ad loaders: load accepts a request, and the subclass's validate starts it on the
 * main looper, while the subclass reports results through notifySuccess and notifyFailure. Every
 * state change and callback runs in a Runnable posted to the main-thread handler, so loadState is
 * only changed on that thread. Failures go back through validate until loadState has no attempts
 * left, and then the callback is told.
 */
package app.ads.pool;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ads.callback.AdLoadCallback;
import ads.callback.ResultCallback;

import com.solvevio.advertisement.AdLoadException;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

public abstract class PoolAdLoader {
    /**
     * Shared by every loader, so two ids made in the same millisecond still differ in their
     * counter part.
     */
    public static AtomicLong requestCounter = new AtomicLong();
    public String unitId = "";
    public LoadState loadState = new LoadState();
    public AdLoadCallback callback = null;
    public int maxRetries = 3;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ResultCallback reporter = null;
    public String requestId = generateRequestId();

    public int getPriority() {
        return 0;
    }

    public final boolean load(String unitId, int retries, AdLoadCallback cb) {
        // Fast rejection on the caller's thread. True only means the request was queued: the check
        // is repeated on the main thread, and a rejection there arrives as onAdLoadFailed with the
        // check-bad error.
        if (loadState.isBusy()) return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!getLoadState(PoolAdLoader.this).isBusy()) {
                    // A retries value of zero or less falls back to 3, and it is stored even when
                    // the load is then rejected.
                    setMaxRetries(PoolAdLoader.this, retries <= 0 ? 3 : retries);
                    // validate runs before unitId and callback are set, so it gets them as
                    // arguments rather than from the fields.
                    if (validate(unitId, getMaxRetries(PoolAdLoader.this)) && !getLoadState(PoolAdLoader.this).isBusy()) {
                        setUnitId(PoolAdLoader.this, unitId);
                        setCallback(PoolAdLoader.this, cb);
                        getLoadState(PoolAdLoader.this).markBusy();
                        return;
                    }
                }
                cb.onAdLoadFailed(PoolAdLoader.this, new AdLoadException(AdLoadException.ERRCODE_CHECK_BAD, AdLoadException.ERRMSG_CHECK_BAD));
            }
        });
        return true;
    }

    public abstract boolean validate(String adId, int retries);

    /**
     * Called by the subclass when a request fails; the callback gets the same error object
     * whichever attempt it ends on.
     */
    public void notifyFailure(AdLoadException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getLoadState(PoolAdLoader.this) != null) {
                    getLoadState(PoolAdLoader.this).recordAttempt();
                    if (getLoadState(PoolAdLoader.this).hasAttemptsLeft()) {
                        // Retry while attempts remain; report only when the retry cannot start
                        if (!validate(getUnitId(PoolAdLoader.this), getMaxRetries(PoolAdLoader.this))) {
                            getLoadState(PoolAdLoader.this).releaseAndClearLimit();
                            getCallback(PoolAdLoader.this).onAdLoadFailed(PoolAdLoader.this, error);
                        }
                    } else {
                        getLoadState(PoolAdLoader.this).releaseAndClearLimit();
                        getCallback(PoolAdLoader.this).onAdLoadFailed(PoolAdLoader.this, error);
                    }
                }
            }
        });
    }

    public void notifySuccess(List<AdBasicInfo> adList, JSONArray extras,
                              @NonNull Map<String, AdBasicInfo> map) {
        // Copied on the caller's thread, so later changes to the caller's list or map don't reach
        // the callback; the copies are shallow and share the AdBasicInfo objects.
        final List<AdBasicInfo> safeList = new ArrayList<>(adList);
        final Map<String, AdBasicInfo> safeMap = new HashMap<>(map);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getLoadState(PoolAdLoader.this) != null) {
                    getLoadState(PoolAdLoader.this).reset();
                    getCallback(PoolAdLoader.this).onAdLoaded(PoolAdLoader.this, safeList, extras, safeMap);
                }
            }
        });
    }

    public final void setRetryLimit(int limit) {
        loadState.setLimit(limit);
    }

    public static String generateRequestId() {
        // Wall-clock milliseconds, an underscore, then the next counter value; a counter at 4
        // gives an id ending in "_5".
        return System.currentTimeMillis() + "_" + requestCounter.incrementAndGet();
    }

    /**
     * Static accessors that the posted Runnables use to reach this loader's fields.
     */
    public static AdLoadCallback getCallback(PoolAdLoader loader) { return loader.callback; }
    public static int getMaxRetries(PoolAdLoader loader) { return loader.maxRetries; }
    public static String getUnitId(PoolAdLoader loader) { return loader.unitId; }
    public static LoadState getLoadState(PoolAdLoader loader) { return loader.loadState; }
    public static void setCallback(PoolAdLoader loader, AdLoadCallback cb) { loader.callback = cb; }
    public static void setMaxRetries(PoolAdLoader loader, int maxRetries) { loader.maxRetries = maxRetries; }
    public static void setUnitId(PoolAdLoader loader, String unitId) { loader.unitId = unitId; }
}
