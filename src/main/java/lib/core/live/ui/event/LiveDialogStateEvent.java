package lib.core.live.ui.event;

/**
 * A room dialog opened or closed.
 */
public class LiveDialogStateEvent {
    public boolean show;

    public LiveDialogStateEvent(boolean show) {
        this.show = show;
    }

    public LiveDialogStateEvent() {
    }
}
