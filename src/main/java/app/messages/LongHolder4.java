package app.messages;

/**
 * Holds a single long with no range check.
 */
public class LongHolder4 {
    public long value;

    public LongHolder4(long value) {
        this.value = value;
    }
}
