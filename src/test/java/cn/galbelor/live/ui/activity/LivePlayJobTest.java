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

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Watching a room: a member opens a live room, sees its anchor, their own join line and the
 * anchor's wishes, whose progress moves as a wished gift comes, says two quick comments and sends a
 * chat line that come back to the room through its long connection; the input closes once the line is sent. When the
 * anchor ends the live the room shows its end view.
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
        // the quick comments show under the chat: two tapped are said in the room
        RecyclerView chips = activity.findViewById(R.id.view_quick_comments);
        LiveTestSupport.waitUntil(() -> chips.getVisibility() == View.VISIBLE && chips.getChildCount() == 3);
        List<String> said = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            said.add(((TextView) chips.getChildAt(i)).getText().toString());
            chips.getChildAt(i).performClick();
        }
        List<String> lines = LiveTestSupport.waitForTexts(activity.findViewById(R.id.view_live_bullets),
                t -> said.stream().allMatch(q -> t.stream().anyMatch(x -> x.contains(q))));
        assertTrue(lines.toString(), said.stream().allMatch(q -> lines.stream().anyMatch(x -> x.contains(q))));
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
}
