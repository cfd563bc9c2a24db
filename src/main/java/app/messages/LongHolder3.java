package app.messages;

/**
 * Holds a single long with no range check.
 */
public class LongHolder3 {
    public long value;

    public LongHolder3(long value) {
        this.value = value;
    }
}
