package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Watching a room: a member opens a live room, sees its anchor, their own join line and the
 * anchor's wishes, whose progress moves as a wished gift comes, and sends a chat line that comes
 * back to the room through its long connection; the input closes once the line is sent. The chat's
 * guide rows say hi to the anchor through the comment input and share the room. When the anchor
 * ends the live the room shows its end view.
 */
@RunWith(RobolectricTestRunner.class)
// the chat's guide rows are timed on the looper's clock and check the time passed on the system
// clock, which Robolectric keeps in step with the looper in the classes it instruments
@Config(instrumentedPackages = {"cn.galbelor.live.ui.bullets.viewmodel", "app.module.live.ui.control"})
public class LivePlayJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void opensRoomAndSendsABullet() throws Exception {
        LiveTestSupport.login(Store.addMember("Viewer", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        String anchor = Store.members.get(room.mid).get("name").getAsString();
        long heat = room.heat;
        // the anchor wishes for ten Hearts, which the room's wish banner shows
        LiveTestSupport.post(server.port(), room.mid, "/activity/wishwall_status_update",
                "{\"session_id\":" + room.sid + ",\"configs\":[{\"gift_id\":\"2\",\"threshold\":10}]}");
        Activity activity = LiveTestSupport.openRoom(room);
        View screen = activity.getWindow().getDecorView();
        List<String> shown = LiveTestSupport.waitForTexts(screen, t -> t.contains("0/10") && t.contains("Viewer joined the room"));
        assertTrue(shown.toString(), shown.containsAll(List.of(anchor, "0/10", "Viewer joined the room")));
        // a Heart another member gives moves the wish on the banner, as the long connection tells
        LiveTestSupport.post(server.port(), Store.addMember("Giver", 2, "").get("id").getAsLong(), "/room/send_gift",
                "{\"sid\":" + room.sid + ",\"gift_id\":\"2\",\"count\":1}");
        shown = LiveTestSupport.waitForTexts(screen, t -> t.contains("1/10"));
        assertTrue(shown.toString(), shown.contains("1/10"));
        // and warms the room: the anchor's card shows the room's new heat
        TextView heatLabel = activity.findViewById(R.id.view_broadcaster).findViewById(R.id.label_live_heat);
        LiveTestSupport.waitUntil(() -> String.valueOf(room.heat).contentEquals(heatLabel.getText()));

        activity.findViewById(R.id.bn_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_comment)).setText("hello anchor");
        input.findViewById(R.id.bn_send).performClick();

        List<String> texts = LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.contains("hello anchor")));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("hello anchor")));
        // the input closes once sent, and the long connection was open at once: the room counts the
        // viewer (and the Heart's 5 coins)
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(heat + 1 + 5, room.heat);

        // the chat's "say hi" row (after 10 s) opens the comment input addressed to the anchor
        LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.contains("Say hi to the anchor")));
        tapRow(screen, "Say hi to the anchor");
        shadowOf(Looper.getMainLooper()).idle();
        input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText box = input.findViewById(R.id.edit_comment);
        assertEquals("@" + anchor + " ", box.getText().toString());
        box.append("hi there");
        input.findViewById(R.id.bn_send).performClick();
        texts = LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.contains("@" + anchor + " hi there")));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("@" + anchor + " hi there")));
        // the "share" row (after 60 s) shares the room's page through the app's share
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(50));
        LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.contains("Share this live with friends")));
        tapRow(screen, "Share this live with friends");
        LiveTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("/share/live/" + room.sid));

        // the anchor ends the live: the room shows its end view
        LiveTestSupport.post(server.port(), room.mid, "/room/stop", "{\"sid\":" + room.sid + "}");
        View end = activity.findViewById(R.id.live_play_end_view);
        LiveTestSupport.waitUntil(() -> end.getVisibility() == View.VISIBLE);
    }

    /** Taps the chat row whose text holds text. */
    private static void tapRow(View view, String text) {
        View row = containing(view, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View containing(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
