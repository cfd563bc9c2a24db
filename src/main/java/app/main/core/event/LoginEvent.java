package app.main.core.event;

/**
 * Posted on the event bus when a login finishes: type tells which pending action asked for the
 * login (0 when none).
 */
public class LoginEvent {
    private final int type;

    public LoginEvent() {
        this(0);
    }

    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
