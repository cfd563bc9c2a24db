/*
 * Holds timing, size, retry and progress values for one named event on one resource. The start
 * time is taken in wall-clock milliseconds at construction.
 */
package app.analytics;

public class ResourceTimer {
    public final String eventName;
    public final long resourceId;
    public final String source;

    public long startTime;   // 开始时间
    public long endTime;     // 结束时间
    public long duration;    // 耗时（毫秒）
    public long totalBytes;
    public long retryCount;
    public long lastEventTime;
    public long lastProgress;

    public ResourceTimer(String eventName, long resourceId, String source) {
        this.eventName = eventName;
        this.resourceId = resourceId;
        this.source = source;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * The duration is the end time minus the construction time, for example 5000 minus 2000 gives
     * 3000. A repeated call moves the end time and recomputes the duration.
     */
    public void markFinished() {
        this.endTime = System.currentTimeMillis();
        this.duration = endTime - startTime;
    }
}
