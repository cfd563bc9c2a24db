/*
 * Wraps one mutable long timestamp in an object that can be shared.
 */
package mediastate;

public class TimeHolder {
    public long timestamp;

    public TimeHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
