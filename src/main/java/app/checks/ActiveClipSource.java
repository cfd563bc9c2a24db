package app.checks;

import timeline.Item2;

/**
 * Tracks the currently active clip.
 */
public interface ActiveClipSource {
    /** Returns the currently active clip, or null. */
    Item2 getActiveClip();
    /** Sets the active clip by ID and returns it. */
    Item2 setActiveClip(long clipId);
    /** Clears the active clip if any. */
    void clearActiveClip();
}
