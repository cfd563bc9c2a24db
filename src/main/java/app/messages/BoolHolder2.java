package app.messages;

/**
 * Holds a single boolean that stays publicly writable.
 */
public class BoolHolder2 {
    public boolean flag;

    public BoolHolder2(boolean flag) {
        this.flag = flag;
    }
}
