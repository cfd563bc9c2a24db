/*
 * Keeps the main track's clips in the inherited tracks list and its transitions in a separate map,
 * and layout recomputes every start point and the total duration from that order. Each method that
 * adds, moves or removes a layer or registers or clears a transition calls layout afterwards, so
 * start points are never left stale. Lookups by item id, position or clip search both collections,
 * and seek forwards the position to every transition that spans it.
 */
package app.audio2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.layer.Layer;
import app.layer.TransitionLayer;

/**
 * The main track: its clips play one after another in order, and a transition between two
 * neighbours is drawn across their meeting point.
 */
public class VideoTrackManager extends TrackManager implements ClientIdHelper {
    public Context context;
    /**
     * Keyed by key(prevId, nextId), so the pair's order matters: (a, b) and (b, a) are different
     * entries, and registering the same pair again replaces the map entry.
     */
    public Map<String, TransitionLayer> transitions = new HashMap<>();

    public VideoTrackManager(Context context) {
        this.context = context;
    }

    private static String key(long prevId, long nextId) {
        return prevId + ":" + nextId;
    }

    /**
     * Lays the clips end to end from 0, and each transition across the end of its first clip.
     */
    public void layout() {
        // Example: clips of 3000 and 2000 ms get in points 0 and 3000 and a duration of 5000; a
        // 1000 ms transition from the first clip starts at 0 + 3000 - 500 = 2500.
        long time = 0;
        for (Layer layer : tracks) {
            layer.setInPoint(time);
            time += layer.getDuration();
        }
        duration = time;
        for (TransitionLayer transition : transitions.values()) {
            Layer from = transition.getFromLayer();
            if (from != null) {
                transition.setInPoint(from.getInPoint() + from.getDuration() - transition.getDuration() / 2);
            }
        }
    }

    public void addLayer(int position, Layer layer) {
        layer.setSource(this);
        // A negative position, or one past the end, appends the layer instead of throwing.
        if (position < 0 || position > tracks.size()) {
            tracks.add(layer);
        } else {
            tracks.add(position, layer);
        }
        layout();
    }

    public void removeLayer(Layer layer) {
        // Iterates over a copy of the entries so that removing from the map inside the loop does
        // not break the iteration; every transition touching the layer on either side goes.
        for (Map.Entry<String, TransitionLayer> entry : new ArrayList<>(transitions.entrySet())) {
            TransitionLayer transition = entry.getValue();
            if (transition.getFromLayer() == layer || transition.getToLayer() == layer) {
                transitions.remove(entry.getKey());
                super.removeTrack(transition);
            }
        }
        removeTrack(layer);
        layout();
    }

    /**
     * @return the index the layer ends at
     */
    public int moveLayer(Layer layer, int position) {
        if (!tracks.remove(layer)) return -1;
        // Clamped after the removal, so the range is 0 to the shortened size. Example: with three
        // clips, moving one to position 10 leaves two, so it lands at index 2, the end.
        int index = Math.max(0, Math.min(position, tracks.size()));
        tracks.add(index, layer);
        layout();
        return index;
    }

    public List<Layer> getLayers() {
        return tracks;
    }

    /**
     * The clip or transition layer whose start time is the item id.
     */
    public Layer getLayerAt(long itemId) {
        // Clips are searched before transitions, so a clip wins when both share the item id as
        // start time.
        for (Layer layer : tracks) {
            if (layer.getStartTime() == itemId) return layer;
        }
        for (TransitionLayer transition : transitions.values()) {
            if (transition.getStartTime() == itemId) return transition;
        }
        return null;
    }

    /**
     * The transition that leads into the item's clip, or else the clip's own layer.
     */
    public Layer getLayerByItemId(long itemId) {
        // The reverse of getLayerAt's order: a transition leading into the clip wins over the clip
        // itself.
        for (TransitionLayer transition : transitions.values()) {
            Layer to = transition.getToLayer();
            if (to != null && to.getStartTime() == itemId) return transition;
        }
        return getLayerAt(itemId);
    }

    public List<Layer> getLayersAt(long position) {
        List<Layer> layers = getTracksAt(position);
        for (TransitionLayer transition : transitions.values()) {
            // Both ends are inclusive, so a transition is reported at its first and its last
            // millisecond.
            if (position >= transition.getInPoint() && position <= transition.getEndTime()) {
                layers.add(transition);
            }
        }
        return layers;
    }

    public void seek(long position) {
        seek(position, false);
    }

    @Override
    public void seek(long position, boolean play) {
        super.seek(position, play);
        for (TransitionLayer transition : transitions.values()) {
            if (position >= transition.getInPoint() && position <= transition.getEndTime()) {
                // The second argument is the offset into the transition. Example: in point 2500,
                // seek 2800, offset 300.
                transition.syncPosition(position, position - transition.getInPoint(), play);
            }
        }
    }

    public TransitionLayer findTransition(long prevId, long nextId) {
        return transitions.get(key(prevId, nextId));
    }

    public void registerTransition(TransitionLayer layer, long prevId, long nextId) {
        layer.setSource(this);
        transitions.put(key(prevId, nextId), layer);
        layout();
    }

    public void clearTransition(TransitionLayer layer) {
        for (Map.Entry<String, TransitionLayer> entry : new ArrayList<>(transitions.entrySet())) {
            if (entry.getValue() == layer) {
                transitions.remove(entry.getKey());
            }
        }
        super.removeTrack(layer);
        layout();
    }

    @Override
    public void clearTracks() {
        // Transitions are removed from the base track before the map is cleared, since the map is
        // the only list of them here.
        for (TransitionLayer transition : transitions.values()) {
            super.removeTrack(transition);
        }
        transitions.clear();
        super.clearTracks();
        duration = 0;
    }

    @Override
    public ClipInfo findClip(Layer layer) {
        // Only clips on the main track are found; a transition layer gives null.
        if (layer == null || !tracks.contains(layer)) return null;
        return new ClipInfo(layer.getInPoint(), layer.getInPoint() + layer.getDuration());
    }
}
