/*
 * Plain holder of a level and visible and enabled flags.
 */
package app.notify3;

public class NotifyConfig {
    public int level;
    public boolean isVisible;
    public boolean isEnabled;
}
