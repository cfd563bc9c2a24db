package app.main.core.event;

/**
 * A post was added to or removed from the favourites.
 */
public class CollectionChangedEvent {
    public long postId;
    public boolean favored;
}
