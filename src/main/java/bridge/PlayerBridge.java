/*
 * Builds one timeline player and four track controllers around an editor context, and gives every
 * controller a back-reference to this bridge. Callers go through the bridge to find the view of
 * any item, to swap all tracks at once, or to restore tracks from saved JSON. Each controller
 * keeps its own map from items to bound views, and resetTracks empties all four maps before
 * handing over the new tracks.
 */
package bridge;

import org.json.JSONObject;

import app.checks.EditorContext;
import app.checks.TimelinePlayer;
import app.view.ItemView;
import timeline.Item;
import timeline.Tracks;
import timeline2.ClipTrackController;
import timeline2.EffectTrackController;
import timeline2.OverlayTrackController;
import timeline2.TimelineController;

/**
 * Joins the editor's player to the controllers of its four tracks: the main track (timeline), the
 * secondary track (effect track), the audio track (clip track) and the effect overlays (timeline
 * handler).
 */
public class PlayerBridge {
    public EditorContext context;
    public TimelinePlayer player;
    public TimelineController timelineController;
    public EffectTrackController effectTrack;
    public ClipTrackController clipTrack;
    public OverlayTrackController timelineHandler;

    /**
     * Every controller is built with the same player instance, and each is then pointed back at
     * this bridge.
     */
    public PlayerBridge(EditorContext context) {
        this.context = context;
        player = new TimelinePlayer(context);
        timelineController = new TimelineController(context, player);
        effectTrack = new EffectTrackController(context, player);
        clipTrack = new ClipTrackController(context, player);
        timelineHandler = new OverlayTrackController(context, player);
        timelineController.bridge = this;
        effectTrack.bridge = this;
        clipTrack.bridge = this;
        timelineHandler.bridge = this;
    }

    public TimelinePlayer getPlayer() {
        return player;
    }

    public TimelineController getTimelineController() {
        return timelineController;
    }

    public EffectTrackController getEffectTrack() {
        return effectTrack;
    }

    public ClipTrackController getClipTrack() {
        return clipTrack;
    }

    public OverlayTrackController getTimelineHandler() {
        return timelineHandler;
    }

    /**
     * The view bound to an item, whichever track holds it.
     */
    public ItemView findItemView(Item item) {
        // The tracks are searched in a fixed order: main, effect, clip, then overlay. The first
        // controller that knows the item wins, and null comes back when none does.
        if (item == null) return null;
        ItemView view = timelineController.getItemView(item);
        if (view == null) view = effectTrack.getItemView(item);
        if (view == null) view = clipTrack.getItemView(item);
        if (view == null) view = timelineHandler.getItemView(item);
        return view;
    }

    /**
     * Gives each controller its track, empty or not, after dropping the items of the previous ones.
     */
    public void resetTracks(Tracks tracks) {
        // Each map's keys are copied first because the loop removes entries from that same map,
        // and removing while iterating the live key set would throw
        // ConcurrentModificationException. Transitions on the main track are cleared from the
        // player as transitions, and other items as main clips.
        for (Item item : new java.util.ArrayList<>(timelineController.mainItemViews.keySet())) {
            if (item instanceof timeline.Transition) {
                player.clearTransition((timeline.Transition) item);
            } else {
                player.removeMainClip(item);
            }
            // remove returns the view that was bound to the item, and that view is then unbound
            // from it.
            timelineController.mainItemViews.remove(item).unbind(item);
        }
        for (Item item : new java.util.ArrayList<>(effectTrack.secondaryItemViews.keySet())) {
            player.removeSecondaryClip(item);
            effectTrack.secondaryItemViews.remove(item).unbind(item);
        }
        for (Item item : new java.util.ArrayList<>(clipTrack.audioClipItemViews.keySet())) {
            player.removeAudioClip(item);
            clipTrack.audioClipItemViews.remove(item).unbind(item);
        }
        for (Item item : new java.util.ArrayList<>(timelineHandler.overlayItemViews.keySet())) {
            player.removeEffect(item);
            timelineHandler.overlayItemViews.remove(item).unbind(item);
        }
        // Tracks are attached only after all four maps are emptied. The overlay controller takes
        // tracks.effectTrack, while the effect-track controller takes tracks.secondaryTrack.
        timelineController.attachTrack(tracks.mainTrack);
        effectTrack.attachTrack(tracks.secondaryTrack);
        clipTrack.attachTrack(tracks.audioTrack);
        timelineHandler.attachTrack(tracks.effectTrack);
    }

    /**
     * Puts back the tracks of a saved timeline: {"time_line": {"main_track", "secondary_track",
     * "audio_track", "effect_track"}}.
     */
    public void restoreState(JSONObject state) {
        // A null state, or one without time_line, changes nothing. A missing sub-key reaches its
        // controller as null, because optJSONObject returns null rather than throwing.
        JSONObject timeline = state == null ? null : state.optJSONObject("time_line");
        if (timeline == null) return;
        timelineController.restoreTracks(timeline.optJSONObject("main_track"));
        effectTrack.restoreTracks(timeline.optJSONObject("secondary_track"));
        clipTrack.restoreTracks(timeline.optJSONObject("audio_track"));
        timelineHandler.restoreTracks(timeline.optJSONObject("effect_track"));
    }
}
