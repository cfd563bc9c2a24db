package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.views.LiveGiftPanelItemView;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Gifts: a member in a live room sends a gift from the room's gift panel, paid with coins; the
 * panel's recharge opens the coin packs, and a pack's tap makes an order that the store leaves unpaid;
 * gifts that raise the sender's level show the level-up; the panel's bag holds nothing and shows so.
 * The room shows the gifts (a combo on the gift strip, a big gift's bullet), its hour rank and the
 * anchor's task level, and offers the first recharge, which stays unpaid too.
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
        // the Rose comes to the room's gift strip: who sent it and what
        View strip = activity.findViewById(R.id.view_live_gift_switcher);
        assertNotNull(LiveTestSupport.waitForView(strip, "Rose"));
        assertNotNull(LiveTestSupport.withText(strip, "Giver"));

        // the coin given and then the Rocket's 99 make the 100 of a level: the sender sees the level-up
        send(panel, "Rocket");
        // the Rocket is a big gift: its bullet shows over the room
        View bigGift = activity.findViewById(R.id.big_gift_bullet_view);
        assertNotNull(LiveTestSupport.waitForView(bigGift, "sent Rocket"));
        assertNotNull(LiveTestSupport.withText(bigGift, "Giver"));
        // the room is first in the hour's ranking of gifts received, and the 100 coins it got are the
        // anchor's first task level done: level 2
        List<String> rank = LiveTestSupport.waitForTexts(activity.findViewById(R.id.live_anchor_rankings_entry_view), t -> t.contains("Hour rank No. 1"));
        assertTrue(rank.toString(), rank.contains("Hour rank No. 1"));
        List<String> task = LiveTestSupport.waitForTexts(activity.findViewById(R.id.anchor_task_level), t -> t.contains("2"));
        assertTrue(task.toString(), task.containsAll(List.of("Task Lv", "2")));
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

        // no order of the member was paid: the room offers the first recharge, whose entry opens its two
        // packs; the second one bought stays unpaid too, and the offer stays
        View entry = activity.findViewById(R.id.lav_first_recharge);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> packs1 = LiveTestSupport.waitForTexts(offer, t -> t.contains("x60"));
        assertTrue(packs1.toString(), packs1.containsAll(List.of("First recharge", "$0.99", "$4.99", "Coins", "x60", "Buy for $0.99")));
        LiveTestSupport.withText(offer, "$4.99").performClick();
        List<String> packs2 = LiveTestSupport.waitForTexts(offer, t -> t.contains("x30"));
        assertTrue(packs2.toString(), packs2.containsAll(List.of("330 coins in all", "x300", "Bonus coins", "x30", "Buy for $4.99")));
        offer.findViewById(R.id.tvPurchase).performClick();
        LiveTestSupport.waitUntil(() -> LiveRoutes.orders.values().stream().anyMatch(o -> o[0] == me && o[1] == 2));
        assertEquals(LiveRoutes.START_COINS - 100, (long) LiveRoutes.coins.get(me));
        assertEquals(View.VISIBLE, entry.getVisibility());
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
