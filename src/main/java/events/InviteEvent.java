package events;

/**
 * Posted (EventBus) by the find-friends header when the user taps the row asking for contacts
 * access; the find-friends page answers by asking for the permission and loading the contacts.
 */
public class InviteEvent {
}
