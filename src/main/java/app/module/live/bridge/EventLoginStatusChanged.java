package app.module.live.bridge;

/**
 * The member signed in or out.
 */
public class EventLoginStatusChanged {
    public boolean login;

    public EventLoginStatusChanged(boolean login) {
        this.login = login;
    }

    public EventLoginStatusChanged() {
    }
}
