package app.checks;

import timeline.Item;

/**
 * Tracks the currently active clip.
 */
public interface ActiveClipSource {
    /** Returns the currently active clip, or null. */
    Item getActiveClip();
    /** Sets the active clip by ID and returns it. */
    Item setActiveClip(long clipId);
    /** Clears the active clip if any. */
    void clearActiveClip();
}
