package cn.galbelor.zuiyouLite.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.history.HistoryActivity;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.json.post.PostUtil;
import cn.galbelor.zuiyouLite.ui.me.post.MyPostListActivity;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * The me tab's pages: my posts from the server, and the history of posts read in the feed, which
 * the page can clear.
 */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void myPostsShowsTheMembersOwnPosts() throws Exception {
        AccountTestSupport.signIn("81230201");
        Store.addPost(Account.INSTANCE.getUserId(), 0, "Sunset from my balcony", Store.TYPE_TEXT);
        MyPostListActivity activity = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> activity.getAdapter().getItemCount() > 0);

        assertEquals(1, activity.getAdapter().getItemCount());
    }

    @Test
    public void historyListsReadPostsUntilCleared() throws Exception {
        AccountTestSupport.signIn("81230202");
        long postId = Store.postOrder.get(0);
        PostDataBean read = (PostDataBean) PostUtil.convertToPostList(
                new JSONArray("[" + Store.postView(postId, 0) + "]")).get(0);
        HistoryManager.INSTANCE.saveHistory(read, "index");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> activity.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.getAdapter().getItemCount());

        activity.binding.navBar.getChildAt(2).performClick(); // the nav bar's delete button
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(0, activity.getAdapter().getItemCount());
        assertFalse(HistoryManager.INSTANCE.hasHistory());
    }
}
