package cn.galbelor.live.ui.activity;

import static cn.galbelor.live.ui.activity.LiveTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.dialog.PKStartDialog;
import cn.galbelor.live.room.scene.pk.view.PKSystemInvitationView;
import cn.galbelor.live.room.scene.pk.view.PkProgressBar;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import stub.LivePkRoutes;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * PK from the anchor's live room: the PK panel lists the other live anchors, and inviting one
 * sends the invitation and shows the waiting dialog with that anchor, closed by its refusal;
 * another anchor's invitation shows, closes when taken back, and once accepted the PK runs, its bar
 * counting the gifts, drawn over the chat, until the other anchor ends it; the matching pairs the anchor with
 * another who joins its waiting room, or, turned down by all, offers to match again; invited to match (the
 * invitation drawn over the chat), the anchor hears the match fail or joins it. The PK panel, and the waiting
 * dialog, open when the screen is recreated show again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a device: with legacy graphics the class's later rooms failed to go live or enter
public class LivePkJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void invitesAnotherLiveAnchorToPk() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().iterator().next();
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().filter(r -> r != own).findFirst().get();
        String otherAnchor = Store.members.get(other.mid).get("name").getAsString();
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LivePkViewModel pk = new ViewModelProvider(publish).get(LivePkViewModel.class);
        LiveTestSupport.goLive(publish, own.mid);
        waitUntil(() -> pk.getSid() == own.sid);
        LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.endsWith("joined the room")));

        publish.findViewById(R.id.iv_pk).performClick();
        DialogFragment panel = waitForDialog(publish, "PKStartDialog");
        View[] name = new View[1];
        waitUntil(() -> (name[0] = LiveTestSupport.withText(panel.requireView(), otherAnchor)) != null);
        View row = name[0];
        while (row.findViewById(R.id.btn_green) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_green).performClick();

        DialogFragment waiting = waitForDialog(publish, "PKWaitingDialog");
        LivePkRoutes.Pk sent = LivePkRoutes.pks.values().stream().filter(p -> p.fromSid == own.sid && p.state == 1).findFirst().get();
        assertEquals(own.sid, sent.fromSid);
        assertEquals(other.sid, sent.targetSid);
        assertEquals(1, sent.state);
        waitUntil(() -> otherAnchor.contentEquals(((TextView) waiting.requireView().findViewById(R.id.tv_target_username)).getText()));

        // the other anchor declines: the waiting dialog closes with the refusal
        LiveTestSupport.post(server.port(), other.mid, "/room/pk_reject", "{\"sid\":" + other.sid + ",\"from_sid\":" + own.sid + ",\"pk_id\":" + sent.id + "}");
        waitUntil(() -> publish.getSupportFragmentManager().findFragmentByTag("PKWaitingDialog") == null);
        assertEquals(publish.getString(R.string.live_pk_apply_reject), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitedAnchorDeclinesAWithdrawnInvitationAcceptsTheNextAndThePkRuns() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().stream().skip(2).findFirst().get();
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().filter(r -> r != own).findFirst().get();
        String otherAnchor = Store.members.get(other.mid).get("name").getAsString();
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LivePkViewModel pk = new ViewModelProvider(publish).get(LivePkViewModel.class);
        LiveTestSupport.goLive(publish, own.mid);
        waitUntil(() -> pk.getSid() == own.sid);
        LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.endsWith("joined the room")));
        int port = server.port();
        LiveTestSupport.post(port, other.mid, "/ws/send", "{\"conn\":\"p" + other.mid + "\",\"message\":{\"type\":900,\"id\":" + other.sid + "}}");

        // the other anchor's invitation shows with its name; taken back, it closes
        LiveTestSupport.post(port, other.mid, "/room/pk_apply", "{\"sid\":" + other.sid + ",\"target_sid\":" + own.sid + "}");
        DialogFragment invited = waitForDialog(publish, "PKInvitedDialog");
        waitUntil(() -> otherAnchor.contentEquals(((TextView) invited.requireView().findViewById(R.id.tv_name)).getText()));
        int first = LivePkRoutes.pks.keySet().stream().max(Integer::compare).get();
        LiveTestSupport.post(port, other.mid, "/room/pk_cancel", "{\"sid\":" + other.sid + ",\"pk_id\":" + first + "}");
        waitUntil(() -> publish.getSupportFragmentManager().findFragmentByTag("PKInvitedDialog") == null);
        assertEquals(publish.getString(R.string.live_pk_apply_cancel), ShadowToast.getTextOfLatestToast());

        // the next one accepted: the PK runs, both rooms' screens start it
        LiveTestSupport.post(port, other.mid, "/room/pk_apply", "{\"sid\":" + other.sid + ",\"target_sid\":" + own.sid + "}");
        waitForDialog(publish, "PKInvitedDialog").requireView().findViewById(R.id.tv_accept).performClick();
        LivePkRoutes.Pk running = LivePkRoutes.pks.values().stream().filter(p -> p.id != first).findFirst().get();
        waitUntil(() -> running.state == 2);
        View container = publish.findViewById(R.id.pk_container);
        waitUntil(() -> container.getVisibility() == View.VISIBLE && pk.getPkStateValue() == 2 && entered(container));
        LiveTestSupport.post(port, other.mid, "/room/pk_start", "{\"sid\":" + other.sid + ",\"pk_id\":" + running.id + "}");

        // a Rocket in the other room: the PK bar shows the other side's 99 coins
        long fan = Store.addMember("PK fan", 1, "").get("id").getAsLong();
        LiveTestSupport.post(port, fan, "/room/send_gift", "{\"sid\":" + other.sid + ",\"gift_id\":\"4\",\"count\":1}");
        waitUntil(() -> "99".contentEquals(((TextView) container.findViewById(R.id.right_coin)).getText()));
        assertEquals("0", ((TextView) container.findViewById(R.id.left_coin)).getText().toString());
        // the room's chat reaches up to the bar on a small screen: the PK area is drawn over it
        android.view.ViewGroup screen = publish.findViewById(R.id.root_view);
        assertTrue(screen.indexOfChild(container) > screen.indexOfChild(publish.findViewById(R.id.viewLiveRoom)));

        // the other anchor ends it early: the PK area closes
        LiveTestSupport.post(port, other.mid, "/room/pk_early_termination", "{\"sid\":" + other.sid + ",\"pk_id\":" + running.id + "}");
        waitUntil(() -> container.getVisibility() == View.GONE && running.state == -1);
        assertTrue(LiveTestSupport.post(port, other.mid, "/ws/poll", "{\"conn\":\"p" + other.mid + "\"}").contains("\"type\":1009"));
    }

    @Test
    public void matchingPairsTwoWaitingAnchors() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().stream().skip(1).findFirst().get();
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().filter(r -> r != own).findFirst().get();
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LivePkViewModel pk = new ViewModelProvider(publish).get(LivePkViewModel.class);
        LiveTestSupport.goLive(publish, own.mid);
        waitUntil(() -> pk.getSid() == own.sid);
        int port = server.port();
        LiveTestSupport.post(port, other.mid, "/ws/send", "{\"conn\":\"m" + other.mid + "\",\"message\":{\"type\":900,\"id\":" + other.sid + "}}");

        // the anchor joins the matching from the PK panel and waits; the other live anchor is invited to match
        publish.findViewById(R.id.iv_pk).performClick();
        DialogFragment panel = waitForDialog(publish, "PKStartDialog");
        panel.requireView().findViewById(R.id.btn_join_pk_system).performClick();
        DialogFragment waiting = waitForDialog(publish, "PKWaitingDialog");
        waitUntil(() -> Integer.valueOf(LivePkViewModel.PK_SYSTEM_STATE_MATCHING).equals(pk.pkSystemState.getValue()));
        long first = invitedRoom(port, other.mid);

        // every anchor invited turns it down: the match failed (1005), and the dialog offers to match again
        for (LiveRoutes.Room invitee : LiveRoutes.rooms.values()) {
            if (invitee != own) LiveTestSupport.post(port, invitee.mid, "/room/leave_pk_match_room", "{\"ignore_after\":1,\"room_id\":" + first + "}");
        }
        TextView again = waiting.requireView().findViewById(R.id.btn_leave_pk_system);
        waitUntil(() -> publish.getString(R.string.live_pk_system_restart).contentEquals(again.getText()));
        again.performClick();
        waitUntil(() -> Integer.valueOf(LivePkViewModel.PK_SYSTEM_STATE_MATCHING).equals(pk.pkSystemState.getValue()));
        long room = invitedRoom(port, other.mid);

        // the other anchor joins that room: both are matched, and the anchor's PK runs
        LiveTestSupport.post(port, other.mid, "/room/join_pk_match_room", "{\"sid\":" + other.sid + ",\"role\":0,\"room_id\":" + room + "}");
        waitUntil(() -> publish.getSupportFragmentManager().findFragmentByTag("PKWaitingDialog") == null && pk.getPkStateValue() == 2);
        assertEquals(other.sid, pk.getTargetSid());
        assertTrue(LiveTestSupport.post(port, other.mid, "/ws/poll", "{\"conn\":\"m" + other.mid + "\"}").contains("\"type\":1001"));

        // joining that room again finds no one waiting: the match failed
        LiveTestSupport.post(port, other.mid, "/room/pk_early_termination", "{\"sid\":" + other.sid + ",\"pk_id\":" + pk.getPkId() + "}");
        LiveTestSupport.post(port, other.mid, "/room/join_pk_match_room", "{\"sid\":" + other.sid + ",\"role\":0,\"room_id\":" + room + "}");
        assertTrue(LiveTestSupport.post(port, other.mid, "/ws/poll", "{\"conn\":\"m" + other.mid + "\"}").contains("\"type\":1005"));
    }

    @Test
    public void invitedToMatchHearsItFailThenJoinsTheNext() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().iterator().next();
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().skip(2).findFirst().get();
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LivePkViewModel pk = new ViewModelProvider(publish).get(LivePkViewModel.class);
        LiveTestSupport.goLive(publish, own.mid);
        waitUntil(() -> pk.getSid() == own.sid);
        LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.endsWith("joined the room")));
        int port = server.port();

        // another anchor starts matching: the invitation shows with its countdown and a Join button
        String joined = LiveTestSupport.post(port, other.mid, "/room/join_pk_match_room", "{\"sid\":" + other.sid + ",\"role\":1}");
        long room = com.google.gson.JsonParser.parseString(joined).getAsJsonObject().getAsJsonObject("data").get("room_id").getAsLong();
        waitUntil(() -> LiveTestSupport.find(publish.getWindow().getDecorView(), PKSystemInvitationView.class) != null);
        View invitation = LiveTestSupport.find(publish.getWindow().getDecorView(), PKSystemInvitationView.class);
        TextView tips = invitation.findViewById(R.id.tv_pk_system_tips);
        assertEquals(publish.getString(R.string.live_pk_system_invitation_msg), tips.getText().toString());
        assertEquals(publish.getString(R.string.live_pk_system_accept), ((TextView) invitation.findViewById(R.id.btn_join_pk_system)).getText().toString());
        waitUntil(() -> ((TextView) invitation.findViewById(R.id.tv_countdown)).getText().toString().matches("\\d+S"));
        // drawn over the room's chat, which reaches up to its countdown on a small screen
        View chat = publish.findViewById(R.id.view_live_bullets), above = invitation;
        while (above.getParent() != chat.getParent()) above = (View) above.getParent();
        android.view.ViewGroup content = (android.view.ViewGroup) chat.getParent();
        assertTrue(content.indexOfChild(above) > content.indexOfChild(chat));

        // it stops matching (1005): the invitation says so, still on screen once the state has settled, then leaves
        String failed = publish.getString(R.string.live_pk_system_match_failed);
        java.util.List<Boolean> failShown = new java.util.ArrayList<>();
        pk.pkSystemState.observe(publish, state -> {
            if (state == LivePkViewModel.PK_SYSTEM_STATE_IDLE && failed.contentEquals(tips.getText())) failShown.add(invitation.getParent() != null);
        });
        LiveTestSupport.post(port, other.mid, "/room/leave_pk_match_room", "{\"room_id\":" + room + "}");
        waitUntil(() -> !failShown.isEmpty() && invitation.getParent() == null);
        assertTrue(failShown.get(0));

        // its next invitation joined: the two are matched and the PK runs
        LiveTestSupport.post(port, other.mid, "/room/join_pk_match_room", "{\"sid\":" + other.sid + ",\"role\":1}");
        waitUntil(() -> invitation.getParent() != null);
        invitation.findViewById(R.id.btn_join_pk_system).performClick();
        View container = publish.findViewById(R.id.pk_container);
        waitUntil(() -> container.getVisibility() == View.VISIBLE && pk.getPkStateValue() == 2 && pk.getTargetSid() == other.sid);
    }

    @Test
    public void invitationComingAsTheFailedOneLeavesStays() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Next matcher", 1, ""));
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().skip(1).findFirst().get();
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LivePkViewModel pk = new ViewModelProvider(publish).get(LivePkViewModel.class);
        LiveTestSupport.goLive(publish, me);
        waitUntil(() -> pk.getSid() != 0);
        LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.endsWith("joined the room")));
        int port = server.port();
        String joined = LiveTestSupport.post(port, other.mid, "/room/join_pk_match_room", "{\"sid\":" + other.sid + ",\"role\":1}");
        long room = com.google.gson.JsonParser.parseString(joined).getAsJsonObject().getAsJsonObject("data").get("room_id").getAsLong();
        waitUntil(() -> LiveTestSupport.find(publish.getWindow().getDecorView(), PKSystemInvitationView.class) != null);
        View invitation = LiveTestSupport.find(publish.getWindow().getDecorView(), PKSystemInvitationView.class);
        TextView tips = invitation.findViewById(R.id.tv_pk_system_tips);

        // the match fails (1005) and the other anchor's next invitation comes within the failure's second on screen:
        // the new invitation stays (frames come as the test moves the clock)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        java.util.List<Integer> states = new java.util.ArrayList<>();
        pk.pkSystemState.observe(publish, states::add);
        LiveTestSupport.post(port, other.mid, "/room/leave_pk_match_room", "{\"room_id\":" + room + "}");
        joined = LiveTestSupport.post(port, other.mid, "/room/join_pk_match_room", "{\"sid\":" + other.sid + ",\"role\":1}");
        String invited = publish.getString(R.string.live_pk_system_invitation_msg);
        waitUntil(() -> states.contains(LivePkViewModel.PK_SYSTEM_STATE_TIMEOUT) && invited.contentEquals(tips.getText()));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(invitation.getParent() != null);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        room = com.google.gson.JsonParser.parseString(joined).getAsJsonObject().getAsJsonObject("data").get("room_id").getAsLong();
        LiveTestSupport.post(port, other.mid, "/room/leave_pk_match_room", "{\"room_id\":" + room + "}");
    }

    @Test
    public void viewerSeesTheRoomsPkCountGiftsAndEnd() throws Exception {
        int port = server.port();
        LiveRoutes.Room[] rooms = LiveRoutes.rooms.values().stream().limit(2).toArray(LiveRoutes.Room[]::new);
        long[] sids = {rooms[0].sid, rooms[1].sid};
        long[] anchors = {rooms[0].mid, rooms[1].mid};
        LiveTestSupport.login(Store.addMember("PK viewer", 1, ""));
        android.app.Activity room = LiveTestSupport.openRoom(LiveRoutes.rooms.get(sids[0]));

        // the room's anchor invites the other, who accepts: the room's PK area shows, the bar entered at 0 to 0
        LiveTestSupport.post(port, anchors[0], "/room/pk_apply", "{\"sid\":" + sids[0] + ",\"target_sid\":" + sids[1] + "}");
        LivePkRoutes.Pk pk = LivePkRoutes.pks.values().stream().filter(p -> p.fromSid == sids[0] && p.state == 1).findFirst().get();
        LiveTestSupport.post(port, anchors[1], "/room/pk_agree", "{\"sid\":" + sids[1] + ",\"from_sid\":" + sids[0] + ",\"pk_id\":" + pk.id + "}");
        LiveTestSupport.post(port, anchors[0], "/room/pk_start", "{\"sid\":" + sids[0] + ",\"pk_id\":" + pk.id + "}");
        View area = room.findViewById(R.id.viewer_pk_container);
        waitUntil(() -> area.getVisibility() == View.VISIBLE && entered(area) && "0".contentEquals(((TextView) area.findViewById(R.id.right_coin)).getText()));
        // with the other anchor's name and the PK's time counting down
        String otherAnchor = Store.members.get(anchors[1]).get("name").getAsString();
        waitUntil(() -> otherAnchor.contentEquals(((TextView) area.findViewById(R.id.tv_player_name)).getText())
                && !"00:00".contentEquals(((TextView) area.findViewById(R.id.tv_countdown)).getText()));

        // a Heart in the other room: its side of the bar counts 5
        long fan = Store.addMember("Other fan", 1, "").get("id").getAsLong();
        LiveTestSupport.post(port, fan, "/room/send_gift", "{\"sid\":" + sids[1] + ",\"gift_id\":\"2\",\"count\":1}");
        waitUntil(() -> "5".contentEquals(((TextView) area.findViewById(R.id.right_coin)).getText()));

        // the other anchor ends it: the area closes
        LiveTestSupport.post(port, anchors[1], "/room/pk_early_termination", "{\"sid\":" + sids[1] + ",\"pk_id\":" + pk.id + "}");
        waitUntil(() -> area.getVisibility() == View.GONE);
    }

    @Test
    public void pkPanelOpenWhenTheScreenIsRecreatedShowsAgain() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Recreated anchor", 1, ""));
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().filter(r -> r.live && r.mid != me).findFirst().get();
        String otherAnchor = Store.members.get(other.mid).get("name").getAsString();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        ActivityController<ActivityLivePublish> screen = Robolectric.buildActivity(ActivityLivePublish.class, shadowOf(from).getNextStartedActivity()).setup();
        LiveTestSupport.goLive(screen.get(), me);
        screen.get().findViewById(R.id.iv_pk).performClick();
        PKStartDialog start = (PKStartDialog) waitForDialog(screen.get(), "PKStartDialog");
        // the settings page shows the switches as the config answered, so it is opened once that has come
        waitUntil(() -> start.getPkViewModel().configResult.getValue() != null);
        start.requireView().findViewById(R.id.iv_setting).performClick();
        waitUntil(() -> start.requireView().findViewById(R.id.sc_accept_pk) != null);

        // (as a change of the system's settings recreates it) the panel, its settings page over it, is built again
        screen.recreate();
        DialogFragment panel = waitForDialog(screen.get(), "PKStartDialog");
        waitUntil(() -> LiveTestSupport.withText(panel.requireView(), otherAnchor) != null
                && panel.requireView().findViewById(R.id.sc_accept_pk) != null);
    }

    @Test
    public void waitingDialogOpenWhenTheScreenIsRecreatedShowsAgain() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Recreated waiter", 1, ""));
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        ActivityController<ActivityLivePublish> screen = Robolectric.buildActivity(ActivityLivePublish.class, shadowOf(from).getNextStartedActivity()).setup();
        LiveTestSupport.goLive(screen.get(), me);
        screen.get().findViewById(R.id.iv_pk).performClick();
        waitForDialog(screen.get(), "PKStartDialog").requireView().findViewById(R.id.btn_join_pk_system).performClick();
        waitForDialog(screen.get(), "PKWaitingDialog");

        // (as a change of the system's settings recreates it) the waiting dialog is built again, still matching
        screen.recreate();
        TextView leave = waitForDialog(screen.get(), "PKWaitingDialog").requireView().findViewById(R.id.btn_leave_pk_system);
        waitUntil(() -> screen.get().getString(R.string.live_pk_system_hang_up).contentEquals(leave.getText()));
        leave.performClick();
        waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("PKWaitingDialog") == null);
    }

    /** Whether the PK bar has slid in with the standing (1011): a gift's standing (1008) coming before is not shown. */
    private static boolean entered(View area) {
        return ((PkProgressBar) area.findViewById(R.id.pk_progressbar)).pkActive;
    }

    /** The room of the invitation to match (1012) that the other anchor's connection hears next. */
    private static long invitedRoom(int port, long anchor) throws Exception {
        String invited = LiveTestSupport.post(port, anchor, "/ws/poll", "{\"conn\":\"m" + anchor + "\"}");
        assertTrue(invited, invited.contains("\"type\":1012"));
        return com.google.gson.JsonParser.parseString(invited.substring(invited.indexOf("\"room_id\":") + 10, invited.indexOf(",", invited.indexOf("\"room_id\":")))).getAsLong();
    }

    private static DialogFragment waitForDialog(FragmentActivity activity, String tag) throws InterruptedException {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
