package app.live.core.events.bullets.comment;

/**
 * Hides the quick comments.
 */
public class HideQuickCommentEvent {
}
