package app.messages;

/**
 * Holds a single boolean that stays publicly writable after construction.
 */
public class BoolHolder {
    public boolean flag;

    public BoolHolder(boolean flag) {
        this.flag = flag;
    }
}
