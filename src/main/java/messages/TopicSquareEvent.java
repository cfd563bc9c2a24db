package messages;

/**
 * The topic tab asks to open the topic square.
 */
public class TopicSquareEvent {
}
