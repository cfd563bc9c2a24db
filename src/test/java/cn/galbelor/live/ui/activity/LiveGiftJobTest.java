package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.model.LiveGiftPanelItemHolder;
import cn.galbelor.live.gift.views.LiveGiftPanelItemView;
import cn.galbelor.live.ui.views.FlipMarqueeTextView;
import cn.galbelor.live.ui.views.panel.LiveH5DialogWrapper;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Gifts: a member in a live room sends a gift from the room's gift panel, paid with coins; the
 * panel's recharge opens the coin packs, and a pack's tap makes an order that the store leaves unpaid;
 * gifts that raise the sender's level show the level-up; the bag's welcome gifts are sent from it,
 * counting down until the used-up one drops out, its shards exchange for a gift (too few are refused),
 * and a bullet from the comment box takes one of the bag's bullets.
 * The panel's Nobility opens the nobility page, and the recharge's "Tell us" the recharge help page.
 * The room shows the gifts (a combo on the gift strip, a big gift's bullet and animation), its hour rank (whose lines,
 * given anew after a clear, flip on their own time) and the
 * anchor's task level, and offers the first recharge, which stays unpaid too. The lucky gift that fills
 * the lucky pool wins it: the room's lucky strip shows the prize, and the win shows across the room.
 * A member's card sends them a red envelope of coins, none beyond the balance. The server's chat guides
 * lead a viewer who watched without giving to the gift panel, and one whose gift its coins couldn't pay to
 * the coin packs. A gift priced in silver coins, with too few of them, opens the silver coins' page. The bag's
 * noble trial card makes the member a noble: the room shows the noble opening, its viewers strip that nobles
 * watch, and its audience list the nobles first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void sendsAGiftPaidWithCoinsAndARechargeStaysUnpaid() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Giver", 2, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        Activity activity = LiveTestSupport.openRoom(room);

        // The gift button opens the panel once the room's info has come (tapped again until then).
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                || !activity.findViewById(R.id.bn_to_gift).performClick());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // (while the gifts show, frames come only as the test moves the clock: unpaused, each frame asked
        // for moves it on, and the strip's whole show passed within one idle)
        ShadowChoreographer.setPaused(true);
        send(panel, "Rose");

        for (int i = 0; i < 600 && LiveRoutes.coins.getOrDefault(me, LiveRoutes.START_COINS) == LiveRoutes.START_COINS; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(LiveRoutes.START_COINS - 1, (long) LiveRoutes.coins.get(me));
        // the Rose comes to the room's gift strip: who sent it and what, shown for its time, then gone
        View strip = activity.findViewById(R.id.view_live_gift_switcher);
        View rose = LiveTestSupport.waitForView(strip, "Rose");
        assertTrue(rose != null && rose.isShown());
        assertNotNull(LiveTestSupport.withText(strip, "Giver"));
        LiveTestSupport.waitUntil(() -> !rose.isShown());

        // the coin given and then the Rocket's 99 make the 100 of a level: the sender sees the level-up
        send(panel, "Rocket");
        // the Rocket is a big gift: its bullet shows over the room
        View bigGift = activity.findViewById(R.id.big_gift_bullet_view);
        assertNotNull(LiveTestSupport.waitForView(bigGift, "sent Rocket"));
        assertNotNull(LiveTestSupport.withText(bigGift, "Giver"));
        // with its animation, the picture the stub serves
        ImageView animation = activity.findViewById(R.id.apng_player_big_gift);
        LiveTestSupport.waitUntil(() -> animation.isShown() && animation.getDrawable() != null);
        ShadowChoreographer.setPaused(false);
        // the room is first in the hour's ranking of gifts received, and the 100 coins it got are the
        // anchor's first task level done: level 2
        List<String> rank = LiveTestSupport.waitForTexts(activity.findViewById(R.id.live_anchor_rankings_entry_view), t -> t.contains("Hour rank No. 1"));
        assertTrue(rank.toString(), rank.contains("Hour rank No. 1"));
        List<String> task = LiveTestSupport.waitForTexts(activity.findViewById(R.id.anchor_task_level), t -> t.contains("2"));
        assertTrue(task.toString(), task.containsAll(List.of("Task Lv", "2")));
        LiveTestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && LiveTestSupport.withText(d.getWindow().getDecorView(), "You are now level 2") != null));

        // the bag holds a new member's welcome items: both Roses go from it (the room warms, no coins
        // go), the tile counting down, and the used-up Rose drops out of the bag
        View bag = panel.findViewById(R.id.bag_panel);
        panel.findViewById(R.id.iv_bag).performClick();
        long heat = room.heat;
        // (the bag opens on its first item, the Roses, picked: their Send shows)
        LiveTestSupport.waitUntil(() -> tile(bag, "Rose") != null && tile(bag, "Rose").findViewById(R.id.tv_send).getVisibility() == View.VISIBLE);
        for (int sent = 1; sent <= 2; sent++) {
            Thread.sleep(500); // (the button takes no second tap within half a second)
            tile(bag, "Rose").findViewById(R.id.tv_send).performClick();
            long warmer = heat + sent;
            LiveTestSupport.waitUntil(() -> room.heat >= warmer);
            assertEquals(warmer, room.heat);
        }
        LiveTestSupport.waitUntil(() -> tile(bag, "Rose") == null);
        assertEquals(LiveRoutes.START_COINS - 100, (long) LiveRoutes.coins.get(me));
        // four Heart shards make one Heart (three each), which the bag then holds; one shard can't
        if (tile(bag, "Heart shard").findViewById(R.id.tv_exchange).getVisibility() != View.VISIBLE) {
            tile(bag, "Heart shard").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        tile(bag, "Heart shard").findViewById(R.id.tv_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvExchangeOne).performClick();
        LiveTestSupport.waitUntil(() -> tile(bag, "Heart") != null && tile(bag, "Heart shard").helper.getHolder().getData().count == 1);
        Thread.sleep(500);
        tile(bag, "Heart shard").findViewById(R.id.tv_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View refused = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(LiveTestSupport.waitForTexts(refused, t -> t.contains("Not enough to exchange: it costs 3")).contains("Not enough to exchange: it costs 3"));
        assertEquals(View.GONE, refused.findViewById(R.id.tvExchangeOne).getVisibility());
        refused.findViewById(R.id.ivClose).performClick();

        panel.findViewById(R.id.tv_live_gift_noble_entrance).performClick();
        assertTrue(LiveTestSupport.openedWebPage(activity).contains("Nobility"));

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

        TextView feedback = packs.findViewById(R.id.tv_feedback);
        ((Spanned) feedback.getText()).getSpans(0, feedback.length(), ClickableSpan.class)[0].onClick(feedback);
        assertTrue(LiveTestSupport.openedWebPage(activity).contains("Recharge problems"));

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

        // a Bullet from the comment box takes one of the bag's two bullets and flies in the room
        activity.findViewById(R.id.bn_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveTestSupport.waitForTexts(input, t -> t.contains("2"));
        ((View) LiveTestSupport.withText(input, "Bullet").getParent()).performClick();
        ((EditText) input.findViewById(R.id.edit_comment)).setText("a bullet for you");
        input.findViewById(R.id.bn_send).performClick();
        LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.contains("a bullet for you")));
        assertEquals(1, LiveRoutes.bags.get(me).values().stream().filter(i -> i[1] == 10).findFirst().get()[3]);
        assertEquals(LiveRoutes.START_COINS - 100, (long) LiveRoutes.coins.get(me));
    }

    /** The bag's tile of the item named name, or null. */
    private static LiveGiftPanelItemView tile(View view, String name) {
        if (view instanceof LiveGiftPanelItemView && view.isShown()) {
            LiveGiftPanelItemHolder holder = ((LiveGiftPanelItemView) view).helper.getHolder();
            return holder != null && holder.getData() != null && name.equals(holder.getData().name) ? (LiveGiftPanelItemView) view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                LiveGiftPanelItemView found = tile(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The hour rank's lines, cleared while a flip waits and given anew at once, keep their own
     * time: the new first line stays until its own flip, none of the old one's comes.
     */
    @Test
    public void hourRankLinesGivenAnewAfterAClearFlipOnTheirOwnTime() throws Exception {
        Activity activity = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlipMarqueeTextView marquee = new FlipMarqueeTextView(activity);
        marquee.setMarqueeTextList(List.of("Hour rank No. 3", "Hour rank No. 2"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        marquee.reset();
        marquee.setMarqueeTextList(List.of("Hour rank No. 1", "Top gifter"));
        // the old lines' flip was due a second later; the new ones' is due three seconds on
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("Hour rank No. 1", marquee.getTvCurrent().getText().toString());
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

    @Test
    public void sendsALuckyGiftThatFillsThePoolAndWinsIt() throws Exception {
        LiveRoutes.Room room = new java.util.ArrayList<>(LiveRoutes.rooms.values()).get(2);
        Activity activity = LiveTestSupport.openRoom(room);
        // (the room's long connection is in the room once the viewer's own entrance shows)
        LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.contains("joined the room")));
        // one member's nine Clovers (the lucky gift, 10 coins) put 90 coins in the lucky pool; another's
        // Clover fills it and wins its 100 coins
        long first = Store.addMember("First giver", 1, "").get("id").getAsLong();
        long lucky = Store.addMember("Lucky", 2, "").get("id").getAsLong();
        LiveTestSupport.post(server.port(), first, "/room/send_gift", "{\"sid\":" + room.sid + ",\"gift_id\":\"5\",\"count\":9}");
        LiveTestSupport.post(server.port(), lucky, "/room/send_gift", "{\"sid\":" + room.sid + ",\"gift_id\":\"5\",\"count\":1}");
        assertEquals(LiveRoutes.START_COINS - 10 + 100, (long) LiveRoutes.coins.get(lucky));
        // the room's lucky strip shows the prize, and the win shows across the room
        View strip = activity.findViewById(R.id.view_live_lucky_gift_switcher);
        assertNotNull(LiveTestSupport.waitForView(strip, "100 gems"));
        assertNotNull(LiveTestSupport.withText(strip, "Lucky"));
        assertNotNull(LiveTestSupport.waitForView(activity.findViewById(R.id.luck_big_gift), "Lucky sent Clover and won 100 diamonds"));
    }

    @Test
    public void theChatsGuidesOpenTheGiftPanelAndTheCoinPacks() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Watcher", 1, ""));
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        Activity activity = LiveTestSupport.openRoom(room);
        // a viewer who has watched three minutes and given nothing: the chat shows the way to the gifts
        LiveRoutes.watchingSince.put(me, System.currentTimeMillis() - LiveRoutes.GIFT_GUIDE_AFTER_MS);
        View chat = activity.findViewById(R.id.view_live_bullets);
        String anchor = Store.members.get(room.mid).get("name").getAsString();
        View toGifts = LiveTestSupport.waitForView(chat, "Enjoying " + anchor + "'s live? Send a gift");
        assertNotNull(toGifts);
        ((View) toGifts.getParent()).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the member's other phone gave half the coins away: the Rocket sent from the panel is refused,
        // and the chat shows the way to the coin packs
        LiveTestSupport.post(server.port(), me, "/pay/transfer", "{\"to_mid\":" + room.mid + ",\"amount\":50}");
        send(panel, "Rocket");
        View toPacks = LiveTestSupport.waitForView(chat, "Not enough coins for Rocket. Recharge");
        assertNotNull(toPacks);
        assertEquals(LiveRoutes.START_COINS - 50, (long) LiveRoutes.coins.get(me));
        ShadowDialog.getLatestDialog().dismiss();
        ((View) toPacks.getParent()).performClick();
        androidx.fragment.app.FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        LiveTestSupport.waitUntil(() -> fragments.findFragmentByTag("LiveRechargeDialog") != null);
    }

    @Test
    public void aSilverGiftBeyondTheSilverCoinsOpensTheirPage() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Silver giver", 1, ""));
        FragmentActivity activity = (FragmentActivity) LiveTestSupport.openRoom(new java.util.ArrayList<>(LiveRoutes.rooms.values()).get(1));
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                || !activity.findViewById(R.id.bn_to_gift).performClick());
        // the Star is priced in silver coins, of which a new member has none: the silver coins' page opens
        send(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Star");
        LiveTestSupport.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(LiveH5DialogWrapper.TAG) != null);
        assertEquals("Not enough silver coins", ShadowToast.getTextOfLatestToast());
        DialogFragment page = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LiveH5DialogWrapper.TAG);
        assertTrue(LiveTestSupport.loadedPage(page.requireDialog().getWindow().getDecorView()).contains("Silver coins"));
        assertEquals(LiveRoutes.START_COINS, (long) LiveRoutes.coins.getOrDefault(me, LiveRoutes.START_COINS));
    }

    @Test
    public void theBagsNobleTrialCardMakesTheMemberANoble() throws Exception {
        long me = LiveTestSupport.login(Store.addMember("Trial noble", 2, ""));
        LiveRoutes.Room room = new java.util.ArrayList<>(LiveRoutes.rooms.values()).get(1);
        Activity activity = LiveTestSupport.openRoom(room);
        // (the room's long connection is in the room once the viewer's own entrance shows)
        LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.contains("joined the room")));
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                || !activity.findViewById(R.id.bn_to_gift).performClick());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View bag = panel.findViewById(R.id.bag_panel);
        panel.findViewById(R.id.iv_bag).performClick();
        // the bag's welcome trial card, picked, is used once the member says so
        LiveTestSupport.waitUntil(() -> tile(bag, "Noble trial card") != null);
        tile(bag, "Noble trial card").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tile(bag, "Noble trial card").findViewById(R.id.tv_use).performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        assertNotNull(LiveTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Use the card to be a noble for 7 days?"));
        // (the opening shows for its time: frames come only as the test moves the clock)
        ShadowChoreographer.setPaused(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // the member is a noble for the card's days, and the card has left the bag
        LiveTestSupport.waitUntil(() -> "Noble trial card used".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LiveRoutes.nobleUntil.get(me) > System.currentTimeMillis() + 6 * 86400000L);
        LiveTestSupport.waitUntil(() -> tile(bag, "Noble trial card") == null);
        // the room hears it: the noble opening shows
        View opening = activity.findViewById(R.id.v_opening_noble_effect);
        LiveTestSupport.waitUntil(opening::isShown);
        ShadowChoreographer.setPaused(false);

        // when another member joins, the viewers strip shows that nobles watch, and the audience list lists them first
        long late = Store.addMember("Late viewer", 1, "").get("id").getAsLong();
        LiveTestSupport.post(server.port(), late, "/ws/send", "{\"conn\":\"late-viewer\",\"message\":{\"type\":900,\"id\":" + room.sid + "}}");
        ImageView viewers = activity.findViewById(R.id.view_live_room_viewers).findViewById(R.id.iv_users);
        LiveTestSupport.waitUntil(() -> shadowOf(viewers.getDrawable()).getCreatedFromResId() == R.mipmap.ic_audience_noble);
        viewers.performClick();
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_noble_entrance) != null);
        List<String> audience = LiveTestSupport.waitForTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), t -> t.contains("Nobles (1)"));
        assertTrue(audience.toString(), audience.indexOf("Nobles (1)") < audience.indexOf("Trial noble")
                && audience.indexOf("Trial noble") < audience.indexOf("Late viewer") && audience.indexOf("Nobles (1)") >= 0);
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
