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
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.panel.LiveH5Dialog;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import stub.LiveRoutes;
import stub.MessageRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The room's panels: its "more" menu lists the menus of the viewer's role and opens the one
 * tapped; the anchor's avatar opens their profile card, whose chat entry opens the private
 * messages, where a message is sent to the anchor; the fans call panel sends and takes back a
 * viewer's call request; a game from the room's games opens its page.
 */
@RunWith(RobolectricTestRunner.class)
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
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_live_fans_call).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_live_message_start_chat).performClick();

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
    @Config(qualifiers = "w360dp-h1280dp") // the panel, half the screen, shows the seats and the requests under them
    public void fansCallPanelAppliesAndCancels() throws Exception {
        LiveTestSupport.login(Store.addMember("Caller", 1, ""));
        Activity activity = LiveTestSupport.openRoom(LiveRoutes.rooms.values().iterator().next());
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
