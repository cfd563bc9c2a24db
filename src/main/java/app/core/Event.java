package app.core;

/**
 * Something that happens to the editor's tracks, handed to the controller that owns it.
 *
 * @param <V> the value it carries
 */
public abstract class Event<V> {
    public abstract int getType();

    public abstract V value();
}
