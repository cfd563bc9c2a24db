/*
 * Carries a single long, public and settable after construction.
 */
package app.messages;

public class ContentReportedEvent {
    public long value;

    public ContentReportedEvent(long value) {
        this.value = value;
    }
}
