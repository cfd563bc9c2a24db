/*
 * Uploads cached stat records in batches on a background handler thread. Each upload message reads
 * up to 20 or 40 keys from StatCache, wraps their JSON values in a "list" array and sends them
 * through the shared StatSender. On success the batch is removed and another upload message is
 * queued at once, so the cache drains batch by batch. On failure, while the sender can still send,
 * a retry is scheduled after a delay that grows with each failure. The sender and retry counter
 * are static and shared by all callers.
 */
package app.stats;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import analytics2.AnalyticThread;
import analytics2.AnalyticsManager;
import analytics2.StatCallback;
import analytics2.StatSender;

import analytics.log.XlogLogger;

import app.lifecycle2.AppStateManager;
import app.statcache.StatCache;
import app.statsender.DefaultStatSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatReporter {

    /**
     * The only message this handler acts on; other codes return false from the callback.
     */
    private static final int MSG_UPLOAD_CACHE = 9001;

    public static StatSender sender;

    public final Handler handler;

    /**
     * Base retry delay; the actual delay is this times retryCount, e.g. 10 s, 20 s, 30 s after
     * three failures in a row.
     */
    public static long retryIntervalMillis = TimeUnit.SECONDS.toMillis(10L);
    public static int retryCount = 0;

    public void triggerUpload() {
        // Removing first collapses pending and delayed uploads into one immediate upload.
        handler.removeMessages(MSG_UPLOAD_CACHE);
        handler.sendEmptyMessage(MSG_UPLOAD_CACHE);
    }

    public Handler getHandler() {
        return handler;
    }

    public static Handler handlerOf(StatReporter reporter) {
        return reporter.handler;
    }

    public static StatSender getSender() {
        return sender;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static void setRetryCount(int count) {
        StatReporter.retryCount = count;
    }

    public static class InstanceHolder {
        /**
         * The holder class delays building the reporter, and so starting its thread, until
         * getInstance is first called.
         */
        public static final StatReporter INSTANCE = new StatReporter();
    }

    public static StatReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static StatSender ensureSender() {
        // The default sender is created lazily unless setSender supplied one first.
        if (sender == null) {
            sender = new DefaultStatSender();
        }
        return sender;
    }

    public static void runUpload(StatReporter reporter) {
        reporter.uploadPendingStats();
    }

    public StatReporter() {
        AnalyticThread thread = new AnalyticThread();
        thread.start();
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_UPLOAD_CACHE) {
                    runUpload(StatReporter.this);
                    return true;
                }
                return false;
            }
        };

        // All uploads run on this thread's looper, away from the thread that posted the message.
        this.handler = new Handler(thread.getLooper(), callback);
    }

    public final void uploadPendingStats() {
        long statsCount = StatCache.getSize();
        if (statsCount == 0) return;

        int count;
        // The batch doubles when the cache is over half full, e.g. with a maximum of 1000, 600
        // entries send 40 keys and 300 send 20.
        if (statsCount > StatCache.getMaxSize() / 2) {
            count = 40;
        } else {
            count = 20;
        }
        String[] stats = StatCache.getKeys();
        if (stats == null || stats.length == 0) {
            return;
        }
        final int realCount = Math.min(count, stats.length);
        final String[] mStatsToBeDeleted = new String[realCount];
        // These keys are removed on success even when their value was empty or failed to parse and
        // so never reached the payload.
        System.arraycopy(stats, 0, mStatsToBeDeleted, 0, realCount);

        final JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        final JSONArray deleteArray = new JSONArray();
        boolean needUpload = false;
        for (int i = 0; i < realCount; i++) {
            final String key = mStatsToBeDeleted[i];
            try {
                String value = StatCache.get(key);
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsonToRemote = new JSONObject(value);
                    jsonArray.put(jsonToRemote);
                    deleteArray.put(key);
                    if (!needUpload) {
                        // Once any record is allowed, the check stops, since a single allowed
                        // record is enough to send the batch.
                        needUpload = AppStateManager.getInstance().isActionAllowed(jsonToRemote);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When the app state is ready, a batch with no allowed record is dropped without sending
        // and stays cached; before it is ready, everything is sent.
        if (AppStateManager.getInstance().isReady() && !needUpload) {
            return;
        }
        XlogLogger.logError("StatReporter", " report with start :" + Thread.currentThread().getName() + "  " + deleteArray.toString());
        sendStats(jsonObject, new StatCallback() {
            @Override
            public void onError(Throwable t) {
                XlogLogger.logError("StatReporter", " report with failed:" + Thread.currentThread().getName() + deleteArray.toString() + " failed:" + t.getMessage());
                int size = StatCache.getKeys() == null ? 0 : StatCache.getKeys().length;
                XlogLogger.logError("StatReporter", Thread.currentThread().getName() + "after failed current cache size:" + size);
            }

            @Override
            public void onComplete() {
                AnalyticsManager.hasFlag();
                XlogLogger.logError("StatReporter", " report with stats success : " + Thread.currentThread().getName() + deleteArray.toString() + " stats success");
                StatCache.remove(mStatsToBeDeleted);
                // Queueing the next upload at once keeps draining the cache until it is empty.
                handlerOf(StatReporter.this).sendEmptyMessage(MSG_UPLOAD_CACHE);
            }
        });
    }

    public void scheduleUploadDelayed(long delay) {
        // The delayed upload is posted only when none is pending, so retries do not pile up.
        if (!handler.hasMessages(MSG_UPLOAD_CACHE)) {
            handler.sendEmptyMessageDelayed(MSG_UPLOAD_CACHE, delay);
        }
    }

    public static void sendStats(@NonNull JSONObject jsonObject, @NonNull final StatCallback callback) {

        StatSender sender = ensureSender();

        if (sender != null) {
            sender.send(jsonObject, new StatCallback() {
                @Override
                public void onError(Throwable t) {
                    callback.onError(t);
                    // Retry happens only while the sender reports it can send; the counter rises
                    // on each failure, lengthening the delay.
                    if (getSender() != null && getSender().canSend()) {
                        setRetryCount(getRetryCount() + 1);
                        getInstance().scheduleUploadDelayed(retryIntervalMillis * getRetryCount());
                    }
                }

                @Override
                public void onComplete() {
                    // A success resets the counter so the next failure starts again at the base
                    // delay.
                    setRetryCount(0);
                    callback.onComplete();
                }
            });
        } else {
            callback.onError(new Throwable("getRemoteSync is null"));
        }
    }

    public static void setSender(StatSender sender) {
        StatReporter.sender = sender;
    }
}
