/*
 * Adds per-key sent and received byte totals to four maps, split into Wi-Fi and mobile by
 * NetworkMonitor.isWifi() at the moment of recording. The constructor seeds all four maps from
 * today's stored JSON, which also registers them to be cleared at the day change. After each
 * record, flushIfDue writes every non-empty map through DailyTrafficStore once more than 10
 * seconds have passed or 100 MiB has been added since the last write.
 */
package app.traffic;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.syrovel.NetworkMonitor;

public class TrafficStats {
    public static final long FLUSH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10);

    public static class InstanceHolder {
        public static final TrafficStats INSTANCE = new TrafficStats();
    }

    public static TrafficStats getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public final ConcurrentHashMap<String, Long> wifiTxCounts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> wifiRxCounts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> mobileRxCounts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> mobileTxCounts = new ConcurrentHashMap<>();
    /**
     * Counts bytes in both directions since the last write and is reset there.
     */
    public long bytesSinceFlush = 0;
    /**
     * Starts at construction, so the first write can happen only after 10 seconds unless the byte
     * threshold is reached first.
     */
    public long lastFlushTime = SystemClock.elapsedRealtime();

    public TrafficStats() {
        // These section names must match those used in flushIfDue, or saved totals would not be
        // reloaded.
        DailyTrafficStore.getInstance().loadCounts("wifi_tx", wifiTxCounts);
        DailyTrafficStore.getInstance().loadCounts("wifi_rx", wifiRxCounts);
        DailyTrafficStore.getInstance().loadCounts("mobile_tx", mobileTxCounts);
        DailyTrafficStore.getInstance().loadCounts("mobile_rx", mobileRxCounts);
    }

    public  synchronized void recordTraffic(TrafficRecord metrics) {
        // Negative body lengths count as 0, and header lengths are added as they are. For example,
        // body 234 plus header 120 adds 354 to the sent total.
        addTxBytes(metrics.key, Math.max(0L, metrics.requestBodyLength) + metrics.requestHeaderLength);
        addRxBytes(metrics.key, Math.max(0L, metrics.responseBodyLength) + metrics.responseHeaderLength);
        flushIfDue();
    }

    public synchronized void addRxBytes(String key, long bytes) {
        bytesSinceFlush += bytes;
        // The network type is checked when the record is handed over, not when the bytes actually
        // moved.
        if (NetworkMonitor.isWifi()) {
            // Locks the map itself, the same monitor flushIfDue takes while copying it.
            synchronized (wifiRxCounts) {
                Long count = wifiRxCounts.get(key);
                if (count == null) {
                    wifiRxCounts.put(key, bytes);
                } else {
                    wifiRxCounts.put(key, count + bytes);
                }
            }
        } else {
            synchronized (mobileRxCounts) {
                Long count = mobileRxCounts.get(key);
                if (count == null) {
                    mobileRxCounts.put(key, bytes);
                } else {
                    mobileRxCounts.put(key, count + bytes);
                }
            }
        }
    }

    public synchronized void addTxBytes(String key, long bytes) {
        bytesSinceFlush += bytes;
        if (NetworkMonitor.isWifi()) {
            synchronized (wifiTxCounts) {
                Long count = wifiTxCounts.get(key);
                if (count == null) {
                    wifiTxCounts.put(key, bytes);
                } else {
                    wifiTxCounts.put(key, count + bytes);
                }
            }
        } else {
            synchronized (mobileTxCounts) {
                Long count = mobileTxCounts.get(key);
                if (count == null) {
                    mobileTxCounts.put(key, bytes);
                } else {
                    mobileTxCounts.put(key, count + bytes);
                }
            }
        }
    }

    public final void flushIfDue() {
        // 100 << 20 is 104,857,600 bytes. For example, only 3 seconds after the last write but
        // with 120 MiB added, this still writes.
        if ((SystemClock.elapsedRealtime() - lastFlushTime > FLUSH_INTERVAL_MILLIS) || bytesSinceFlush >= (100 << 20)) {
            // The counters are reset before writing, so a failed write is not retried until the
            // next threshold is reached.
            bytesSinceFlush = 0;
            lastFlushTime = SystemClock.elapsedRealtime();
            TrafficEditor editor = DailyTrafficStore.getInstance().edit();
            synchronized (wifiTxCounts) {
                // Empty maps are skipped, so that section keeps its earlier stored value.
                if (!wifiTxCounts.isEmpty()) {
                    editor.putCounts("wifi_tx", wifiTxCounts);
                }
            }
            synchronized (wifiRxCounts) {
                if (!wifiRxCounts.isEmpty()) {
                    editor.putCounts("wifi_rx", wifiRxCounts);
                }
            }
            synchronized (mobileTxCounts) {
                if (!mobileTxCounts.isEmpty()) {
                    editor.putCounts("mobile_tx", mobileTxCounts);
                }
            }
            synchronized (mobileRxCounts) {
                if (!mobileRxCounts.isEmpty()) {
                    editor.putCounts("mobile_rx", mobileRxCounts);
                }
            }
            // Rewrites the whole day's file, including sections not refreshed in this pass.
            editor.apply();
        }
    }


}
