/*
 * Holds a transfer's start time and byte lengths. A zero start time or a zero current length means
 * the stats are inactive, and start records new values only while they are inactive.
 */
package app.download;

/**
 * Tracks the start time and lengths of a transfer.
 */
public class TransferStats {

    public long startTime;
    public long totalLength;
    public long currentLength;

    public TransferStats() {
        startTime = 0;
        totalLength = 0;
        currentLength = 0;
    }

    public long getCurrentLength() {
        if (currentLength == 0) {
            return 0;
        }
        return currentLength;
    }

    public int getElapsedMillis() {
        if (startTime == 0) {
            return 0;
        }
        // The elapsed milliseconds fit in an int only for spans under about 24.8 days, which is
        // 2^31 ms.
        return (int)(System.currentTimeMillis() - startTime);
    }

    public boolean isActive() {
        return (startTime != 0 && currentLength != 0);
    }

    public void reset() {
        startTime = 0;
        totalLength = 0;
        currentLength = 0;
    }

    // Only takes effect while the stats are not yet active
    public void start(long total, long cur) {
        // start(100, 0) sets the start time but leaves the current length at 0, so the stats stay
        // inactive and the next start call overwrites all three values again.
        if (startTime == 0 || currentLength == 0) {
            startTime = System.currentTimeMillis();
            totalLength = total;
            currentLength = cur;
        }
    }
}
