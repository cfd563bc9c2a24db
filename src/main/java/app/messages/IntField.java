package app.messages;

/**
 * No constructor, so value starts at 0.
 */
public class IntField {
    public int value;
}
