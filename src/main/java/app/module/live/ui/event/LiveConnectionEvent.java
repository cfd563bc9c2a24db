package app.module.live.ui.event;

/**
 * A message of the room's long connection for the screens.
 */
public class LiveConnectionEvent {
    public Object data;

    public LiveConnectionEvent(Object data) {
        this.data = data;
    }

    public LiveConnectionEvent() {
    }
}
