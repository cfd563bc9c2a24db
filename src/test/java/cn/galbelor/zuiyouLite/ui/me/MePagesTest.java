/*
 * Exercises the me tab's pages under Robolectric. Each test signs in its own account id, seeds the
 * stub server's Store with posts, likes, comments, gifts or downloads, builds the page, then polls
 * with AccountTestSupport.waitFor until the adapter shows the seeded rows. The find helper walks
 * fragment managers recursively, so tests can reach fragments nested inside the me tab's pager or
 * hosts. openMeTab builds MainActivity and switches tabs by posting a SwitchMeTabEvent on the
 * default EventBus. Several tests drive the lifecycle through ActivityController (pause, stop,
 * restart, recreate) to check that pages reload or keep their member across those steps.
 */
package cn.galbelor.zuiyouLite.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ConcurrentHashMap;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.history.HistoryActivity;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.json.post.PostUtil;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberHeaderView;
import cn.galbelor.zuiyouLite.ui.user.post.PostListFragment;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.ui.me.likereview.MyLikeCommentFragmentNew;
import cn.galbelor.zuiyouLite.ui.me.post.MyLikedActivity;
import cn.galbelor.zuiyouLite.ui.me.post.MyPostListActivity;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentFragmentNew;
import cn.galbelor.zuiyouLite.ui.me.top.TopGiftersActivity;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;
import sg.selsavik.R;
import tabevent.SwitchMeTabEvent;
import stub.Store;
import stub.StubServerRule;

/**
 * The me tab's pages: my posts and my likes from the server, the history of posts read in the
 * feed, which the page can clear, my comments under the profile's comment tab (with no back arrow on the tab), and the downloads in progress
 * behind the toolbar's download button, and a member's top gifters, most coins first. The me tab
 * itself follows the member: signed in behind the login screen, a profile edited, new posts and
 * fans after a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void myPostsShowsTheMembersOwnPosts() throws Exception {
        // Store data is keyed by user id, so a fresh id per test keeps this test's posts under
        // this account.
        AccountTestSupport.signIn("81230201");
        Store.addPost(Account.INSTANCE.getUserId(), 0, "Sunset from my balcony", Store.TYPE_TEXT);
        MyPostListActivity activity = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        // This waits for the first rows, then asserts exactly one, so a duplicated load or an
        // extra row fails.
        AccountTestSupport.waitFor(() -> activity.getAdapter().getItemCount() > 0);

        assertEquals(1, activity.getAdapter().getItemCount());
    }

    @Test
    public void myLikesListsTheLikedPosts() throws Exception {
        AccountTestSupport.signIn("81230207");
        // The liked list for this user holds a single id, the first post in the store's order.
        Store.likedPosts.put(Account.INSTANCE.getUserId(), java.util.List.of(Store.postOrder.get(0)));
        MyLikedActivity activity = Robolectric.buildActivity(MyLikedActivity.class).setup().get();
        // The fragment may be nested, so the lookup must succeed before its list is read; the
        // count is compared to exactly 1 because placeholder rows shown while loading would
        // satisfy a greater-than-zero check.
        AccountTestSupport.waitFor(() -> find(activity.getSupportFragmentManager(), PostListFragment.class) != null
                && ((RecyclerView) find(activity.getSupportFragmentManager(), PostListFragment.class).getScrollableView())
                .getAdapter().getItemCount() == 1); // past the loading placeholder's rows
        RecyclerView likes = (RecyclerView) find(activity.getSupportFragmentManager(), PostListFragment.class).getScrollableView();

        assertEquals(1, likes.getAdapter().getItemCount());
        // A single child with a positive height shows that the row was laid out, not only counted
        // by the adapter.
        assertTrue(likes.getChildCount() == 1 && likes.getChildAt(0).getHeight() > 0); // the row is laid out on screen
    }

    @Test
    public void historyListsReadPostsUntilCleared() throws Exception {
        AccountTestSupport.signIn("81230202");
        long postId = Store.postOrder.get(0);
        // This builds the bean from the server's own JSON view of the post, wrapped in a
        // one-element array because convertToPostList takes an array.
        PostDataBean read = (PostDataBean) PostUtil.convertToPostList(
                new JSONArray("[" + Store.postView(postId, 0) + "]")).get(0);
        // The history entry is written directly through the manager, as if the post had been read
        // in the feed, before the page exists.
        HistoryManager.INSTANCE.saveHistory(read, "index");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> activity.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.getAdapter().getItemCount());

        // Index 2 is tied to the nav bar's child order; reordering its buttons breaks this line.
        activity.binding.navBar.getChildAt(2).performClick(); // the nav bar's delete button
        // Clearing goes through a confirmation dialog, and the latest dialog is the one the delete
        // button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // This is asserted without waiting, so the confirm must empty the adapter synchronously.
        assertEquals(0, activity.getAdapter().getItemCount());
        assertFalse(HistoryManager.INSTANCE.hasHistory());
    }

    /** The first fragment of the type under the manager, searching child managers too. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first: each fragment is tested before its own children, and a later
        // sibling only after the earlier sibling's whole subtree, so the first match in that order
        // wins.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        // The waitFor conditions read null as not ready yet.
        return null;
    }

    /**
     * This returns the tab fragment only after its view holds the member detail pager, since the
     * fragment can be found before its pages exist.
     */
    private static MeTabFragment openMeTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The event is posted after setup(), so the activity has been created and resumed when it
        // arrives.
        EventBus.getDefault().post(new SwitchMeTabEvent());
        AccountTestSupport.waitFor(() -> find(main.getSupportFragmentManager(), MeTabFragment.class) != null
                && main.findViewById(R.id.member_detail_pager) != null);
        return find(main.getSupportFragmentManager(), MeTabFragment.class);
    }

    @Test
    public void meTabShowsMyComments() throws Exception {
        AccountTestSupport.signIn("81230203");
        // The signed-in member comments on the first stored post, so the comment belongs under
        // this member's own comments page.
        Store.addComment(Store.postOrder.get(0), Account.INSTANCE.getUserId(), "Lovely colours");
        MeTabFragment meTab = openMeTab();
        // a tab has nothing to go back to: the profile's back arrow is hidden
        assertEquals(View.GONE, meTab.requireView().findViewById(R.id.member_detail_back_alpha).getVisibility());
        ViewPager2 pages = meTab.requireView().findViewById(R.id.member_detail_pager);
        // false skips the smooth scroll, so page 1 is selected at once and its fragment is
        // created.
        pages.setCurrentItem(1, false); // posts, comments, liked
        // ViewPager2 adds the page fragment to the tab's child manager after selection, hence the
        // wait before the lookup.
        AccountTestSupport.waitFor(() -> find(meTab.getChildFragmentManager(), MyCommentFragmentNew.class) != null);
        RecyclerView list = (RecyclerView) find(meTab.getChildFragmentManager(), MyCommentFragmentNew.class).getScrollableView();
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Another member's liked comments and comments, each page recreated as after a rotation: still theirs. */
    @Test
    public void aMembersCommentPagesStayTheirsWhenRecreated() throws Exception {
        AccountTestSupport.signIn("81230208");
        // addMember returns the member's JSON; its id keys both the comment author and the
        // liked-comments list.
        long other = Store.addMember("Sari", 2, "Night walks").get("id").getAsLong();
        long comment = Store.addComment(Store.postOrder.get(0), other, "Rainy again").get("id").getAsLong();
        Store.likedComments.put(other, java.util.List.of(comment));
        // A bare FragmentActivity hosts both pages without the me tab, so only the id passed to
        // getInstance tells them whose data to load.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyLikeCommentFragmentNew.getInstance(other))
                .add(android.R.id.content, MyCommentFragmentNew.getInstance(other)).commitNow();

        // The first pass checks the fresh pages. The second runs after recreate, when the fragment
        // manager rebuilds the pages from their saved arguments without calling getInstance, so a
        // page that lost its member id fails there.
        for (boolean recreated : new boolean[]{false, true}) {
            if (recreated) {
                host.recreate();
            }
            for (Class<? extends BaseScrollableFragment> page : java.util.List.of(MyLikeCommentFragmentNew.class, MyCommentFragmentNew.class)) {
                // The lookup repeats on each pass because recreate yields a new activity, new
                // fragments and new RecyclerViews.
                RecyclerView list = (RecyclerView) find(host.get().getSupportFragmentManager(), page).getScrollableView();
                AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
                // The message names the page and the pass, so a failure tells which of the four
                // cases broke.
                assertEquals(page.getSimpleName() + (recreated ? " recreated" : ""), 1, list.getAdapter().getItemCount());
            }
        }
    }

    /** A refresh that brings more pages after the liked comments had ended: the next page loads. */
    @Test
    public void likedCommentsPageAgainAfterARefreshBringsMore() throws Exception {
        AccountTestSupport.signIn("81230209");
        long other = Store.addMember("Tono", 1, "Hill roads").get("id").getAsLong();
        // A copy-on-write list can be appended to while it is read elsewhere; the test adds to it
        // after handing it to the Store.
        java.util.List<Long> liked = new java.util.concurrent.CopyOnWriteArrayList<>();
        liked.add(Store.addComment(Store.postOrder.get(0), other, "Comment 0").get("id").getAsLong());
        Store.likedComments.put(other, liked);
        MyLikeCommentFragmentNew page = MyLikeCommentFragmentNew.getInstance(other);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        RecyclerView list = (RecyclerView) page.getScrollableView();
        // With one liked comment, the first load is the whole list, which leaves the page in its
        // no-more-data state.
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1); // all there is: no more data
        // Twelve more make thirteen in all. The refresh below shows 12, and the next load adds the
        // 13th, so a page here holds twelve.
        for (int i = 1; i <= 12; i++) {
            liked.add(Store.addComment(Store.postOrder.get(0), other, "Comment " + i).get("id").getAsLong());
        }
        // The next steps expect refresh to clear the earlier no-more-data state; otherwise
        // load-more would not start.
        page.refresh();
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // autoLoadMore's result is asserted to check that a load-more actually started, rather
        // than being refused.
        assertTrue(((SmartRefreshLayout) page.requireView().findViewById(R.id.refresh)).autoLoadMore());
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadButtonShowsTheDownloadsInProgress() throws Exception {
        AccountTestSupport.signIn("81230204");
        long postId = Store.addImagePost(Account.INSTANCE.getUserId(), 0, "Beach day", 0x4FC3F7).get("id").getAsLong();
        PostDataBean post = (PostDataBean) PostUtil.convertToPostList(
                new JSONArray("[" + Store.postView(postId, 0) + "]")).get(0);
        // The image id is read back from the stored post's imgs array, so the task refers to the
        // image the server actually holds.
        long imageId = Store.posts.get(postId).getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsLong();
        // What a started download writes, off the main thread as the app does: the task, then its progress.
        Thread download = new Thread(() -> {
            // Task id 77 ties this save to the progress update on the next line, and the URL
            // targets this class's stub server port.
            MainDbService.instance.saveDownloadTask(post, imageId, 77, "http://127.0.0.1:" + server.port() + "/img/view/id/" + imageId, null, false);
            MainDbService.instance.updateDownloadProgress(77, "", 3L, 40L, 100L);
        });
        download.start();
        // join makes both writes complete before the downloads page is built, so its first load
        // can see them.
        download.join();

        // The media permissions are granted first, so no permission request stands between the
        // button and the downloads page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MeTabFragment meTab = openMeTab();
        meTab.requireView().findViewById(R.id.download).performClick();
        // Robolectric only records the started intent; the test checks its target and builds the
        // activity from it.
        Intent next = shadowOf(meTab.requireActivity()).getNextStartedActivity();
        assertEquals(DownloadingTaskActivity.class.getName(), next.getComponent().getClassName());
        DownloadingTaskActivity downloads = Robolectric.buildActivity(DownloadingTaskActivity.class, next).setup().get();
        RecyclerView list = downloads.findViewById(R.id.recycler_view);
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void topGiftersComeMostCoinsFirst() throws Exception {
        AccountTestSupport.signIn("81230205");
        long me = Account.INSTANCE.getUserId();
        long dewi = Store.addMember("Dewi", 2, "").get("id").getAsLong();
        long budi = Store.addMember("Budi", 1, "").get("id").getAsLong();
        // computeIfAbsent creates the receiver's giver-to-coins map on first use; the next line
        // relies on it existing.
        Store.giftsReceived.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(dewi, 20L);
        Store.giftsReceived.get(me).put(budi, 90L);

        TopGiftersActivity activity = Robolectric.buildActivity(TopGiftersActivity.class,
                new Intent().putExtra(TopGiftersActivity.BUNDLE_MID, me)).setup().get();
        AccountTestSupport.waitFor(() -> activity.mRecycler.getAdapter().getItemCount() > 0);

        // Two givers give two rows.
        assertEquals(2, activity.mRecycler.getAdapter().getItemCount());
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView bind holders; without it,
        // findViewHolderForAdapterPosition returns null.
        activity.mRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mRecycler.layout(0, 0, 1080, 1920);
        NickView first = activity.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.top_gifter_name);
        // The giver with 90 coins must come before the one with 20, so the order is by coins,
        // descending.
        assertEquals("Budi", String.valueOf(first.nameView.getText()));
    }

    @Test
    public void meTabFollowsSignInEditsAndPull() throws Exception {
        // Starting signed out makes the me tab show its login view.
        AccountTestSupport.signOut();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        EventBus.getDefault().post(new SwitchMeTabEvent());
        AccountTestSupport.waitFor(() -> main.findViewById(R.id.login) != null && main.findViewById(R.id.login).isShown());

        // Signed in on the login screen, over the main screen; the tab shows the profile on return.
        controller.pause().stop();
        // Signing in while the main screen is stopped, then restarting it, checks that the tab
        // reloads the profile on return and not only on creation.
        AccountTestSupport.signIn("81230206");
        controller.restart().resume();
        // This polls the header's name, since the profile loads asynchronously after resume.
        AccountTestSupport.waitFor(() -> main.findViewById(R.id.member_detail_header) != null
                && "User0206".contentEquals(((MemberHeaderView) main.findViewById(R.id.member_detail_header)).nickView.nameView.getText()));
        MemberHeaderView header = main.findViewById(R.id.member_detail_header);
        assertEquals("User0206", String.valueOf(header.nickView.nameView.getText()));

        long me = Account.INSTANCE.getUserId();
        Store.addPost(me, 0, "Morning run", Store.TYPE_TEXT);
        // The new member follows the signed-in one, which is why the fans count read after the
        // edit is 1.
        Store.follow(Store.addMember("Dewi", 2, "").get("id").getAsLong(), me, true);
        main.findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        // The main screen is stopped while the editor is in front, as if it were covered.
        controller.pause().stop();
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.nick)).setText("Rina Putri");
        ((EditText) editor.findViewById(R.id.sign)).setText("Coffee first");
        editor.findViewById(R.id.save).performClick();
        // This allows up to 500 rounds of about 10 ms, roughly 5 seconds, for the save to finish
        // the editor; each idle runs callbacks posted by the server answer.
        for (int i = 0; i < 500 && !editor.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A further fixed second lets the profile reload answer while the main screen is still
        // stopped, so the resume must keep data fetched in the background.
        for (int i = 0; i < 100; i++) { // the profile's reload answers while the main screen is stopped
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        controller.restart().resume();
        // header is the view found before the edit, so the check also shows the screen was not
        // rebuilt and the header updated in place.
        AccountTestSupport.waitFor(() -> "Rina Putri".contentEquals(header.nickView.nameView.getText()));
        assertEquals("Coffee first", String.valueOf(header.signText.getText()));
        assertEquals("1", String.valueOf(header.fansCountText.getText()));
        // The progress overlay shown during loading must be gone after the reload.
        assertFalse(GreenProgressHub.isShowing(main));

        // A post made since, shown by pulling the tab down after a visit to the home tab.
        Store.addPost(me, 0, "Evening swim", Store.TYPE_TEXT);
        // Each tab tap is followed by an idle so the switch is committed before the next one.
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SmartRefreshLayout) main.findViewById(R.id.member_detail_refresh)).autoRefresh();
        // After autoRefresh's pull, two posts are expected: the one added before the edit and the
        // one added just now.
        RecyclerView posts = main.findViewById(R.id.member_post_recycler_view);
        AccountTestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals(2, posts.getAdapter().getItemCount());
    }
}
