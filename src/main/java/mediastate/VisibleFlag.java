/*
 * Wraps one mutable visible flag in an object that can be shared.
 */
package mediastate;

public class VisibleFlag {
    public boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
}
