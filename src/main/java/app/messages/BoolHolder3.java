package app.messages;

/**
 * Holds a single boolean that stays publicly writable.
 */
public class BoolHolder3 {
    public boolean flag;

    public BoolHolder3(boolean flag) {
        this.flag = flag;
    }
}
