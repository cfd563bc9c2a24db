package app.messages;

/**
 * The field is public, so writes bypass the getter.
 */
public class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
