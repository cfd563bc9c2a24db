package app.messages;

/**
 * Holds a single long with no range check.
 */
public class LongHolder5 {
    public long value;

    public LongHolder5(long value) {
        this.value = value;
    }
}
