package app.core;

import bridge.PlayerBridge;

/**
 * An event that names the track controller it is meant for; the bridge it is dispatched through
 * gives the controllers.
 *
 * @param <V> the value it carries
 */
public abstract class TrackEvent<V> extends Event<V> {
    public PlayerBridge bridge;

    public abstract Controller<?, ?> target();

    public Controller<?, ?> timelineController() {
        return bridge == null ? null : bridge.getTimelineController();
    }

    public Controller<?, ?> clipController() {
        return bridge == null ? null : bridge.getClipTrack();
    }

    public Controller<?, ?> effectController() {
        return bridge == null ? null : bridge.getEffectTrack();
    }

    public Controller<?, ?> overlayController() {
        return bridge == null ? null : bridge.getTimelineHandler();
    }
}
