/*
 * Turns ExoPlayer transfer callbacks into batched throughput reports for subclasses. Bytes and
 * timing are measured only for TimedDataSource sources. onTransferStart zeroes the counters and
 * posts onRequestStart with the connect time and status code. onBytesTransferred adds up time
 * deltas and bytes and flushes them through the shared handler. onTransferEnd, for a
 * SignedOkHttpDataSource only, posts onReset. The counters are plain fields shared by these
 * callbacks, so a start must come before the byte callbacks for a batch to begin from a fresh
 * baseline.
 */
package cn.jzvd;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import cn.jzvd.cache.CDNRecord;
import cn.jzvd.cache.TimedDataSource;

import com.google.android.exoplayer2.ext.okhttp.SignedOkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract class TransferStatsListener implements TransferListener {

    /**
     * The handler is built without an explicit looper, so it delivers on the looper of the thread
     * that first loads this class, and the three abstract callbacks run there. Message 101 carries
     * the scaled time sum in arg1, the byte sum in arg2 and the listener in obj.
     */
    public static final Handler mainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            TransferStatsListener listener = (TransferStatsListener) message.obj;
            if (message.what == 101) {
                long timeDeltasSum = message.arg1;
                int bytesTransferredSum = message.arg2;
                listener.onSpeedUpdate(timeDeltasSum, bytesTransferredSum);
            }
            return true;
        }
    });
    public long lastReportTime;
    public int bytesTransferredSum;
    public int timeDeltasSum;

    abstract public void onRequestStart(DataSpec dataSpec, long connectTime, int statusCode);
    abstract public void onSpeedUpdate(long timeDeltaSum, int bytesTransferredSum);
    abstract public void onReset();

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, final int bytesTransferred) {
        if (!(source instanceof TimedDataSource)) {
            return;
        }

        TimedDataSource timedDataSource = (TimedDataSource) source;
        long now = SystemClock.uptimeMillis();
        long timeDeltaTotal = timedDataSource.getLastTransferTimeDelta();

        // The sum is taken as a long before narrowing, so the overflow test below sees the true
        // total even when timeDeltasSum cannot hold it.
        long timeSum = timeDeltasSum + timeDeltaTotal;
        timeDeltasSum = (int) timeSum;
        bytesTransferredSum += bytesTransferred;

        // Flushes at most about once every 200 ms of uptime, or at once when the sum no longer
        // fits in an int. Example: sums of 150,000,000 and 40,960 bytes send arg1 = 150 and arg2 =
        // 40960, and then all counters restart.
        if (now - lastReportTime > 200 || timeSum > Integer.MAX_VALUE) {
            Handler handler = mainHandler;
            handler.sendMessage(handler.obtainMessage(101,
                    (int) (timeSum / 1000000), bytesTransferredSum, this));
            timeDeltasSum = 0;
            bytesTransferredSum = 0;
            lastReportTime = now;
        }
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!(source instanceof SignedOkHttpDataSource)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onReset();
            }
        });
        XlogLogger.logInfo("VideoTransferListener", "<onTransferEnd>");
    }

    @Override
    public void onTransferStart(DataSource source, final DataSpec dataSpec, boolean isNetwork) {

        if (!(source instanceof TimedDataSource)) {
            return;
        }

        // A new transfer starts a fresh batch, so unreported bytes from the previous request are
        // dropped, not merged.
        timeDeltasSum = 0;
        bytesTransferredSum = 0;
        lastReportTime = SystemClock.uptimeMillis();

        TimedDataSource timedDataSource = (TimedDataSource) source;
        final long connectTime = timedDataSource.getLastConnectTime();
        final int statusCode = timedDataSource.getLastStatusCode();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onRequestStart(dataSpec, connectTime, statusCode);
            }
        });
        XlogLogger.logInfo("VideoTransferListener",
                "<onTransferStart>" + " connectTime " + connectTime + " statusCode " + statusCode);

        String playUrl = dataSpec.uri.toString();
        boolean isSegmented = timedDataSource.isSegmented();
        boolean isPreloaded = timedDataSource.isPreloaded();
        // Records the URL with the source's segmented and preloaded flags in the CDNRecord
        // singleton, replacing any earlier entry.
        CDNRecord.getInstance().setQuicInfo(playUrl, isSegmented, isPreloaded);
        ErrorLogger.d("onTransferStart：" + isSegmented + "   " + isPreloaded);
    }
}
