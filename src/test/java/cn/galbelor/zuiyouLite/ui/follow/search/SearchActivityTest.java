/*
 * Drives the search screen under Robolectric against a stub server shared by the class. One test
 * seeds a topic and a post in the server's Store, types words, and waits for the matching rows. It
 * then taps the topic's row, checks that the words reach the history singleton, and checks that a
 * blank box shows the history panel again. The other test opens the status feed from the search
 * page, recreates it and counts the feed fragments. The hasHistory helper reads the history
 * manager's list, which both the wait and the assert depend on.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport;
import cn.galbelor.zuiyouLite.status.feed.FragmentStatusNew;
import cn.galbelor.zuiyouLite.ui.follow.search.manager.SearchHistoryManager;
import cn.galbelor.zuiyouLite.ui.follow.search.status.StatusActivity;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Search: typed words find topics and posts on the server; opening a result keeps the words in the
 * history; clearing the box brings the history back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void findsATopicAndKeepsTheWordsInTheHistory() throws Exception {
        Store.addTopic("Gardening", "Plants and flowers");
        // The post's author is the first key of the members map, so Store must already hold a
        // member; iterator().next() throws on an empty map.
        Store.addPost(Store.members.keySet().iterator().next(), 0, "Garden peas are up", Store.TYPE_TEXT);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        EditText edit = activity.findViewById(R.id.edit);
        View history = activity.findViewById(R.id.history);

        edit.setText("garden");
        // This is checked with no wait, so typing must hide the history panel at once, before any
        // server answer.
        assertEquals(View.GONE, history.getVisibility());
        // The server answers asynchronously, so this polls; the row is looked up again afterwards
        // because the lambda's result is not kept.
        waitFor(() -> findText(root, "Gardening") != null);
        TextView result = findText(root, "Gardening");
        assertNotNull(result);
        // The "all" page lists the matching post below the topics, on screen.
        waitFor(() -> findText(root, "Garden peas are up") != null);
        assertNotNull(findText(root, "Garden peas are up"));
        // A row for an unrelated topic may sit in the view tree off screen, so the check fails
        // only if such a row is found and shown.
        TextView other = findText(root, "Football");
        assertTrue(other == null || !other.isShown());

        // The member taps the topic's row.
        View row = result;
        // This climbs from the matched TextView to the RecyclerView's direct child, the row
        // itself; if the text were outside a RecyclerView, the cast would fail once the parent is
        // no longer a View.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull(findText(row, "0 members"));
        row.performClick();
        waitFor(() -> hasHistory("garden"));
        assertTrue(hasHistory("garden"));

        // Whitespace-only text counts as empty, so the history comes back.
        edit.setText("   ");
        assertEquals(View.VISIBLE, history.getVisibility());
    }

    /** The status feed opened from the search page shows one feed, also after the phone is turned. */
    @Test
    public void theStatusFeedStaysOneAfterATurn() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.findViewById(R.id.status_open_layout).performClick();
        ActivityController<StatusActivity> status = Robolectric.buildActivity(StatusActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // recreate rebuilds the activity as on a configuration change; a restored fragment plus a
        // newly added one would make the count 2.
        status.recreate();
        // This runs pending main-thread work so that transactions posted during recreation are
        // committed before the count.
        shadowOf(Looper.getMainLooper()).idle();
        long feeds = status.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentStatusNew).count();
        assertEquals(1, feeds);
    }

    private static boolean hasHistory(String words) {
        List<String> history = SearchHistoryManager.INSTANCE.getHistory();
        // The null check treats a missing list as no history.
        return history != null && history.contains(words);
    }
}
