/*
 * Each test builds an editor context on the Robolectric application with a new scene and an empty
 * saved state, then takes the timeline controller and the player from its player bridge. Events
 * are dispatched to the controller, and their effect is read back from the player's main track
 * layers, from the effect track, or from listeners added to the editor.
 */
package timeline2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;

import com.solvevio.sauron.graphics.layer.Scene;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.checks.ClipTransformListener;
import app.checks.EditorContext;
import app.checks.TimelinePlayer;
import app.checks.TypeChecks;
import app.gesture.Transform;
import app.layer.EffectLayer;
import app.text.model.TextModelImpl;
import app.text.model.TextStyleBuilder;
import app.text.model.TextStyleImpl;
import timeline.Item;
import timeline.ItemFactory;
import timeline.JsonUtils;

/**
 * The editor's main track: its clips play one after another in the order the user gives them,
 * and the timeline lasts as long as they do together; a text restored on the secondary track
 * keeps its saved bounds; every clip listener hears the clip the user leaves; a picture clip is an
 * image item; a copied text style keeps its opacity and clip background.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineControllerTest {
    /**
     * Built anew before each test, so no test sees another's clips.
     */
    private EditorContext editor;
    private TimelineController timeline;
    private TimelinePlayer player;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        editor = new EditorContext(app);
        editor.attachScene(new Scene(app));
        // An empty JSON object as saved state, so each test starts without restored items.
        editor.restoreState(new JSONObject());
        timeline = editor.getPlayerBridge().getTimelineController();
        player = editor.getPlayerBridge().getPlayer();
    }

    /**
     * A picture clip of the given duration in ms, made through createVideo;
     * aPictureClipIsAnImageItemAndASoundIsNot checks that it counts as an image item.
     */
    private Item image(String name, int index, int duration) {
        return ItemFactory.createVideo(Uri.parse("file:///sdcard/" + name), "/sdcard/" + name, index, null, duration, 0);
    }

    @Test
    public void clipsPlayEndToEndInTheUsersOrder() {
        Item first = image("a.png", 0, 2000);
        Item second = image("b.png", 1, 3000);
        timeline.dispatch(new TimelineItemAddEvent(first));
        timeline.dispatch(new TimelineItemAddEvent(second));

        // 2000 + 3000 = 5000, and the second clip starts where the first ends, at 2000.
        assertEquals(5000, player.getDuration());
        assertEquals(0, player.mainTrack.getLayerAt(first.getItemId()).getInPoint());
        assertEquals(2000, player.mainTrack.getLayerAt(second.getItemId()).getInPoint());

        // Moving the second clip to index 0 puts it first: it starts at 0 and the first then
        // starts at its end, 3000.
        ItemMoveEvent move = new ItemMoveEvent();
        move.trackItem = second;
        move.index = 0;
        timeline.dispatch(move);
        // The controller writes the index it used back into the event.
        assertEquals(0, move.updateIndex);
        assertEquals(0, player.mainTrack.getLayerAt(second.getItemId()).getInPoint());
        assertEquals(3000, player.mainTrack.getLayerAt(first.getItemId()).getInPoint());
        assertEquals(Arrays.asList(second, first), timeline.mainTrack.trackItems);

        // With the second clip gone, the first slides back to 0 and the timeline lasts only its
        // 2000.
        timeline.dispatch(new TimelineItemRemoveEvent(second));
        assertNull(player.mainTrack.getLayerAt(second.getItemId()));
        assertEquals(0, player.mainTrack.getLayerAt(first.getItemId()).getInPoint());
        assertEquals(2000, player.getDuration());
    }

    @Test
    public void aRestoredTextKeepsItsSavedBounds() throws Exception {
        TextModelImpl model = new TextModelImpl();
        model.text = "hello";
        model.scaleBounds = new Rect(10, 20, 110, 60);
        Item text = ItemFactory.createText(model, 2000, 0);
        JSONObject textJson = new JSONObject();
        // The text item is written to JSON and wrapped as time_line.secondary_track.track_items,
        // the shape restoreState is given here.
        JsonUtils.writeJson(text, textJson);
        JSONObject secondary = new JSONObject().put("track_items", new JSONArray().put(textJson));
        editor.restoreState(new JSONObject().put("time_line", new JSONObject().put("secondary_track", secondary)));

        EffectTrackController effects = editor.getPlayerBridge().getEffectTrack();
        Item restored = effects.findItemById(text.getItemId());
        // The layer is reached through the restored item's view on the effect track.
        EffectLayer layer = (EffectLayer) effects.getItemView(restored).getLayer();
        assertEquals(new Rect(10, 20, 110, 60), layer.clipBounds);
    }

    @Test
    public void everyClipListenerHearsThePreviousClipLeave() {
        Item first = image("a.png", 0, 2000);
        Item second = image("b.png", 1, 3000);
        timeline.dispatch(new TimelineItemAddEvent(first));
        timeline.dispatch(new TimelineItemAddEvent(second));
        List<Item> leftA = new ArrayList<>();
        List<Item> leftB = new ArrayList<>();
        editor.addClipListener(deactivations(leftA));
        editor.addClipListener(deactivations(leftB));

        // Matrices are posted for the first clip, then the second; making the second active should
        // make both listeners hear the first one leave.
        editor.getHandler().postClipMatrix(first.getItemId(), new Matrix(), new RectF());
        editor.getHandler().postClipMatrix(second.getItemId(), new Matrix(), new RectF());
        // Posted work runs only once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(first), leftA);
        assertEquals(Collections.singletonList(first), leftB);
    }

    /**
     * A listener that records only the clips deactivated, ignoring matrix changes and moves.
     */
    private static ClipTransformListener deactivations(List<Item> left) {
        return new ClipTransformListener() {
            @Override
            public void onClipMatrixChanged(Item item, Matrix matrix, RectF src) {
            }

            @Override
            public void onClipDeactivated(Item item) {
                left.add(item);
            }

            @Override
            public void onClipMove(Item item, Transform transform, RectF src) {
            }
        };
    }

    @Test
    public void aPictureClipIsAnImageItemAndASoundIsNot() {
        assertTrue(TypeChecks.isImageItem(image("a.png", 0, 2000)));
        assertFalse(TypeChecks.isImageItem(ItemFactory.createSound(Uri.parse("file:///sdcard/a.mp3"),
                Uri.parse("file:///sdcard/a.wav"), 2000, 0, 0)));
    }

    @Test
    public void aCopiedTextStyleKeepsItsOpacityAndClipBackground() {
        TextStyleImpl style = new TextStyleImpl();
        style.alpha = 0.5f;
        style.clipBackgroundColor = Color.RED;
        // The copy must equal the original, so opacity and clip background must survive the copy.
        assertEquals(style, TextStyleBuilder.create().copyOf(style));
    }
}
