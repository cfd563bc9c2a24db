package record;

/**
 * A measured speed in KB/s and the SystemClock.elapsedRealtime() at which it was recorded.
 */
public class SpeedRecord {
    public long recordTime;
    public long speed;

    public SpeedRecord(long recordTime, long speed) {
        this.recordTime = recordTime;
        this.speed = speed;
    }
}
