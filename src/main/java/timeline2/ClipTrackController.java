package timeline2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checks.ClipTrackOps;
import app.checks.EditorContext;
import app.core.Event;
import app.core.TrackController;
import app.layer.Layer;
import app.view.ItemView;
import timeline.Item;
import timeline.JsonUtils;
import timeline.TimelineItem;
import timeline.Track;

/**
 * Controller for a single <b>clip track</b> in the timeline.
 * <p>
 * Handles {@link ClipAddEvent} and {@link ClipRemoveEvent}, keeps an
 * {@link ItemView} for every item on the track, and restores the track
 * from a serialized {@link JSONObject} snapshot.
 */
public class ClipTrackController extends TrackController<Track, ClipTrackOps> {

    /** The {@link Track} instance managed by this controller. */
    public Track track;

    /**
     * Mapping from {@link Item} to its corresponding UI {@link ItemView}.
     * <p>
     * This allows fast lookup of visual representations when items are added or removed.
     */
    public Map<Item, ItemView> audioClipItemViews = new HashMap<>();

    /** Shared context / service bundle for this editor instance. */
    public EditorContext ect;

    /** Track builder responsible for structural modifications of this track. */
    public ClipTrackOps trackBuilder;

    /**
     * Creates a new {@code ClipTrackController}
     *
     * @param ect          the editor context
     * @param trackBuilder the corresponding track builder
     */
    public ClipTrackController(EditorContext ect, ClipTrackOps trackBuilder) {
        this.ect = ect;
        this.trackBuilder = trackBuilder;
    }

    /**
     * Handles incoming events and performs the corresponding logical operations.
     * <p>
     * Supported events:
     * <ul>
     *   <li>{@link ClipAddEvent} – adds a new {@link Item}</li>
     *   <li>{@link ClipRemoveEvent} – removes an existing {@link Item}</li>
     * </ul>
     * <p>
     * Each event is applied to:
     * <ul>
     *   <li>the track builder ({@link ClipTrackOps}), which provides the {@link Layer}</li>
     *   <li>the UI representation ({@link ItemView})</li>
     * </ul>
     */
    @Override
    public void handleEvent(Event<?> event) {

        if (event instanceof ClipAddEvent) {
            // Only a TimelineItem is accepted here, or the cast throws. Its index field is the
            // position handed to addAudioClip.
            TimelineItem audio = (TimelineItem) ((ClipAddEvent) event).value();
            Layer mediaLayer = trackBuilder.addAudioClip(audio.index, audio);
            ItemView itemView = new ItemView(ect, mediaLayer);
            // If an equal item is already present, the map entry is replaced and the earlier view
            // is not unbound.
            audioClipItemViews.put(audio, itemView);
            itemView.bind(audio);
        } else if (event instanceof ClipRemoveEvent) {
            Item audio = ((ClipRemoveEvent) event).value();
            // The builder is called first. The view is unbound only if one was registered, so
            // removing an unknown item does not fail here.
            trackBuilder.removeAudioClip(audio);

            ItemView itemView = audioClipItemViews.remove(audio);
            if (itemView != null) {
                itemView.unbind(audio);
            }

        }
    }

    /**
     * Searches for an item by its id
     *
     * @param id the id searched
     * @return The {@link Item} found or {@code null} if not found
     */
    public Item findItemById(long id) {
        // Make copy to avoid ConcurrentModificationException if map is modified during iteration
        for (Item item : new ArrayList<>(audioClipItemViews.keySet())) {
            // Returns the first match. HashMap iteration order is unspecified, so if two items
            // share an id, either may be returned.
            if (id == item.getItemId())
                return item;
        }
        return null;
    }

    /**
     * Retrieves the UI {@link ItemView} associated with a given {@link Item}.
     *
     * @param audio the logical item
     * @return corresponding {@link ItemView}, or {@code null} if unknown
     */
    public ItemView getItemView(Item audio) {
        return audioClipItemViews.get(audio);
    }

    /**
     * Must run before restoreTracks, which writes into track.trackItems.
     */
    public ClipTrackOps attachTrack(Track track) {
        this.track = track;
        return trackBuilder;
    }

    /**
     * Restores the track state from a saved JSON representation.
     * <p>
     * The JSON structure currently supports:
     * <pre>
     * {
     *   "track_items": [ {json}, {json}, ... ]
     * }
     * </pre>
     * <p>
     * For each serialized {@link Item}, the method:
     * <ol>
     *     <li>Reconstructs the {@link Item} instance using {@link JsonUtils}</li>
     *     <li>Registers the item in the {@link Track} object</li>
     *     <li>Recreates the associated {@link ItemView} and binds it</li>
     *     <li>Restores the view attributes from JSON</li>
     * </ol>
     * Finally, the editor's handler is notified with the restored track.
     *
     * @param trackJson serialized track JSON object
     */
    public void restoreTracks(JSONObject trackJson) {
        if (trackJson == null) return;
        // With no track_items key nothing is restored and the handler is not notified, the same as
        // for a null trackJson.
        if (trackJson.has("track_items")) {
            JSONArray itemsArray = trackJson.optJSONArray("track_items");
            for (int i = 0; i < itemsArray.length(); i++) {
                // A non-object entry yields null here, and that null is passed on to parseItem.
                JSONObject itemJson = itemsArray.optJSONObject(i);
                Item item = JsonUtils.parseItem(itemJson);
                track.trackItems.add(item);

                // Every restored entry must parse to a TimelineItem. A failed cast stops the loop,
                // and items restored before it stay on the track.
                TimelineItem audio = (TimelineItem) item;
                Layer audioLayer = trackBuilder.addAudioClip(audio.index, audio);
                ItemView itemView = new ItemView(ect, audioLayer);
                audioClipItemViews.put(audio, itemView);
                itemView.bind(audio);
                // restore runs after bind, so saved view attributes are applied on top of the
                // freshly bound state.
                itemView.restore(itemJson);
            }
            // Called once after the loop, even when the array is empty.
            ect.getHandler().postClipAdded(track);
        }

    }
}
