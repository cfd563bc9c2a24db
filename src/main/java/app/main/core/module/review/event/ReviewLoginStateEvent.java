package app.main.core.module.review.event;

/**
 * The user logged in (true) or out on a page with comments.
 */
public class ReviewLoginStateEvent {
    public final boolean login;

    public ReviewLoginStateEvent(boolean login) {
        this.login = login;
    }
}
