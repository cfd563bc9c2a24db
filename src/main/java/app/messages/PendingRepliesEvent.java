/*
 * Holds one boolean, hasPending, which only the constructor sets.
 */
package app.messages;

public class PendingRepliesEvent {
    public boolean hasPending;

    public PendingRepliesEvent(boolean hasPending) {
        this.hasPending = hasPending;
    }
}
