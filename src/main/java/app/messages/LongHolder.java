package app.messages;

/**
 * Holds a single long with no range check.
 */
public class LongHolder {
    public long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
