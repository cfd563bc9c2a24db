/*
 * Holds one enabled flag, set by its only constructor.
 */
package app.messages;

public class SwipeBackStateEvent {
    public boolean enabled;

    public SwipeBackStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
