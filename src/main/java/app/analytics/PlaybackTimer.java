/*
 * Holds counters for one keyed playback together with its total and expected sizes. Creation and
 * stop times use wall-clock milliseconds. Elapsed playback is accumulated from
 * SystemClock.elapsedRealtime readings held in resumedAt.
 */
package app.analytics;

import android.os.SystemClock;

public class PlaybackTimer {
    public final String key;

    public final long totalBytes;
    public long expectedSize;
    public long createdAt;       // 创建时间（毫秒时间戳）
    public long lastUpdate;      // 最后一次更新时间戳（毫秒）
    public long bufferedMillis;
    public long seekCount;
    public long elapsedMillis;   // 累计时长（毫秒）
    public long resumedAt;
    public long bitrate;

    public PlaybackTimer(String key, long totalBytes, long size) {
        this.key = key;
        this.totalBytes = totalBytes;
        this.expectedSize = size;
        this.createdAt = System.currentTimeMillis();
    }

    public void markStopped(){
        this.lastUpdate = System.currentTimeMillis();
    }

    /**
     * Adds the time since resumedAt to elapsedMillis and then clears resumedAt, so a second call
     * with no new resume adds nothing. resumedAt must hold an elapsedRealtime reading: resumed at
     * 10000 and called at 12500 adds 2500. A resumedAt of 0 means not running.
     */
    public void accumulateElapsed() {
        if (resumedAt > 0) {
            long now = SystemClock.elapsedRealtime();
            elapsedMillis += now - resumedAt;
        }
        resumedAt = 0;
    }
}
