package app.messages;

public class NullableLongRecord {
    /**
     * id is boxed and may be null, unlike count.
     */
    public Long id;
    public int count;

    public NullableLongRecord(Long id, int count) {
        this.id = id;
        this.count = count;
    }
}
