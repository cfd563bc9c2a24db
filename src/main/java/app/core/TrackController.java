package app.core;

import bridge.PlayerBridge;
import command.Command;

/**
 * A controller of one of the bridge's tracks. Events dispatched through it reach the controller
 * they name; commands go to the editor's command queue.
 */
public abstract class TrackController<T, B> extends Controller<T, B> {
    public PlayerBridge bridge;

    public void dispatch(Event<?> event) {
        if (event instanceof Command) {
            if (bridge != null) bridge.context.postCommand((Command<?>) event);
            return;
        }
        Controller<?, ?> target = this;
        if (event instanceof TrackEvent) {
            TrackEvent<?> trackEvent = (TrackEvent<?>) event;
            trackEvent.bridge = bridge;
            Controller<?, ?> named = trackEvent.target();
            if (named != null) target = named;
        }
        target.handleEvent(event);
    }
}
