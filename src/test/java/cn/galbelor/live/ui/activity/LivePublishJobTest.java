package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import java.time.Duration;

import cn.galbelor.live.R;
import cn.galbelor.live.wish.adapters.LiveWishGiftPanelAdapter;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Going live: the anchor titles the room, goes live (the room is created and started on the
 * server after the countdown), sees none of the viewer's guide rows in the chat, makes a wish,
 * shown with its gift's icon, which the room's wish banner shows once made, sees the room's heat
 * rise on its card as a gift comes, the gift on the gift strip and the room's hour rank and task
 * level, sends a bullet from the bag, then ends the live and sees the end screen. The tools panel's
 * Flip camera turns the camera and the live goes on.
 */
@RunWith(RobolectricTestRunner.class)
// the viewer's guide rows are timed on the looper's clock and check the time passed on the system
// clock, which Robolectric keeps in step with the looper in the classes it instruments
@Config(instrumentedPackages = {"cn.galbelor.live.ui.bullets.viewmodel", "lib.core.live.room.control"})
public class LivePublishJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void beautyOpensItsFilters() throws Exception {
        LiveTestSupport.login(Store.members.get(LiveRoutes.rooms.values().iterator().next().mid));
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        ActivityLivePublish publish = Robolectric.buildActivity(ActivityLivePublish.class, shadowOf(from).getNextStartedActivity()).setup().get();

        publish.findViewById(R.id.tv_beauty).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(LiveTestSupport.waitForTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                t -> t.contains("Baby pink")).containsAll(java.util.List.of("Filter", "Beauty", "Baby pink")));
    }

    @Test
    public void toolsPanelsFlipTurnsTheCameraAndTheLiveGoesOn() throws Exception {
        LiveRoutes.Room own = new java.util.ArrayList<>(LiveRoutes.rooms.values()).get(1);
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LiveTestSupport.goLive(publish, own.mid);
        lib.core.live.publish.PublishControlImpl camera = (lib.core.live.publish.PublishControlImpl) publish.publishControl;

        cn.galbelor.live.ui.views.panel.LiveToolsDialog.show(publish, camera);
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && LiveTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Flip camera") != null);
        ((View) LiveTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Flip camera").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.isFrontCamera());
        assertTrue(camera.isPublishing());
    }

    @Test
    public void goesLiveAndEnds() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().iterator().next();
        own.live = false;
        long mid = LiveTestSupport.login(Store.members.get(own.mid));

        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityLivePublish publish = Robolectric.buildActivity(ActivityLivePublish.class, intent).setup().get();

        ((EditText) publish.findViewById(R.id.et_title)).setText("Evening songs");
        publish.findViewById(R.id.startLive).performClick();

        LiveRoutes.Room room = null;
        for (int i = 0; i < 200 && (room == null || !room.live); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            room = LiveRoutes.rooms.values().stream().filter(r -> r.mid == mid).findFirst().orElse(null);
        }
        assertTrue(room != null && room.live);
        assertEquals("Evening songs", room.title);

        // the anchor's own room: no wish banner while there is no wish
        View screen = publish.getWindow().getDecorView();
        String anchor = Store.members.get(mid).get("name").getAsString();
        LiveTestSupport.waitForTexts(screen, t -> t.contains(anchor + " joined the room"));
        // the viewer's guide rows (say hi after 10 s, share after 60 s) never show in the anchor's own room
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        java.util.List<String> rows = LiveTestSupport.waitForTexts(screen, t -> true);
        assertFalse(rows.toString(), rows.stream().anyMatch(x -> x.contains("Say hi to the anchor") || x.contains("Share this live")));
        View banner = publish.findViewById(R.id.banner_live_room_wish_gift);
        LiveTestSupport.waitUntil(() -> !banner.isShown());
        // the play panel's wish entry: edit, an empty slot, ten of the first gift (Rose), save
        publish.findViewById(R.id.iv_live_room_bottom_play).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_wish_gift_play)).getChildCount() > 0);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_wish_gift_play)).getChildAt(0).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_wish_gift) != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView slots = panel.findViewById(R.id.rv_live_wish_gift);
        panel.findViewById(R.id.view_live_wish_gift_edit).performClick();
        LiveTestSupport.waitForTexts(panel.getWindow().getDecorView(), t -> t.contains("Save") && t.contains("Add a wish"));
        slots.getChildAt(0).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != panel);
        LiveTestSupport.waitForTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), t -> t.contains("Rose"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_live_wish_gift_number_submit).performClick();
        LiveTestSupport.waitForTexts(panel.getWindow().getDecorView(), t -> t.contains("Rose"));
        // the new wish shows its gift's icon before it is saved
        assertNotNull(((LiveWishGiftPanelAdapter) slots.getAdapter()).getData().get(0).getGift().getGiftIcon());
        panel.findViewById(R.id.btn_live_wish_gift_save).performClick();
        // the room hears the new wishes, and the banner shows them
        assertTrue(LiveTestSupport.waitForTexts(screen, t -> t.contains("0/10")).contains("0/10"));
        assertTrue(banner.isShown());

        // a member's gift (a Crown, sent from the gift panel as a combo) warms the room: the anchor's card
        // shows the room's new heat, the gift strip the Crown, and the room's hour rank and task level show
        LiveTestSupport.post(server.port(), Store.addMember("Fan", 2, "").get("id").getAsLong(), "/room/send_gift",
                "{\"sid\":" + room.sid + ",\"gift_id\":\"3\",\"count\":1,\"continuous_id\":\"c1\",\"continuous_count\":1}");
        View strip = publish.findViewById(R.id.view_live_gift_switcher);
        assertNotNull(LiveTestSupport.waitForView(strip, "Crown"));
        assertNotNull(LiveTestSupport.withText(strip, "Fan"));
        assertTrue(LiveTestSupport.waitForTexts(screen, t -> t.contains("Hour rank No. 1")).containsAll(java.util.List.of("Hour rank No. 1", "Task Lv", "1")));
        TextView heat = publish.findViewById(R.id.view_broadcaster).findViewById(R.id.label_live_heat);
        LiveRoutes.Room live = room;
        LiveTestSupport.waitUntil(() -> String.valueOf(live.heat).contentEquals(heat.getText()));

        // a Bullet line of the anchor's comment box takes one of the bag's two bullets; a blank one is refused
        publish.findViewById(R.id.bn_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveTestSupport.waitForTexts(input, t -> t.contains("2"));
        ((View) LiveTestSupport.withText(input, "Bullet").getParent()).performClick();
        ((EditText) input.findViewById(R.id.edit_comment)).setText("a bullet from the anchor");
        input.findViewById(R.id.bn_send).performClick();
        LiveTestSupport.waitForTexts(screen, t -> t.stream().anyMatch(x -> x.contains("a bullet from the anchor")));
        assertEquals(1, LiveRoutes.bags.get(mid).values().stream().filter(i -> i[1] == 10).findFirst().get()[3]);
        publish.findViewById(R.id.bn_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_comment)).setText(" ");
        Thread.sleep(500); // the send button lets one tap through each half second
        input.findViewById(R.id.bn_send).performClick();
        LiveTestSupport.waitUntil(() -> ShadowToast.showedToast("Say something first"));

        publish.showLivingEndPage(true);
        Intent end = shadowOf(publish).getNextStartedActivity();
        assertEquals(ActivityLivingEnd.class.getName(), end.getComponent().getClassName());
        for (int i = 0; i < 100 && room.live; i++) Thread.sleep(50);
        assertFalse(room.live);
    }

    /**
     * The live's internal settings stay open, showing the publish settings as saved (the bitrate's default here);
     * left with the bitrate emptied, they keep the saved one.
     */
    @Test
    public void internalSettingsShowTheSavedPublishSettings() {
        org.robolectric.android.controller.ActivityController<ActivityLiveInternalSetting> screen = Robolectric.buildActivity(ActivityLiveInternalSetting.class).setup();
        ActivityLiveInternalSetting settings = screen.get();
        assertFalse(settings.isFinishing());
        EditText bitrate = settings.findViewById(R.id.edt_live_publish_bitrate_setting);
        assertEquals("500", bitrate.getText().toString());
        bitrate.setText("");
        screen.pause().stop();
        assertEquals(500, common.live.core.bridge.ApiClient.getAppBridge().getPreferences().getInt("KEY_LIVE_PUBLISH_BITRATE_SETTING", 0));
    }
}
