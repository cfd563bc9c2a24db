package timeline2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checks.EditorContext;
import app.checks.TrackEditor;
import app.core.Event;
import android.util.Pair;
import app.core.TrackController;
import app.layer.Layer;
import app.view.ItemView;
import playback.values.ValueDispatcher;
import timeline.Item;
import timeline.JsonUtils;
import timeline.MainTrack;
import timeline.TimelineItem;
import timeline.Transition;

/**
 * Main timeline controller handling <b>MainTrack</b> items and transitions
 * together with their UI views.
 * <p>
 * <b>Consumes:</b> {@link TimelineItemAddEvent}, {@link TimelineItemRemoveEvent},
 * {@link TransitionAddEvent}, {@link TransitionRemoveEvent} and {@link ItemMoveEvent}.
 */
public class TimelineController extends TrackController<MainTrack, TrackEditor> {

    /** Represents the main timeline track. */
    public MainTrack mainTrack;

    /** Stores the graphical views associated with each MainItem. */
    public Map<Item, ItemView> mainItemViews = new HashMap<>();

    /** Shared editor context. */
    public EditorContext ect;

    /** Object responsible for building and modifying the main timeline structure. */
    public TrackEditor mainTrackBuilder;

    public TimelineController(EditorContext ect, TrackEditor mainTrackBuilder) {
        this.ect = ect;
        this.mainTrackBuilder = mainTrackBuilder;
    }

    /**
     * Processes a propagated {@link Event} depending on its nature.
     * <p>
     * For item, transition and move events the corresponding logical operation
     * is executed through {@link TrackEditor}, the {@link MainTrack} lists are
     * updated and the graphical representation is synchronized.
     */
    @Override
    public void handleEvent(Event<?> event) {
        if (event instanceof TimelineItemAddEvent) {
            // Triggered when a new main item should be added
            TimelineItem item = (TimelineItem) ((TimelineItemAddEvent) event).value();

            // The item's own index is the insert position given to the builder.
            Layer mainLayer = mainTrackBuilder.addMainClip(item.index, item);
            ItemView itw = new ItemView(ect, mainLayer);
            mainItemViews.put(item, itw);
            // The item is listed on mainTrack only after its layer and view exist. attachTrack
            // must have set mainTrack first.
            mainTrack.trackItems.add(item);

            itw.bind(item);
        } else if (event instanceof TimelineItemRemoveEvent) {
            // Triggered when an item should be removed
            Item item = ((TimelineItemRemoveEvent) event).value();
            mainTrackBuilder.removeMainClip(item);
            mainTrack.trackItems.remove(item);

            ItemView itw = mainItemViews.remove(item);
            if (itw != null) {
                itw.unbind(item);
            }

            // The timeline handler is cleared by id rather than by instance, so every entry there
            // with this id is affected.
            ect.getPlayerBridge().getTimelineHandler().removeItemsById(item.getItemId());

        } else if (event instanceof TransitionAddEvent) {

            Transition item = ((TransitionAddEvent) event).value();

            Layer mainLayer = mainTrackBuilder.addTransition(item);
            // Transitions get a ValueDispatcher view and share mainItemViews with items, so
            // findItemById and getItemView also return transitions.
            ItemView itw = new ValueDispatcher(ect, mainLayer);
            mainItemViews.put(item, itw);
            mainTrack.transitionItems.add(item);

            itw.bind(item);
        } else if (event instanceof TransitionRemoveEvent) {
            // Triggered when a transition should be removed
            Transition item = ((TransitionRemoveEvent) event).value();
            mainTrackBuilder.clearTransition(item);
            mainTrack.transitionItems.remove(item);


            ItemView itw = mainItemViews.remove(item);
            if (itw != null) {
                itw.unbind(item);
            }
        } else if (event instanceof ItemMoveEvent) {

            ItemMoveEvent mediaEvent = (ItemMoveEvent) event;
            Pair<Item, Integer> item = mediaEvent.value();

            // The index returned by the builder is written back onto the event, so the sender can
            // read it after dispatch.
            int updateIndex = mainTrackBuilder.moveMainClip(item.first, item.second);
            mediaEvent.setNewIndex(updateIndex);

            // The list follows the layers: the item goes to the index its layer was moved to.
            if (updateIndex >= 0 && mainTrack.trackItems.remove(item.first)) {
                mainTrack.trackItems.add(updateIndex, item.first);
            }
        }
    }

    /** Returns the logical item corresponding to a given ID. */
    public Item findItemById(long id) {
        for (Item mainItem : new ArrayList<>(mainItemViews.keySet())) { // evite ConcurrentModificationException
            // Both items and transitions are scanned. If ids collide, the first one in HashMap
            // order wins.
            if (id == mainItem.getItemId())
                return mainItem;
        }
        return null;
    }

    /** Returns the registered view associated with an Item. */
    public ItemView getItemView(Item item) {
        return mainItemViews.get(item);
    }

    /**
     * Must run before any event or restoreTracks, since all of them write into mainTrack.
     */
    public TrackEditor attachTrack(MainTrack trackRef) {
        // Register the selected main track instance
        this.mainTrack = trackRef;
        return mainTrackBuilder;
    }

    /**
     * Restores the entire timeline from serialized JSON information.
     * Rebuilds all TimelineItems and transitions, their layers, their UI views,
     * and registers them in the internal and graphical structure.
     */
    public void restoreTracks(JSONObject trackJson) {
        if (trackJson == null) return;
        // Both keys are optional and handled independently. Items are always restored before
        // transitions.
        if (trackJson.has("track_items")) {
            JSONArray itemsArray = trackJson.optJSONArray("track_items");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemJson = itemsArray.optJSONObject(i);
                Item item = JsonUtils.parseItem(itemJson);
                mainTrack.trackItems.add(item);

                // Entries under track_items must parse to a TimelineItem. A failed cast stops the
                // restore after earlier items have already been added.
                TimelineItem mainItem = (TimelineItem) item;
                Layer mainLayer = mainTrackBuilder.addMainClip(mainItem.index, mainItem);
                ItemView itw = new ItemView(ect, mainLayer);
                mainItemViews.put(mainItem, itw);

                itw.bind(mainItem);
                itw.restore(itemJson);
            }
        }
        if (trackJson.has("transition_items")) {
            JSONArray itemsArray = trackJson.optJSONArray("transition_items");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemJson = itemsArray.optJSONObject(i);
                // Entries under transition_items must parse to a Transition, or this cast throws.
                Transition item = (Transition) JsonUtils.parseItem(itemJson);
                mainTrack.transitionItems.add(item);

                Layer mainLayer = mainTrackBuilder.addTransition(item);
                ItemView itw = new ValueDispatcher(ect, mainLayer);
                mainItemViews.put(item, itw);

                itw.bind(item);
                itw.restore(itemJson);
            }
        }
        // Called whenever trackJson is non-null, even if neither key is present.
        ect.getHandler().postTrackChanged(mainTrack);
    }
}
