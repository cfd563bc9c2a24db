package app.messages;

/**
 * No constructor, so both fields start at 0 until assigned.
 */
public class LongIntRecord {
    public long timestamp;
    public int count;
}
