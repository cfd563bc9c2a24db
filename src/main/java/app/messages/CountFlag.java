package app.messages;

/**
 * The fields are public, so the getters do not stop direct writes.
 */
public class CountFlag {
    public int count;
    public boolean enabled;

    public CountFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
