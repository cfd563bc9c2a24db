package app.messages;

public class IntLongRecord {
    public int index;
    public long time;

    /**
     * Arguments come as time then index, the reverse of the field order.
     */
    public IntLongRecord(long time, int index) {
        this.index = index;
        this.time = time;
    }
}
