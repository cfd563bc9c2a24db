package timeline2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checks.AudioTrackEditor;
import app.checks.EditorContext;
import app.core.Event;
import app.core.TrackController;
import app.layer.EffectLayer;
import app.layer.Layer;
import app.text.TextItemView;
import app.text.model.TextModelImpl;
import app.view.ItemView;
import timeline.Item;
import timeline.JsonUtils;
import timeline.TextItem;
import timeline.TimelineItem;
import timeline.Track;
import timeline.ExtendedItem;

/**
 * Controller for the <b>secondary track</b> in the timeline.
 * <p>
 * This class manages the secondary items and effects of the timeline
 * (text items among them). It keeps the UI bindings and the
 * synchronization between:
 * <ul>
 *     <li>The visual representation (ItemView)</li>
 *     <li>The data model (Item)</li>
 *     <li>The track builder (AudioTrackEditor)</li>
 * </ul>
 *
 * <b>Consumes:</b>
 * <ul>
 *     <li>EffectClipAddEvent / EffectClipRemoveEvent</li>
 *     <li>EffectAddEvent / EffectRemoveEvent</li>
 * </ul>
 */
public class EffectTrackController extends TrackController<Track, AudioTrackEditor> {

    /** The logical track structure (secondary track). */
    public Track secondaryTrack;

    /**
     * Association between logical items and their UI views.
     * Ensures that each secondary item has an associated ItemView.
     */
    public Map<Item, ItemView> secondaryItemViews = new HashMap<>();

    /** Shared editor context. */
    public EditorContext ect;

    /** Factory/manager responsible for building secondary timeline elements. */
    public AudioTrackEditor secondaryTrackBuilder;

    public EffectTrackController(EditorContext ect, AudioTrackEditor secondaryTrackBuilder) {
        this.ect = ect;
        this.secondaryTrackBuilder = secondaryTrackBuilder;
    }

    /**
     * Handles the events targeted at this controller.
     * Adds or removes secondary track items and effects and updates the UI.
     */
    @Override
    public void handleEvent(Event<?> event) {

        if (event instanceof EffectClipAddEvent) {
            // A new item is added to the secondary track
            TimelineItem video = (TimelineItem) ((EffectClipAddEvent) event).value();

            // The item is listed on the secondary track before the builder call, so it is already
            // present while addSecondaryClip runs.
            secondaryTrack.trackItems.add(video);

            Layer mediaLayer = secondaryTrackBuilder.addSecondaryClip(video.index, video);
            // For type 4, the item must be a TextItem with a TextModelImpl textInfo, and the layer
            // must be an EffectLayer; each cast throws otherwise. The model is linked to its layer
            // and item before any view binds.
            if (video.getType() == 4) {
                TextItem textItem = (TextItem) video;
                TextModelImpl textInfo = (TextModelImpl) textItem.textInfo;
                textInfo.paintStyle = (EffectLayer) mediaLayer;
                textInfo.renderConfig = textItem;
            }
            ItemView textItemView;
            // Type 4 items get a TextItemView, and every other type gets a plain ItemView.
            if (video.getType() == 4)
                textItemView = new TextItemView(ect, mediaLayer);
            else textItemView = new ItemView(ect, mediaLayer);

            secondaryItemViews.put(video, textItemView);

            textItemView.bind(video);

            // After binding, entries with this id are removed from the timeline handler by id.
            ect.getPlayerBridge().getTimelineHandler().removeItemsById(video.getItemId());
        } else if (event instanceof EffectClipRemoveEvent) {
            // An item is removed from the secondary track
            Item video = ((EffectClipRemoveEvent) event).value();
            secondaryTrackBuilder.removeSecondaryClip(video);
            secondaryTrack.trackItems.remove(video);

            ItemView textItemView = secondaryItemViews.remove(video);
            if (textItemView != null) {
                textItemView.unbind(video);
            }

        } else if (event instanceof EffectAddEvent) {
            // An effect is added to the secondary track
            ExtendedItem effect = ((EffectAddEvent) event).value();
            secondaryTrack.trackItems.add(effect);

            // Effects are always inserted at position 0, whatever their own position data holds.
            Layer mediaLayer = secondaryTrackBuilder.addSecondaryClip(0, effect);

            ItemView textItemView = new ItemView(ect, mediaLayer);

            secondaryItemViews.put(effect, textItemView);

            textItemView.bind(effect);
        } else if (event instanceof EffectRemoveEvent) {
            // An effect is removed from the secondary track
            ExtendedItem effect =  ((EffectRemoveEvent) event).value();

            // The builder is called first, then the list and the map. Unbinding is skipped if no
            // view was registered.
            secondaryTrackBuilder.removeSecondaryClip(effect);
            secondaryTrack.trackItems.remove(effect);
            ItemView textItemView = secondaryItemViews.remove(effect);
            if (textItemView != null) {
                textItemView.unbind(effect);
            }

        }
    }

    /** Finds a secondary item by its id. */
    public Item findItemById(long id) {
        for (Item textItem : new ArrayList<>(secondaryItemViews.keySet())) { // evite ConcurrentModificationException
            // Returns the first match in HashMap order, so with duplicate ids the result is
            // unspecified.
            if (id == textItem.getItemId())
                return textItem;
        }
        return null;
    }

    /** Returns the UI view for a given item. */
    public ItemView getItemView(Item item) {
        return secondaryItemViews.get(item);
    }

    /**
     * Must run before events or restoreTracks, since both write into secondaryTrack.
     */
    public AudioTrackEditor attachTrack(Track track) {
        secondaryTrack = track;
        return secondaryTrackBuilder;
    }

    /**
     * Rebuilds the full secondary track from a JSON descriptor.
     * Reconstructs:
     * <ul>
     *     <li>logical items (Item)</li>
     *     <li>layers (Layer)</li>
     *     <li>UI views (ItemView)</li>
     * </ul>
     * and then notifies the editor's handler with the restored track.
     */
    public void restoreTracks(JSONObject trackJson) {
        if (trackJson == null) return;

        // Without the track_items key, nothing is restored and postClipInserted is not
        // called.
        if (trackJson.has("track_items")) {
            JSONArray itemsArray = trackJson.optJSONArray("track_items");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemJson = itemsArray.optJSONObject(i);
                Item item = JsonUtils.parseItem(itemJson);
                secondaryTrack.trackItems.add(item);

                TimelineItem mainItem = (TimelineItem) item;
                // Every restored entry must be a TimelineItem. Its index is the insert position,
                // as in the add event.
                Layer secondaryLayer = secondaryTrackBuilder.addSecondaryClip(mainItem.index, mainItem);

                // The same type 4 linking as in the add event. It must happen before bind so the
                // text model already points at its layer.
                if (mainItem.getType() == 4) {
                    TextItem textItem = (TextItem) mainItem;
                    TextModelImpl textInfo = (TextModelImpl) textItem.textInfo;
                    textInfo.paintStyle = (EffectLayer) secondaryLayer;
                    textInfo.renderConfig = textItem;
                }

                ItemView textItemView;
                if (mainItem.getType() == 4)
                    textItemView = new TextItemView(ect, secondaryLayer);
                else textItemView = new ItemView(ect, secondaryLayer);

                secondaryItemViews.put(mainItem, textItemView);
                textItemView.bind(mainItem);
                // restore runs after bind, so saved view attributes override the bound state.
                textItemView.restore(itemJson);
            }
            // Called once after the loop, even when the array is empty.
            ect.getHandler().postClipInserted(secondaryTrack);
        }
    }
}
