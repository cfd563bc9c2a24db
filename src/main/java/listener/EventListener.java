/*
 * Callback that takes an integer event code and a long extra value.
 */
package listener;

public interface EventListener {
    public void onEvent(int what, long extra);
}
