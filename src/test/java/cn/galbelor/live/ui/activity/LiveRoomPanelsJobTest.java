package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallConnectorViewModel;
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallViewModel;
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallConnectorViewModel;
import cn.galbelor.live.ui.views.panel.LiveH5Dialog;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import stub.LiveRoutes;
import stub.MessageRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The room's panels: its "more" menu lists the menus of the viewer's role and opens the one
 * tapped; the anchor's avatar opens their profile card, whose chat entry opens the private
 * messages, where a message is sent to the anchor, and its level icon the level page; the fans call
 * panel sends and takes back a viewer's call request, and its Help opens its page; the audience
 * list's Nobility opens the nobility page, and pulled up at its end it shows its next page of
 * viewers. The viewer declines and takes the anchor's invitations, the call
 * then starting; the anchor takes requests onto the two seats (not a third, whose request it removes), its call
 * tiles showing the fans on call, mutes a fan and hangs up; a game from the room's games opens its page. A room's
 * detail asked for by its anchor and room is that room's. The anchor's and the viewer's fans call panels open
 * when the screen is recreated show again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a device: with legacy graphics the class's later rooms failed to go live or enter
public class LiveRoomPanelsJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void moreMenuOpensAnEntry() throws Exception {
        LiveTestSupport.login(Store.addMember("Menu viewer", 1, ""));
        Activity activity = LiveTestSupport.openRoom(LiveRoutes.rooms.values().iterator().next());

        activity.findViewById(R.id.iv_more).performClick();
        List<String> texts = waitForDialogText("Feedback");
        assertTrue(texts.toString(), texts.containsAll(List.of("Play", "Tools", "Live rules", "Wish wall", "Feedback")));
        assertFalse("an audience member sees no anchor menu", texts.contains("Room manage"));

        View entry = LiveTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Live rules");
        ((View) entry.getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void sendsAPrivateMessageToTheAnchor() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Chatty viewer", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        FragmentActivity activity = (FragmentActivity) LiveTestSupport.openRoom(room);
        String anchor = Store.members.get(room.mid).get("name").getAsString();

        // the anchor's avatar opens their profile card, whose chat entry opens the messages
        activity.findViewById(R.id.view_broadcaster).findViewById(R.id.image_avatar).performClick();
        LiveTestSupport.waitForTexts(waitForDialog(R.id.ll_live_message_start_chat), t -> t.contains(anchor));
        // the card of the room's anchor offers a fans call
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_live_fans_call).getVisibility());
        // its level icon opens the anchor's level page
        card.findViewById(R.id.sdv_user_level).performClick();
        assertTrue(LiveTestSupport.loadedPage(waitForDialog(R.id.wb_activity)).contains(anchor + ": level 1"));
        card.findViewById(R.id.ll_live_message_start_chat).performClick();

        EditText input = null;
        for (int i = 0; i < 500 && input == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            input = ShadowDialog.getLatestDialog().findViewById(sg.selsavik.R.id.input);
            Thread.sleep(20);
        }
        assertNotNull("the message dialog shows the chat with the anchor", input);
        int before = MessageRoutes.messages.size();
        input.setText("hi from the room");
        ShadowDialog.getLatestDialog().findViewById(sg.selsavik.R.id.send).performClick();
        for (int i = 0; i < 100 && MessageRoutes.messages.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        JsonObject sent = MessageRoutes.messages.get(before);
        assertEquals("hi from the room", sent.get("content").getAsString());
        assertEquals(me, sent.get("from").getAsLong());
        assertEquals(room.mid, sent.get("to").getAsLong());
    }

    @Test
    public void roomDetailIsFetchedByItsMemberAndRoom() throws Exception {
        LiveTestSupport.login(Store.addMember("Detail viewer", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        com.alibaba.fastjson.JSONObject detail = common.live.core.bridge.ApiClient.getLiveRoomApi()
                .fetchRoomDetail(room.mid, room.sid, 0, "test", "").toBlocking().first();
        assertEquals(room.title, detail.getString("title"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the panel, half the screen, shows the seats and the requests under them
    public void fansCallPanelAppliesAndCancelsThenTheAnchorCalls() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Caller", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        Activity activity = LiveTestSupport.openRoom(room);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        activity.findViewById(R.id.tv_fans_call).performClick();
        View panel = waitForDialog(R.id.tv_apple_with_video);
        // with no request waiting, the panel offers the audio and video calls
        List<String> texts = LiveTestSupport.waitForTexts(panel, t -> t.contains("Nothing here yet"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Seat 1 is free", "Seat 2 is free", "Nothing here yet", "Audio call", "Video call")));
        assertFalse(texts.contains("Cancel request"));

        // a request sent: the server's list holds it, and the panel offers to take it back
        panel.findViewById(R.id.tv_apple_with_video).performClick();
        texts = LiveTestSupport.waitForTexts(panel, t -> !t.contains("Nothing here yet") && t.contains("Cancel request"));
        assertTrue(texts.toString(), !texts.contains("Nothing here yet") && texts.contains("Cancel request"));
        assertFalse(texts.contains("Video call"));

        // taken back: the list is empty and the calls are offered again
        panel.findViewById(R.id.tv_cancel_apply).performClick();
        texts = LiveTestSupport.waitForTexts(panel, t -> t.contains("Nothing here yet") && t.contains("Video call"));
        assertTrue(texts.toString(), texts.contains("Nothing here yet") && texts.contains("Video call"));

        panel.findViewById(R.id.tv_help).performClick();
        assertTrue(LiveTestSupport.loadedPage(waitForDialog(R.id.wb_activity)).contains("Ask the anchor for an audio or video call"));

        // the anchor's phone invites the viewer twice: the first is declined, the second taken as an audio call
        LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.contains("Caller joined the room"));
        LiveTestSupport.post(server.port(), room.mid, "/ws/send", "{\"conn\":\"a" + room.mid + "\",\"message\":{\"type\":900,\"id\":" + room.sid + "}}");
        ViewerFansCallConnectorViewModel seatOne = new ViewModelProvider((FragmentActivity) activity).get("one", ViewerFansCallConnectorViewModel.class);
        for (int id : new int[]{R.id.tv_cancel, R.id.iv_accept_with_audio}) {
            LiveTestSupport.post(server.port(), room.mid, "/room/link_mic_invite", "{\"mid\":" + me + "}");
            View invitation = showingDialog("The anchor invites you to a call");
            assertNotNull(invitation.findViewById(R.id.iv_accept_with_video));
            invitation.findViewById(id).performClick();
            // (the decline once the viewer's app has its answer, whose toast shows: come later, it closed the next invitation)
            LiveTestSupport.waitUntil(() -> id == R.id.tv_cancel ? room.seats[0] == null && ShadowToast.showedToast(activity.getString(R.string.live_refuse_host_call))
                    : seatOne.getFansCall() != null && room.seats[0] != null && !room.seats[0].has("invited"));
        }
        // the call starts: the viewer's tile stops connecting, and the anchor hears the start
        String connecting = activity.getString(R.string.live_fans_call_connecting);
        assertFalse(LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> !t.contains(connecting)).contains(connecting));
        String heard = "";
        for (int i = 0; i < 3 && !heard.contains("\"type\":1145"); i++) {
            heard += LiveTestSupport.post(server.port(), room.mid, "/ws/poll", "{\"conn\":\"a" + room.mid + "\"}");
        }
        assertTrue(heard, heard.contains("\"type\":1144") && heard.contains("\"type\":1143") && heard.contains("\"type\":1145"));
        assertEquals(1, room.seats[0].get("link_mode").getAsInt());

        // the anchor mutes the viewer, then hangs up: the viewer's seat hears both
        long call = room.seats[0].get("link_id").getAsLong();
        LiveTestSupport.post(server.port(), room.mid, "/room/link_mic_mute", "{\"sid\":" + room.sid + ",\"mid\":" + me + ",\"link_id\":" + call + ",\"mute\":1}");
        LiveTestSupport.waitUntil(() -> Integer.valueOf(1).equals(seatOne.getMuteFans().getValue()));
        LiveTestSupport.post(server.port(), room.mid, "/room/link_mic_stop", "{\"sid\":" + room.sid + ",\"mid\":" + me + ",\"link_id\":" + call + "}");
        LiveTestSupport.waitUntil(() -> seatOne.getFansCall() == null && room.seats[0] == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void anchorTakesTwoFansCallsMutesAndHangsUp() throws Exception {
        LiveRoutes.Room room = LiveRoutes.rooms.values().stream().skip(2).findFirst().get();
        room.live = false;
        LiveTestSupport.login(Store.members.get(room.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LiveTestSupport.goLive(publish, room.mid);
        LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.endsWith("joined the room")));
        // three viewers' phones join the room and ask for a call
        String[] names = {"Fan one", "Fan two", "Fan three"};
        long[] fans = new long[3];
        for (int i = 0; i < 3; i++) {
            fans[i] = Store.addMember(names[i], 1, "").get("id").getAsLong();
            LiveTestSupport.post(server.port(), fans[i], "/ws/send", "{\"conn\":\"f" + fans[i] + "\",\"message\":{\"type\":900,\"id\":" + room.sid + "}}");
            LiveTestSupport.post(server.port(), fans[i], "/room/link_mic_apply", "{\"sid\":" + room.sid + ",\"mode\":0}");
        }

        // the anchor takes the first two requests onto the seats, each fan told; both seats taken, the third is refused
        HostFansCallViewModel calls = new ViewModelProvider(publish).get(HostFansCallViewModel.class);
        View panel = null;
        for (int i = 0; i < 3; i++) {
            publish.findViewById(R.id.tv_fans_call).performClick();
            panel = showingDialog(names[i]);
            View row = LiveTestSupport.withText(panel, names[i]);
            while (row.findViewById(R.id.btn_green) == null) row = (View) row.getParent();
            row.findViewById(R.id.btn_green).performClick();
            int seat = i;
            // (and the anchor's app has heard the answer: a panel opened before it shows the seat free and closes when it comes)
            if (i < 2) LiveTestSupport.waitUntil(() -> room.seats[seat] != null && room.seats[seat].toString().contains(names[seat]) && calls.getCountOfCalling() == seat + 1);
        }
        assertEquals(publish.getString(R.string.live_fans_call_seat_full), ShadowToast.getTextOfLatestToast());
        assertTrue(LiveTestSupport.post(server.port(), fans[0], "/ws/poll", "{\"conn\":\"f" + fans[0] + "\"}").contains("\"type\":1142"));
        // the anchor removes the third request: it leaves the list, and its fan is told
        View row = LiveTestSupport.withText(panel, names[2]);
        while (row.findViewById(R.id.iv_btn_one) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_btn_one).performClick();
        showingDialog(publish.getString(R.string.live_host_confirm_remove_fans)).findViewById(R.id.tv_ok).performClick();
        assertFalse(LiveTestSupport.waitForTexts(panel, t -> !t.contains(names[2])).contains(names[2]));
        assertTrue(LiveTestSupport.post(server.port(), fans[2], "/ws/poll", "{\"conn\":\"f" + fans[2] + "\"}").contains("\"type\":1148"));

        // the first fan starts the stream and turns to audio only: the anchor's seat hears it
        long call = room.seats[0].get("link_id").getAsLong();
        LiveTestSupport.post(server.port(), fans[0], "/room/link_mic_start", "{\"sid\":" + room.sid + ",\"link_id\":" + call + "}");
        LiveTestSupport.post(server.port(), fans[0], "/room/link_mic_switch", "{\"sid\":" + room.sid + ",\"link_id\":" + call + ",\"mode\":1}");
        HostFansCallConnectorViewModel seatOne = new ViewModelProvider(publish).get("one", HostFansCallConnectorViewModel.class);
        LiveTestSupport.waitUntil(() -> Integer.valueOf(1).equals(seatOne.getCallMode().getValue()));
        // the room's two call tiles show their fans on call, no longer connecting
        String connecting = publish.getString(R.string.live_fans_call_connecting);
        List<String> tiles = LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> !t.contains(connecting));
        assertTrue(tiles.toString(), !tiles.contains(connecting) && tiles.contains("Fan one") && tiles.contains("Fan two"));

        // in the panel's seats the anchor mutes the first fan, then hangs up
        View seatView = panel.findViewById(R.id.v_fans_call_seat_one);
        seatView.findViewById(R.id.iv_btn_two).performClick();
        LiveTestSupport.waitUntil(() -> room.seats[0].get("mute").getAsInt() == 1);
        assertTrue(LiveTestSupport.post(server.port(), fans[0], "/ws/poll", "{\"conn\":\"f" + fans[0] + "\"}").contains("\"type\":1147"));
        seatView.findViewById(R.id.iv_btn_one).performClick();
        View confirm = showingDialog("Hang up the call?");
        confirm.findViewById(R.id.tv_ok).performClick();
        LiveTestSupport.waitUntil(() -> room.seats[0] == null);
        List<String> texts = LiveTestSupport.waitForTexts(panel, t -> t.contains("Seat 1 is free"));
        assertTrue(texts.toString(), texts.contains("Seat 1 is free") && texts.contains("Fan two"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void fansCallPanelOpenWhenTheScreenIsRecreatedShowsAgain() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Recreated host", 1, ""));
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        ActivityController<ActivityLivePublish> screen = Robolectric.buildActivity(ActivityLivePublish.class, shadowOf(from).getNextStartedActivity()).setup();
        LiveTestSupport.goLive(screen.get(), me);
        LiveTestSupport.waitForTexts(screen.get().getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.endsWith("joined the room")));
        screen.get().findViewById(R.id.tv_fans_call).performClick();
        showingDialog("Seat 1 is free");

        // (as a change of the system's settings recreates it) the panel is built again, its seats shown
        screen.recreate();
        LiveTestSupport.waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("HostFansCallDialog") != null);
        showingDialog("Seat 1 is free");
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void viewersFansCallPanelOpenWhenTheScreenIsRecreatedShowsAgain() throws Exception {
        LiveTestSupport.login(Store.addMember("Recreated viewer", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePlay.open(from, room.mid, room.sid, null, "test", "", -1);
        ActivityController<ActivityLivePlay> screen = Robolectric.buildActivity(ActivityLivePlay.class, shadowOf(from).getNextStartedActivity()).setup();
        String anchor = Store.members.get(room.mid).get("name").getAsString();
        LiveTestSupport.waitForTexts(screen.get().getWindow().getDecorView(), t -> t.contains(anchor));
        screen.get().findViewById(R.id.tv_fans_call).performClick();
        showingDialog("Video call");

        // (as a change of the system's settings recreates it) the panel is built again, its seats and calls shown
        screen.recreate();
        LiveTestSupport.waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("FansApplyCallDialog") != null);
        List<String> texts = LiveTestSupport.waitForTexts(showingDialog("Video call"), t -> t.contains("Seat 1 is free"));
        assertTrue(texts.toString(), texts.contains("Seat 1 is free") && texts.contains("Video call"));
    }

    /** The window of the dialog that shows now with the text. */
    private static View showingDialog(String text) throws InterruptedException {
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && LiveTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void audienceListOpensTheNoblePage() throws Exception {
        LiveTestSupport.login(Store.addMember("Would-be noble", 2, ""));
        Activity activity = LiveTestSupport.openRoom(LiveRoutes.rooms.values().iterator().next());
        activity.findViewById(R.id.view_live_room_viewers).findViewById(R.id.iv_users).performClick();
        waitForDialog(R.id.tv_noble_entrance).findViewById(R.id.tv_noble_entrance).performClick();
        assertTrue(LiveTestSupport.openedWebPage(activity).contains("Nobility"));
    }

    @Test
    public void audienceListShowsItsNextPageWhenPulledUp() throws Exception {
        LiveRoutes.Room room = LiveRoutes.rooms.values().stream().skip(1).findFirst().get();
        for (int i = 1; i <= 45; i++) {
            long member = Store.addMember("Watcher " + i, 1, "").get("id").getAsLong();
            LiveTestSupport.post(server.port(), member, "/ws/send", "{\"conn\":\"w" + member + "\",\"message\":{\"type\":900,\"id\":" + room.sid + "}}");
        }
        LiveTestSupport.login(Store.addMember("Counter", 2, ""));
        Activity activity = LiveTestSupport.openRoom(room);
        // (the room counts the viewer once its long connection is in the room, as its own entrance shows)
        LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.contains("Counter joined the room"));
        activity.findViewById(R.id.view_live_room_viewers).findViewById(R.id.iv_users).performClick();
        View dialog = waitForDialog(R.id.rv_audiences);
        RecyclerView list = dialog.findViewById(R.id.rv_audiences);
        LiveTestSupport.waitUntil(() -> audienceNames(list).size() == 20);
        // pulled up at its end, the list adds the next 20 of the room's 46 viewers
        pullUp(list, dialog.findViewById(R.id.refresh_layout));
        LiveTestSupport.waitUntil(() -> audienceNames(list).size() == 40);
        pullUp(list, dialog.findViewById(R.id.refresh_layout)); // and again: the last 6, the list's end
        LiveTestSupport.waitUntil(() -> audienceNames(list).size() == 46);
    }

    /** Once the layout's last load has settled, scrolls the list to its end and drags it up there, as a finger does. */
    private static void pullUp(RecyclerView list, SmartRefreshLayout layout) throws InterruptedException {
        LiveTestSupport.waitUntil(() -> layout.getState() == RefreshState.None);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long at = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** The names on the audience list's rows, each row bound as the list binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Set<String> audienceNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void gamesPanelOpensAGamePage() throws Exception {
        LiveTestSupport.login(Store.addMember("Player", 2, ""));
        FragmentActivity activity = (FragmentActivity) LiveTestSupport.openRoom(LiveRoutes.rooms.values().iterator().next());

        activity.findViewById(R.id.iv_game).performClick();
        View games = waitForDialog(R.id.rvGames);
        List<String> texts = LiveTestSupport.waitForTexts(games, t -> t.contains("Guess the number"));
        assertEquals(List.of("Games", "Lucky wheel", "Guess the number"), texts);
        ((View) LiveTestSupport.withText(games, "Guess the number").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the game's page opens over the room, a page the server serves
        LiveH5Dialog page = (LiveH5Dialog) activity.getSupportFragmentManager().findFragmentByTag(LiveH5Dialog.TAG);
        String url = shadowOf((android.webkit.WebView) page.requireView().findViewById(R.id.wb_activity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/room/game/2.html"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h3>Guess the number</h3>"));
        }
        // a tap beside the page closes it
        page.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LiveH5Dialog.TAG));
    }

    private static View waitForDialog(int id) throws InterruptedException {
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(id) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<String> waitForDialogText(String text) throws InterruptedException {
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return LiveTestSupport.waitForTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), t -> t.contains(text));
    }
}
