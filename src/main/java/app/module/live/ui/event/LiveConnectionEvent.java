package app.module.live.ui.event;

/**
 * A message of the room's long connection for the screens.
 */
public class LiveConnectionEvent {
    public String data;

    public LiveConnectionEvent(String data) {
        this.data = data;
    }

    public LiveConnectionEvent() {
    }
}
