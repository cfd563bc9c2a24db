package app.messages;

/**
 * The id of the post or comment it concerns.
 */
public class ReportOperationEvent {
    public long value;

    public ReportOperationEvent(long value) {
        this.value = value;
    }
}
