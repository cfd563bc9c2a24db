/*
 * Holds one member id as a long, set by the constructor.
 */
package app.messages;

public class ProfileEditedEvent {
    public long memberId;

    public ProfileEditedEvent(long memberId) {
        this.memberId = memberId;
    }
}
