/*
 * Mutable holder for one boolean, so a flag can be shared and changed by reference.
 */
package app.debug.flags;

public class BooleanFlag {
    public boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }
}
