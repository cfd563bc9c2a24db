/*
 * Process-wide singleton that collects download statistics per request for the video JzvdManager
 * currently shows. onTransferInitializing takes the current URL and video id and stamps a start
 * time. onRequestStart opens a new sample list and records connection data in VideoEvent and
 * CDNRecord. onSpeedUpdate appends up to 50 speed samples. onReset hands the samples to SpeedCache
 * and marks the listener idle. idle, playUrl, cacheUrl and transferStartTime are shared across
 * these callbacks, and only some of the methods that touch them are synchronized.
 */
package cn.jzvd;

import android.os.SystemClock;
import android.text.TextUtils;

import analytics.log.XlogLogger;

import cn.jzvd.cache.CDNRecord;
import cn.jzvd.cache.SpeedCache;
import cn.jzvd.data.NetInternetSpeed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.solvevio.media.logger.VideoEvent;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheListener extends TransferStatsListener {
    /**
     * Created lazily with double-checked locking; volatile makes the fully built object visible to
     * other threads.
     */
    public volatile static VideoCacheListener instance;

    /**
     * True until a transfer initializes, and true again after onReset or stopRecording.
     * reportSlowLoad skips its check while it is set.
     */
    public boolean idle = true;

    public String playUrl;
    public String cacheUrl;
    public volatile List<NetInternetSpeed> speedSamples;
    public long transferStartTime;
    public long videoId;
    public long lastSpeedReportTime;

    public static VideoCacheListener getInstance() {
        if (null == instance) {
            synchronized (VideoCacheListener.class) {
                if (null == instance) {
                    instance = new VideoCacheListener();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void onRequestStart(DataSpec dataSpec, long connectTime, int statusCode) {
        // Replaces the list rather than clearing it, so samples from an earlier request are
        // dropped unless onReset already flushed them.
        speedSamples = new ArrayList<NetInternetSpeed>();
        playUrl = dataSpec.uri.toString();
        cacheUrl = playUrl;
        VideoEvent.getInstance().setConnectTime(connectTime);
        VideoEvent.getInstance().setVideoUrl(playUrl);
        CDNRecord.getInstance().recordConnection(connectTime, statusCode, dataSpec.position);
    }

    @Override
    public void onSpeedUpdate(long timeDeltaSum, int bytesTransferredSum) {
        addSpeedSample(timeDeltaSum, bytesTransferredSum);
        CDNRecord.getInstance().updateTransfer(timeDeltaSum, bytesTransferredSum);

        long now = SystemClock.elapsedRealtime();
        // Samples are kept on every update, but the log line is throttled to once per 1000 ms of
        // elapsed realtime.
        if (now - lastSpeedReportTime < 1000L) {
            return;
        }
        lastSpeedReportTime = now;

        XlogLogger.logInfo("VideoCacheListener",
                "<videodownloadbytes> timeDeltaSum " + timeDeltaSum
                        + " bytesTransferredSum " + bytesTransferredSum);
    }

    @Override
    public synchronized void onReset() {
        flushSpeedSamples();

        idle = true;
        playUrl = null;
        videoId = 0L;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        super.onTransferInitializing(source, dataSpec, isNetwork);
        long now = SystemClock.elapsedRealtime();
        synchronized (this) {
            // Runs before the fields are overwritten, so it judges the previous transfer's start
            // time, idle flag and URLs.
            reportSlowLoad(now);
            fetchCurrentUrl();
            transferStartTime = now;
            idle = false;
            cacheUrl = playUrl;
        }
    }

    /**
     * Marks cacheUrl in SpeedCache only when an earlier transfer began more than 2000 ms ago, was
     * never reset to idle, and both URLs are non-empty. Example: a start at 10,000 checked at
     * 12,500 is marked; checked at 11,500 it is not.
     */
    public final void reportSlowLoad(long now) {
        long transferStart = transferStartTime;
        if (transferStart <= 0L) {
            return;
        }
        if (now - transferStart <= 2000L) {
            return;
        }
        if (idle) {
            return;
        }
        if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(cacheUrl)) {
            return;
        }
        SpeedCache.getInstance().markStart(cacheUrl);
    }

    public final void addSpeedSample(long timeDeltaSum, int bytesTransferredSum) {
        // Capped at 50 samples; later updates are ignored until a new request or a flush. A null
        // list, before any onRequestStart, also drops the sample.
        if (speedSamples == null || speedSamples.size() >= 50) {
            return;
        }
        speedSamples.add(new NetInternetSpeed(timeDeltaSum, bytesTransferredSum));
    }

    public final void flushSpeedSamples() {
        if (speedSamples == null || speedSamples.size() <= 0) {
            return;
        }
        // Filed under playUrl, so this must run before onReset nulls it.
        SpeedCache.getInstance().updateSpeed(playUrl, speedSamples);
        speedSamples.clear();
    }

    public final void clearSpeedSamples() {
        if (null != speedSamples && speedSamples.size() > 0) {
            speedSamples.clear();
        }
    }

    public final void fetchCurrentUrl() {
        // Cleared first, so a missing current player, or one that throws, leaves playUrl null. In
        // that case videoId keeps its old value.
        playUrl = null;
        try {
            JzvdBase jzvdCurrent = JzvdManager.getCurrentJzvd();
            if (jzvdCurrent != null) {
                playUrl = (String) jzvdCurrent.getCurrentUrl();
                videoId = jzvdCurrent.videoId;
            }
        } catch (Exception jex) {
            jex.printStackTrace();
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public List<NetInternetSpeed> getSpeedSamples() {
        return speedSamples;
    }

    public boolean isStalled() {
        // Measured from the last initializing stamp regardless of idle, so it is also true long
        // after a transfer has finished.
        return SystemClock.elapsedRealtime() - transferStartTime > 2000L;
    }

    public void stopRecording() {
        idle = true;
        clearSpeedSamples();
    }
}
