/*
 * Groups the main, secondary, effect and audio tracks of a timeline; only the main track is a
 * MainTrack, which also carries transitions.
 */
package timeline;

import com.google.gson.annotations.SerializedName;

public class Tracks {

    @SerializedName("main_track")
    public MainTrack mainTrack;
    @SerializedName("secondary_track")
    public Track secondaryTrack;
    @SerializedName("effect_track")
    public Track effectTrack;
    @SerializedName("audio_track")
    public Track audioTrack;

    /**
     * Every track and every list starts empty, not null, so callers can add items right away.
     */
    public static Tracks createDefault(){
        Tracks tracks = new Tracks();
        tracks.mainTrack = MainTrack.create2();
        tracks.secondaryTrack = Track.create();
        tracks.effectTrack = Track.create();
        tracks.audioTrack  = Track.create();
        return tracks;
    }
}
