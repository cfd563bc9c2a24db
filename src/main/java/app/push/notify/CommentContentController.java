package app.push.notify;

import abtest.ABTestManager;

/**
 * Whether a push with a picture is shown at once with the default picture and shown again once its
 * own picture has loaded (the "push_direct_show" A/B switch; off unless the A/B config turns it on).
 */
final class CommentContentController {
    static final CommentContentController instance = new CommentContentController();

    private CommentContentController() {
    }

    boolean isDirectShowEnabled() {
        return ABTestManager.isEnabled("push_direct_show");
    }
}
