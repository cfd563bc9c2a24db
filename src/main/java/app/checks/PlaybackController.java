package app.checks;

/**
 * Toggles single clips and applies track masks.
 */
public interface PlaybackController {
    /**
     * TimelinePlayer uses this value as a clip id and looks it up across all tracks.
     */
    void setClipEnabledAt(long time, boolean enabled);
    void applyTrackMask(int mask);
}
