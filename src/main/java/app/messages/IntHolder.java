package app.messages;

/**
 * Holds a single int with no range check.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
