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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Watching a room: a member opens a live room, sees its anchor, their own join line and the
 * anchor's wishes, whose progress moves as a wished gift comes, and sends a chat line that comes
 * back to the room through its long connection; the input closes once the line is sent. When the
 * anchor ends the live the room shows its end view. A viewer reports the anchor from their card; a
 * muted viewer is told and not heard.
 */
@RunWith(RobolectricTestRunner.class)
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

        // the anchor ends the live: the room shows its end view
        LiveTestSupport.post(server.port(), room.mid, "/room/stop", "{\"sid\":" + room.sid + "}");
        View end = activity.findViewById(R.id.live_play_end_view);
        LiveTestSupport.waitUntil(() -> end.getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewerReportsTheAnchor() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Reporter", 1, ""));
        LiveRoutes.Room room = new ArrayList<>(LiveRoutes.rooms.values()).get(1);
        Activity activity = LiveTestSupport.openRoom(room);
        String anchor = Store.members.get(room.mid).get("name").getAsString();

        // the anchor's card reports them: the reasons sheet lists every reason, and one picked is stored
        activity.findViewById(R.id.view_broadcaster).findViewById(R.id.image_avatar).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bn_live_to_report) != null);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveTestSupport.waitForTexts(card, t -> t.contains(anchor));
        card.findViewById(R.id.bn_live_to_report).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_report_content) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = LiveTestSupport.waitForTexts(sheet, t -> t.contains("Other"));
        assertEquals(List.of("Pornography or nudity", "Violence or danger", "Harassment or abuse", "Spam or fraud", "Other"), texts);
        LiveTestSupport.withText(sheet, "Spam or fraud").performClick();
        LiveTestSupport.waitUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject report = LiveRoutes.reports.get(LiveRoutes.reports.size() - 1);
        assertEquals(List.of(me, room.mid, 4L, room.sid), List.of(report.get("by").getAsLong(), report.get("uid").getAsLong(),
                report.get("reason_id").getAsLong(), report.get("sid").getAsLong()));
    }

    @Test
    public void viewerMutedReadsItAndIsNotHeard() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Quiet", 2, ""));
        LiveRoutes.Room room = new ArrayList<>(LiveRoutes.rooms.values()).get(1);
        Activity activity = LiveTestSupport.openRoom(room);
        View screen = activity.getWindow().getDecorView();
        long listener = Store.addMember("Listener", 1, "").get("id").getAsLong();
        LiveTestSupport.post(server.port(), listener, "/ws/send", "{\"conn\":\"l" + listener + "\",\"message\":{\"type\":900,\"id\":" + room.sid + "}}");
        LiveTestSupport.waitForTexts(screen, t -> t.contains("Listener joined the room"));

        // muted by the anchor, the viewer reads it in the room's chat (600)
        LiveTestSupport.post(server.port(), room.mid, "/room/set_speak_status", "{\"sid\":" + room.sid + ",\"uid\":" + me + ",\"status\":1}");
        List<String> texts = LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.endsWith("muted Quiet")));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.endsWith("muted Quiet")));
        // what they say then reaches no one; once they may speak again (603), the room hears them
        say(activity, "first words");
        Thread.sleep(500);
        LiveTestSupport.post(server.port(), room.mid, "/room/set_speak_status", "{\"sid\":" + room.sid + ",\"uid\":" + me + ",\"status\":2}");
        say(activity, "second words");
        StringBuilder heard = new StringBuilder();
        for (int i = 0; i < 5 && !heard.toString().contains("second words"); i++) {
            heard.append(LiveTestSupport.post(server.port(), listener, "/ws/poll", "{\"conn\":\"l" + listener + "\"}"));
        }
        assertTrue(heard.toString(), heard.toString().contains("second words") && !heard.toString().contains("first words"));
    }

    /** Says the line in the room through its comment input. */
    private static void say(Activity activity, String line) {
        activity.findViewById(R.id.bn_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_comment)).setText(line);
        input.findViewById(R.id.bn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
