package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.views.LiveGiftPanelItemView;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Gifts: a member in a live room sends a gift from the room's gift panel, paid with coins; the
 * panel's recharge opens the coin packs, and a pack's tap makes an order that the store leaves unpaid;
 * gifts that raise the sender's level show the level-up; the panel's bag holds nothing and shows so.
 * A member's card sends them a red envelope of coins, none beyond the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void sendsAGiftPaidWithCoinsAndARechargeStaysUnpaid() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Giver", 2, ""));
        Activity activity = LiveTestSupport.openRoom(LiveRoutes.rooms.values().iterator().next());

        // The gift button opens the panel once the room's info has come (tapped again until then).
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                || !activity.findViewById(R.id.bn_to_gift).performClick());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        send(panel, "Rose");

        for (int i = 0; i < 100 && LiveRoutes.coins.getOrDefault(me, LiveRoutes.START_COINS) == LiveRoutes.START_COINS; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(LiveRoutes.START_COINS - 1, (long) LiveRoutes.coins.get(me));

        // the coin given and then the Rocket's 99 make the 100 of a level: the sender sees the level-up
        send(panel, "Rocket");
        LiveTestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && LiveTestSupport.withText(d.getWindow().getDecorView(), "You are now level 2") != null));

        // nothing gave the member bag items: the bag opens on its empty state
        panel.findViewById(R.id.iv_bag).performClick();
        assertTrue(LiveTestSupport.waitForTexts(panel.findViewById(R.id.bag_panel), t -> t.contains("Nothing here yet")).contains("Nothing here yet"));

        panel.findViewById(R.id.tv_recharge_live_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View packs = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveTestSupport.waitForTexts(packs, t -> t.contains("$0.99"));
        View pack = LiveTestSupport.withText(packs, "$0.99");
        ((View) pack.getParent()).performClick();

        View unpaid = packs.findViewById(R.id.lottie_feedback_guide);
        LiveTestSupport.waitUntil(() -> unpaid.getVisibility() == View.VISIBLE);
        assertTrue(LiveRoutes.orders.values().stream().anyMatch(o -> o[0] == me && o[1] == 1));
        assertEquals(LiveRoutes.START_COINS - 100, (long) LiveRoutes.coins.get(me));
    }

    @Test
    public void sendsARedEnvelopeToTheAnchor() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Envelope sender", 1, ""));
        LiveRoutes.Room room = new java.util.ArrayList<>(LiveRoutes.rooms.values()).get(1);
        Activity activity = LiveTestSupport.openRoom(room);
        long anchorCoins = LiveRoutes.coins.getOrDefault(room.mid, LiveRoutes.START_COINS);

        // the anchor's card offers a red envelope
        activity.findViewById(R.id.view_broadcaster).findViewById(R.id.image_avatar).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_red_bag) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_red_bag).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_red_bag).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etAmount) != null);
        View envelope = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        // more than the balance is refused, and the coin packs open
        ((EditText) envelope.findViewById(R.id.etAmount)).setText(String.valueOf(LiveRoutes.START_COINS + 1));
        // (Send is tapped again until the answer comes: it takes one tap each half second)
        androidx.fragment.app.FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        LiveTestSupport.waitUntil(() -> fragments.findFragmentByTag("LiveRechargeDialog") != null || !envelope.findViewById(R.id.tvSend).performClick());
        ((DialogFragment) fragments.findFragmentByTag("LiveRechargeDialog")).dismiss();
        // what the balance holds moves to the anchor
        ((EditText) envelope.findViewById(R.id.etAmount)).setText("30");
        LiveTestSupport.waitUntil(() -> "Red envelope sent".equals(ShadowToast.getTextOfLatestToast()) || !envelope.findViewById(R.id.tvSend).performClick());
        assertEquals(LiveRoutes.START_COINS - 30, (long) LiveRoutes.coins.get(me));
        assertEquals(anchorCoins + 30, (long) LiveRoutes.coins.get(room.mid));
    }

    /** Picks the gift named name in the panel and sends it. */
    private static void send(View panel, String name) throws InterruptedException {
        LiveTestSupport.waitForTexts(panel, t -> t.contains(name));
        View gift = LiveTestSupport.withText(panel, name);
        while (!(gift instanceof LiveGiftPanelItemView)) {
            gift = (View) gift.getParent();
        }
        gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gift.findViewById(R.id.tv_send).performClick();
    }
}
