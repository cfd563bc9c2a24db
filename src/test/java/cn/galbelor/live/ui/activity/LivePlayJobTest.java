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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Watching a room: a member opens a live room, sees its anchor, their own join line and the
 * anchor's wishes, whose progress moves as a wished gift comes, and sends a chat line that comes
 * back to the room through its long connection, as do two quick comments; the input closes once the
 * line is sent. The chat's
 * guide rows say hi to the anchor through the comment input and share the room. When the anchor
 * ends the live the room shows its end view. The room's free-coin tasks are done in the room and
 * claimed. A viewer reports the anchor from their card; a muted viewer is told and not heard. Backing out
 * two minutes into a room whose detail never came leaves it.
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

    /**
     * Backing out two minutes into a room whose detail never came (the server no longer has it) leaves
     * the room: there is no anchor yet to offer to follow.
     */
    @Test
    // the two minutes are read on the room's clock, kept in step with the looper
    @Config(instrumentedPackages = "cn.galbelor.live.ui.activity.ActivityLivePlay")
    public void backOutTwoMinutesIntoARoomWhoseDetailNeverCame() throws Exception {
        LiveTestSupport.login(Store.addMember("Waiting viewer", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        // (that clock at today's date, as on a device: the follow guide not shown yet today)
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePlay.open(from, room.mid, 987654321L, null, "test", "", -1);
        Activity activity = Robolectric.buildActivity(ActivityLivePlay.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2).plusSeconds(1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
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

    /**
     * The room's task icon opens the free-coin tasks: a watch box not yet reached gives nothing, the
     * check-in is claimed, and Follow, Comment and Send a gift do what they say in the room (the
     * anchor followed, the comment input, the gift panel); a task done can be claimed.
     */
    @Test
    public void freeCoinTasksAreDoneInTheRoomAndClaimed() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Task viewer", 2, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().stream().filter(r -> r.live).findFirst().get();
        Activity activity = LiveTestSupport.openRoom(room);
        View icon = activity.findViewById(R.id.iv_task_icon);
        LiveTestSupport.waitUntil(() -> icon.getVisibility() == View.VISIBLE);

        View panel = openTasks(icon);
        ((RecyclerView) panel.findViewById(R.id.rv_box)).getChildAt(0).performClick();
        claim(panel, "Check in today");
        LiveTestSupport.waitUntil(() -> LiveRoutes.coins.getOrDefault(me, LiveRoutes.START_COINS) == LiveRoutes.START_COINS + 5);
        LiveTestSupport.waitForTexts(panel, t -> t.contains("Claimed") && t.contains("5"));

        claim(panel, "Follow an anchor");
        LiveTestSupport.waitUntil(() -> Store.isFollowing(me, room.mid));
        claim(openTasks(icon), "Follow an anchor");
        LiveTestSupport.waitUntil(() -> LiveRoutes.coins.get(me) == LiveRoutes.START_COINS + 15);

        claim(openTasks(icon), "Say something in a room");
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_comment)).setText("my task line");
        input.findViewById(R.id.bn_send).performClick();
        LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.contains("my task line")));
        View tasks = openTasks(icon);
        assertEquals("Claim", ((TextView) taskButton(tasks, "Say something in a room")).getText().toString());
        claim(tasks, "Give a gift in a room");
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_live_gift) != null);
    }

    private static View openTasks(View icon) throws InterruptedException {
        icon.performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && LiveTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Send a gift") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View taskButton(View panel, String task) {
        return ((View) LiveTestSupport.withText(panel, task).getParent()).findViewById(R.id.tv_sign_btn);
    }

    /** Taps the task's button (its action, or Claim once done). */
    private static void claim(View panel, String task) {
        taskButton(panel, task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        // what they say then reaches no one; once they may speak again (603), they read it and the room hears them
        say(activity, "first words");
        Thread.sleep(2000);
        LiveTestSupport.post(server.port(), room.mid, "/room/set_speak_status", "{\"sid\":" + room.sid + ",\"uid\":" + me + ",\"status\":2}");
        texts = LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.endsWith("unmuted Quiet")));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.endsWith("unmuted Quiet")));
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
