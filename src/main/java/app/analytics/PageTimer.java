/*
 * Holds timing and transfer counters for one keyed item. The start time is taken in wall-clock
 * milliseconds at construction.
 */
package app.analytics;

public class PageTimer {
    public final String key;
    public final long id;
    public final String source;

    public long startTime;     // 开始时间
    public long endTime;       // 结束时间
    public long duration;      // 耗时（毫秒）
    public long bufferedBytes;
    public long stallCount;
    public long retryCount;

    public PageTimer(String key, long id, String source) {
        this.key = key;
        this.id = id;
        this.source = source;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Sets the end time and derives the duration from the construction time. For example, a start
     * at 1000 and a finish at 1750 give 750. Calling it again moves the end and recomputes from
     * the same start.
     */
    public void markFinished() {
        this.endTime = System.currentTimeMillis();
        this.duration = endTime - startTime;
    }
}
