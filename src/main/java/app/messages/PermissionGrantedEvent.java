package app.messages;

/**
 * Posted on the EventBus when the user grants a media permission, so open lists reload.
 */
public class PermissionGrantedEvent {
}
