package lib.app.main.event.post;

/**
 * Asks the comment bar to like the post it shows (as a double tap on the post does).
 */
public class ShowLikeEvent {
}
