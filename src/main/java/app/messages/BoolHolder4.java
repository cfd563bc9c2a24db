package app.messages;

/**
 * Holds a single boolean that stays publicly writable.
 */
public class BoolHolder4 {
    public boolean flag;

    public BoolHolder4(boolean flag) {
        this.flag = flag;
    }
}
