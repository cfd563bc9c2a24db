package app.messages;

public class TitledRecord {

    public String title;

    public long startTime;

    public long endTime;

    public String subtitle;


    /**
     * postId is stored in startTime and commentId in endTime.
     */
    public TitledRecord(String title, String subtitle, long postId, long commentId) {
        this.title = title;
        this.startTime = postId;
        this.endTime = commentId;
        this.subtitle = subtitle;
    }
}
