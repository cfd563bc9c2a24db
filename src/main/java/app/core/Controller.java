package app.core;

/**
 * Owns one track of the editor and applies the events sent to it.
 *
 * @param <T> the track it owns
 * @param <B> the player side that builds the track's layers
 */
public abstract class Controller<T, B> {
    public abstract void handleEvent(Event<?> event);

    public abstract B attachTrack(T track);
}
