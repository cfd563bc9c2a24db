package messages;

/**
 * A video in a top comment was asked to play.
 */
public class GodReviewVideoEvent {
}
