/*
 * Runs two Robolectric checks against the stub server's Store. Each seeds members and their posts
 * with a like count ("up"), and the second test also gives each post a creation time ("ct"). Each
 * screen is then built from the intent the previous screen started, so every step depends on the
 * one before it. The lists fill asynchronously, so each check polls with waitFor until the
 * expected name shows, then asserts.
 */
package cn.galbelor.zuiyouLite.ui.ranking;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scheme.SchemeUtil;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * The ranking link of a banner opens the rankings, which list the members whose recent posts were
 * liked most; the weekly page's "More" lists the winners of the week before.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    /**
     * As a static class rule, one stub server is started for the whole class and shared by both
     * tests.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theRankingLinkOpensTheDailyRankingOfTheMostLikedMember() throws Exception {
        long rita = Store.addMember("Ranked Rita", 2, "").get("id").getAsLong();
        // The 500 likes are what rank Rita's post.
        Store.addPost(rita, 0, "Rita's hit", Store.TYPE_TEXT).addProperty("up", 500);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric only records the started intent here. The test reads that intent back and
        // builds the ranking screen from it itself.
        SchemeUtil.dispatchFrom(from, "selsavik://ranking_page", "banner");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), opened.getComponent().getClassName());

        // The intent built by the scheme has no ranking type extra, and the pager is expected to
        // open on page 0, the daily ranking.
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, opened).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> findText(pager, "Ranked Rita") != null);
        assertNotNull(findText(pager, "Ranked Rita"));
    }

    @Test
    public void moreOnTheWeeklyPageListsLastWeeksWinners() throws Exception {
        // Days are counted as 86400 each, so Store times are in seconds and this puts the posts
        // eight days before the store's now.
        long lastWeek = Store.now() - 8 * 86400L;
        String[] names = {"Winner Wendy", "Runner Rob", "Third Theo"};
        for (int i = 0; i < names.length; i++) {
            long id = Store.addMember(names[i], 1, "").get("id").getAsLong();
            com.google.gson.JsonObject post = Store.addPost(id, 0, "old hit " + i, Store.TYPE_TEXT);
            // i = 0, 1, 2 gives 900, 800 and 700 likes, so Wendy, Rob and Theo rank in that order.
            post.addProperty("up", 900 - 100 * i);
            post.addProperty("ct", lastWeek);
        }

        // Ranking type 2 is expected to open the pager on page 1, the weekly ranking.
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra(RankingActivity.BUNDLE_RANKING_TYPE, 2)).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> findText(pager, "Winner Wendy") != null);
        // The view three parents above the name's text is searched for the More button.
        View more = ((View) findText(pager, "Winner Wendy").getParent().getParent().getParent()).findViewById(R.id.more);
        more.performClick();
        // As with the scheme, the next screen is only recorded, so the last-week list is built
        // from this intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();

        LastRankingActivity last = Robolectric.buildActivity(LastRankingActivity.class, opened).setup().get();
        View list = last.findViewById(R.id.recycler);
        // Theo has the fewest likes. Once he shows, all three are checked, with each name as the
        // failure message.
        waitFor(() -> findText(list, "Third Theo") != null);
        for (String name : names) {
            assertNotNull(name, findText(list, name));
        }
    }
}
