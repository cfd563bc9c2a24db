package messages;

/**
 * The posts shown in lists changed and should be drawn again.
 */
public class DataSetChangedEvent {
}
