package app.messages;

/**
 * Holds a single int with no range check.
 */
public class IntHolder2 {
    public int value;

    public IntHolder2(int value) {
        this.value = value;
    }
}
