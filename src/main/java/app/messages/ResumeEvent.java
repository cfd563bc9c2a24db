package app.messages;

/**
 * Posted when a screen comes back to the front; state tells listeners which case it is
 * (0 when not given).
 */
public class ResumeEvent {
    public int state;

    public ResumeEvent() {
    }

    public ResumeEvent(int state) {
        this.state = state;
    }
}
