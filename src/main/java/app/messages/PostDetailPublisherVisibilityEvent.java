/*
 * Holds one visibility flag, set by the constructor and publicly writable.
 */
package app.messages;

public class PostDetailPublisherVisibilityEvent {
    public boolean visible;

    public PostDetailPublisherVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
