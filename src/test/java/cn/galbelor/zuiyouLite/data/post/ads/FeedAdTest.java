/*
 * Opens MainActivity against the stub server and waits for the recommend feed to hold an
 * AdsPostDataBean, then for AdsConfigManager to enable Google ads. It scrolls away and back so the
 * ad row is bound again, then asserts that the PostViewHolderAdmob shows no native ad and has zero
 * height. Last, it scans the stat events received by the stub server for an ad_stock report with
 * otype AD. The helpers adPosition, idle and find locate the ad entry, advance the main looper
 * alongside real sleeps, and find the visible feed list.
 */
package cn.galbelor.zuiyouLite.data.post.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.callback.PostContent;
import cn.galbelor.zuiyouLite.api.ads.AdsConfigManager;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderAdmob;
import cn.galbelor.zuiyouLite.ui.recommend.RecommendFeedTest;
import sg.selsavik.R;
import stub.BackgroundRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The home feed's ad row: the feed page carries an ad entry, the ad config arrives after the main
 * screen is up, and the shown row asks the ad SDK for its slot; the stand-in has no fill, so the
 * row stays empty while its stock is still reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void adRowAsksTheAdSdkAndStaysEmptyWithoutFill() throws Exception {
        // Ten text posts are added under the first stored member before the activity starts.
        long author = Store.members.keySet().iterator().next();
        for (int i = 1; i <= 10; i++) {
            Store.addPost(author, 0, "Feed post " + i, Store.TYPE_TEXT);
        }
        // Cleared before the screen opens, so the ad_stock search below sees only this run's
        // events.
        BackgroundRoutes.statEvents.clear();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFeedTest.answerNewMemberQuestions();
        RecyclerView list = null;
        int position = -1;
        // Up to 100 rounds of 100 ms; the list is looked up again each round because it may not
        // exist or be shown yet.
        for (int i = 0; i < 100 && position < 0; i++) {
            idle(100);
            list = find(main.getWindow().getDecorView(), R.id.recommend_post_list);
            position = adPosition(list);
        }
        assertTrue("no ad entry in the feed", position >= 0);
        AdsPostDataBean ad = (AdsPostDataBean) ((BasePostListAdapter) list.getAdapter()).getPostVisitableList().get(position);
        assertEquals(BackgroundRoutes.FEED_AD_SLOT, ad.getAd_slots().get(0).getAdslot());

        // The ad config is fetched five seconds after the main screen starts.
        for (int i = 0; i < 100 && !AdsConfigManager.Companion.getInstance().isGoogleAdsEnabled(); i++) {
            idle(200);
        }
        assertTrue(AdsConfigManager.Companion.getInstance().isGoogleAdsEnabled());

        // The user scrolls to the end and back, so the row is shown again with the config in.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(300);
        // adPosition indexes the post list, not the adapter, so the difference between the two
        // counts is added to get the adapter row; for example, 12 adapter items over 11 posts turn
        // post 3 into row 4.
        int row = position + list.getAdapter().getItemCount() - ((BasePostListAdapter) list.getAdapter()).getPostVisitableList().size();
        list.scrollToPosition(row);
        PostViewHolderAdmob holder = null;
        for (int i = 0; i < 50 && holder == null; i++) {
            idle(100);
            RecyclerView.ViewHolder found = list.findViewHolderForAdapterPosition(row);
            holder = found instanceof PostViewHolderAdmob ? (PostViewHolderAdmob) found : null;
        }
        assertNotNull(holder);
        idle(300);
        assertNull(ad.getUnifiedNativeAd());
        assertEquals(0, holder.getBinding().adParent.getChildCount());
        // The empty row takes no room in the list.
        assertEquals(0, holder.itemView.getHeight());

        // Each round jumps the main looper one second and keeps the last ad_stock event found, for
        // up to 100 rounds.
        JsonObject stock = null;
        for (int i = 0; i < 100 && stock == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            for (JsonObject event : BackgroundRoutes.statEvents) {
                if ("ad_stock".equals(event.get("action").getAsString())) {
                    stock = event;
                }
            }
        }
        assertNotNull("the ad row's stock was not reported", stock);
        assertEquals("AD", stock.get("otype").getAsString());
    }

    /**
     * Returns the index of the first AdsPostDataBean in the adapter's post list, or -1 if the list
     * is null, its adapter is not a BasePostListAdapter, or no ad entry is present.
     */
    private static int adPosition(RecyclerView list) {
        if (list != null && list.getAdapter() instanceof BasePostListAdapter) {
            List<PostContent> items = ((BasePostListAdapter) list.getAdapter()).getPostVisitableList();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof AdsPostDataBean) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs main-looper work due within the next millis of fake time, then sleeps half as long in
     * real time so background threads such as network calls can progress.
     */
    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis / 2);
    }

    /**
     * Depth-first search for a shown RecyclerView with the id; a matching one that is not shown is
     * still searched into, and the first hit in child order wins.
     */
    private static RecyclerView find(View view, int id) {
        if (view instanceof RecyclerView && view.getId() == id && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
