/*
 * Carries a count and an enabled flag, both set by the constructor, left as public writable
 * fields, and also readable through their getters.
 */
package app.messages;

public class MemberLikedTabEvent {
    public int count;
    public boolean enabled;

    public MemberLikedTabEvent(int count, boolean enabled) {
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
