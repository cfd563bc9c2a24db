/*
 * Seven flags fixed at construction and read straight from public final fields, with no methods or
 * defaults.
 */
package app.checks;

/**
 * The kinds of layers that a track mask makes non-interactive.
 */
public class ImageBadgeInfo {
    public final boolean image;
    public final boolean video;
    public final boolean effect;
    public final boolean text;
    public final boolean audio;
    /**
     * These two flags name tracks rather than layer kinds, so a mask can cover a whole track
     * besides the five kind flags.
     */
    public final boolean mainTrack;
    public final boolean secondaryTrack;

    public ImageBadgeInfo(boolean image, boolean video, boolean effect, boolean text, boolean audio,
                          boolean mainTrack, boolean secondaryTrack) {
        this.image = image;
        this.video = video;
        this.effect = effect;
        this.text = text;
        this.audio = audio;
        this.mainTrack = mainTrack;
        this.secondaryTrack = secondaryTrack;
    }
}
