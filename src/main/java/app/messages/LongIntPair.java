package app.messages;

/**
 * Holds an id and a type with no checks.
 */
public class LongIntPair {
    public long id;
    public int type;

    public LongIntPair(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
