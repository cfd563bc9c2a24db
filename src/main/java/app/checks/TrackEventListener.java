package app.checks;

import timeline.CanvasSettings;
import timeline.MainTrack;
import timeline.Track;

/**
 * Listener interface for receiving callbacks related to track editing events.
 * <p>
 * Implementations of this interface can respond to changes in the track layout,
 * such as clips being added, removed, inserted, or when the current track state changes.
 */
public interface TrackEventListener {

    /**
     * These callbacks arrive on the main thread. Posts are dropped while no track listener is
     * registered, so register before editing starts. Insert, add and remove arrive under the
     * MSG_SOUND_* codes.
     */
    void onFlagsChanged(CanvasSettings settings);

    /**
     * Called when the current track has changed.
     *
     * @param track The current {@link MainTrack} in use.
     */
    void onTrackChanged(MainTrack track);

    /**
     * Called when a clip is inserted into the track.
     *
     * @param track The updated {@link Track} after insertion.
     */
    void onClipInserted(Track track);

    /**
     * Called when a clip is removed from the track.
     *
     * @param track The updated {@link Track} after removal.
     */
    void onClipRemoved(Track track);

    /**
     * Called when a clip is added to the track.
     *
     * @param track The updated {@link Track} after addition.
     */
    void onClipAdded(Track track);
}
