package messages;

/**
 * The event every activity subscribes to, so each one can register with the event bus.
 */
public class MessageEvent {
}
