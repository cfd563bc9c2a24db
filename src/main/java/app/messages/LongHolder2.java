package app.messages;

/**
 * Holds a single long with no range check.
 */
public class LongHolder2 {
    public long value;

    public LongHolder2(long value) {
        this.value = value;
    }
}
