package app.messages;

/**
 * text is stored as given, including null.
 */
public class IdTextRecord {
    public long id;
    public String text;

    public IdTextRecord(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
