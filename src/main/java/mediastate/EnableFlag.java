/*
 * Holds one mutable enabled flag so that callers sharing the object see changes.
 */
package mediastate;

public class EnableFlag {
    public boolean enabled;

    public EnableFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
