package messages;

/**
 * Posted with TopicSquareEvent when the topic tab's follow lead is tapped.
 */
public class CommentContentController {
}
