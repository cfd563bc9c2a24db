package event;

/**
 * Posted when a post card in a list was tapped and its detail page opened.
 */
public class PostClickEvent {
}
