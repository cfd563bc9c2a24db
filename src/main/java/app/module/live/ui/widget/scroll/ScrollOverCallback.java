package app.module.live.ui.widget.scroll;

/**
 * Told when the room pager is pulled past its first or last room.
 */
public interface ScrollOverCallback {
    void onScrollOverTop();

    void onScrollOverBottom();
}
