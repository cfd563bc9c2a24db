/*
 * Holds per-activity foreground bookkeeping: an id, a source name, a creation wall time, and a
 * running total in milliseconds that timer stops and merges add to.
 */
package stat.foreground;

public class ActivityRecord {
    public final int activityId;

    public String sourceName;
    public long createTime;

    public long accumulatedDuration;
    public long startTime;

    /**
     * Defaults to 1, and ActivityStack.popAndMerge only merges a record whose state is 2.
     */
    public int state = 1;

    public boolean flushed = false;


    public ActivityRecord() {
        this(0);
    }

    public ActivityRecord(int id) {
        activityId = id;
        createTime = System.currentTimeMillis();
    }


    public void addDuration(long duration) {
        accumulatedDuration += duration;
    }


    public void startTimer() {
        this.startTime = System.nanoTime();
    }

    /**
     * stopTimer
     * 重要逻辑：：累加时间片数
     */
    public void stopTimer() {
        // A startTime of 0 means no timer is running, so a stop without a start adds nothing.
        if (startTime > 0) {
            long curTime = System.nanoTime();
            long foreground = curTime - startTime;
            // Nanoseconds become whole milliseconds by integer division, so 2,500,000 ns adds 2 ms
            // and the remainder is lost.
            accumulatedDuration += foreground / 1000000;
        }
        // Resetting makes a second stop a no-op until startTimer runs again.
        startTime = 0;
    }

    public long getDuration() {
        return accumulatedDuration;
    }

    public int getActivityId() {
        return activityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
