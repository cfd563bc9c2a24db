package timeline2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checks.EditorContext;
import app.checks.EffectTrackQuery;
import app.core.Event;
import app.core.TrackController;
import app.effect.EffectItemView;
import com.solvevio.sauron.animation.Effect;
import timeline.Item;
import timeline.JsonUtils;
import timeline.Track;

/**
 * Controller for <b>overlay effect tracks</b> in the timeline.
 * <p>
 * It handles {@link OverlayAddEvent} and {@link OverlayRemoveEvent},
 * maintains the mapping between {@link Item} and {@link EffectItemView},
 * and restores the overlay track from a serialized {@link JSONObject}.
 */
public class OverlayTrackController extends TrackController<Track, EffectTrackQuery> {

    /** The overlay {@link Track} to manipulate. */
    public Track track;

    /**
     * Mapping between effect {@link Item} instances and their UI {@link EffectItemView}.
     * Allows fast lookup when adding/removing effects.
     */
    public Map<Item, EffectItemView> overlayItemViews = new HashMap<>();

    /** Shared editor context. */
    public EditorContext ect;

    /** Responsible for all structural modifications applied to overlay effect tracks. */
    public EffectTrackQuery trackBuilder;

    /**
     * Constructs an {@code OverlayTrackController}.
     *
     * @param ect          editor context
     * @param trackBuilder the {@link EffectTrackQuery} corresponding to this track
     */
    public OverlayTrackController(EditorContext ect, EffectTrackQuery trackBuilder) {
        this.ect = ect;
        this.trackBuilder = trackBuilder;
    }

    /**
     * Handles overlay-related events and performs the required logical actions.
     * <p>
     * Supported events:
     * <ul>
     *   <li>{@link OverlayAddEvent} – adds an effect item to the timeline</li>
     *   <li>{@link OverlayRemoveEvent} – removes an existing effect item</li>
     * </ul>
     *
     * @param event the triggered {@link Event}
     */
    @Override
    public void handleEvent(Event<?> event) {

        if (event instanceof OverlayAddEvent) {
            Item item = ((OverlayAddEvent) event).value();
            // The Effect returned by the builder is the layer the new view is built on.
            Effect overlayLayer = trackBuilder.addEffect(item);

            EffectItemView itemView = new EffectItemView(ect, overlayLayer);
            overlayItemViews.put(item, itemView);
            itemView.bind(item);
        } else if (event instanceof OverlayRemoveEvent) {
            Item item = ((OverlayRemoveEvent) event).value();
            // The builder is called first. The view is unbound only if one was registered, so an
            // unknown item does not fail here.
            trackBuilder.removeEffect(item);

            EffectItemView itemView = overlayItemViews.remove(item);
            if (itemView != null) {
                itemView.unbind(item);
            }
        }
    }

    /**
     * Retrieves the {@link EffectItemView} associated with an effect item.
     *
     * @param item logical effect item
     * @return corresponding effect view, or {@code null} if not registered
     */
    public EffectItemView getItemView(Item item) {
        return overlayItemViews.get(item);
    }

    /**
     * Removes all effect items matching a given id.
     *
     * @param trackItemId ID of the items to remove
     */
    public void removeItemsById(long trackItemId) {
        // Matches are collected first and removed in a second pass, because removing from the map
        // while iterating its keySet would throw ConcurrentModificationException.
        List<Item> updatedItems = new ArrayList<>();
        for (Item item : overlayItemViews.keySet()) {
            // Several items may share one id, and all of them are removed, not just the first.
            if (item.getItemId() == trackItemId) {
                updatedItems.add(item);
            }
        }
        for (Item item : updatedItems) {
            trackBuilder.removeEffect(item);
            EffectItemView effectItemView = overlayItemViews.remove(item);
            if (effectItemView != null) {
                effectItemView.unbind(item);
            }
        }
    }

    /**
     * Must run before restoreTracks, which writes into track.trackItems.
     */
    public EffectTrackQuery attachTrack(Track track) {
        this.track = track;
        return trackBuilder;
    }

    /**
     * Restores overlay track items from a serialized JSON object.
     * <p>
     * Expected JSON format:
     * <pre>
     * {
     *     "track_items": [
     *         { ...item data... },
     *         ...
     *     ]
     * }
     * </pre>
     *
     * For each item:
     * <ol>
     *     <li>Recreates the {@link Item} using {@link JsonUtils#parseItem}</li>
     *     <li>Registers it in the overlay {@link Track}</li>
     *     <li>Adds it to the overlay effect layer via {@link EffectTrackQuery#addEffect}</li>
     *     <li>Creates its corresponding {@link EffectItemView}</li>
     *     <li>Restores UI attributes from the JSON</li>
     * </ol>
     * After reconstruction, the editor's handler is notified with the restored track.
     *
     * @param trackJson serialized overlay track information
     */
    public void restoreTracks(JSONObject trackJson) {
        if (trackJson == null) return;
        // Without the track_items key, nothing is restored and postClipAdded is not
        // called.
        if (trackJson.has("track_items")) {
            JSONArray itemsArray = trackJson.optJSONArray("track_items");
            for (int i = 0; i < itemsArray.length(); i++) {
                // A non-object entry yields null, which is handed to parseItem unchanged.
                JSONObject itemJson = itemsArray.optJSONObject(i);
                Item item = JsonUtils.parseItem(itemJson);
                track.trackItems.add(item);

                Effect overlayLayer = trackBuilder.addEffect(item);

                EffectItemView itemView = new EffectItemView(ect, overlayLayer);
                overlayItemViews.put(item, itemView);
                itemView.bind(item);
                // restore runs after bind, so saved view attributes override the bound state.
                itemView.restore(itemJson);
            }
            // Called once after the loop, even for an empty array.
            ect.getHandler().postClipAdded(track);
        }
    }
}
