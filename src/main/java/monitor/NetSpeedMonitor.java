/*
 * start creates one background HandlerThread and posts sample, which reads the total
 * received-bytes counter, reports the difference from the last reading and reposts itself every
 * INTERVAL_MS; calling start again does nothing once handler is set.
 */
package monitor;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Measures the device's download speed once a second from the received-bytes counter and hands
 * each measure (bytes per second) to its listener.
 */
public class NetSpeedMonitor {

    public interface SpeedListener {
        default void onSpeed(long bytesPerSecond) {
        }
    }

    private static final NetSpeedMonitor INSTANCE = new NetSpeedMonitor();
    private static final long INTERVAL_MS = 1000L;

    private Handler handler;
    private volatile SpeedListener speedListener;
    /**
     * -1 means no reading yet, so the first sample only sets the baseline.
     */
    private long lastRxBytes = -1;

    public static NetSpeedMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("NetSpeedMonitor");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this::sample);
    }

    public void setSpeedListener(SpeedListener speedListener) {
        this.speedListener = speedListener;
    }

    private void sample() {
        long rxBytes = TrafficStats.getTotalRxBytes();
        // An unsupported counter or a drop below the last count skips the report; either value
        // still becomes the new baseline.
        if (rxBytes != TrafficStats.UNSUPPORTED && lastRxBytes >= 0 && rxBytes >= lastRxBytes) {
            // Example: 5,000,000 then 5,250,000 bytes gives 250,000 per second.
            long bytesPerSecond = (rxBytes - lastRxBytes) * 1000L / INTERVAL_MS;
            SpeedListener listener = speedListener;
            if (listener != null) {
                listener.onSpeed(bytesPerSecond);
            }
        }
        lastRxBytes = rxBytes;
        handler.postDelayed(this::sample, INTERVAL_MS);
    }
}
