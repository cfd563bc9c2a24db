/*
 * Drives the slide detail page and the comments sheet through Robolectric against the stub server,
 * then checks what they show and what reached the server's Store. Each screen test seeds or looks
 * up a post, starts its activity from an intent carrying key_post_id, and waits with settleFor or
 * until, because the page loads and sends in the background. The adapter tests build
 * CommentsOfPostAdapter on a bare Activity and watch it with AnnouncedRows. AnnouncedRows keeps
 * its own row count from the adapter's change notices, so any mismatch with getItemCount shows a
 * change the adapter never announced.
 */
package cn.galbelor.zuiyouLite.ui.slide;

import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.postWith;
import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.settleFor;
import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.CommentsOfPostActivity;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.CommentsOfPostAdapter;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport;
import sg.selsavik.R;
import stub.FeedRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The slide detail, started the way its own code reads its intent (key_post_id, key_post_from):
 * its page loads the post and its comments from the server, and its publisher bottom replies to
 * the post. The comments sheet, opened with the post's id, comments on the post and replies to a
 * comment from its bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySlideDetailTest {
    /** Before Robolectric makes the Application, which reads the endpoint setting. */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsThePostAndItsCommentsAndRepliesToThePost() throws Exception {
        // The seeded post is found by its text; the two comment texts checked below are expected
        // to come with it.
        long postId = postWith("Good morning everyone! Who else is up early today?");
        AccountTestSupport.signIn("81230302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySlideDetail.class)
                .putExtra("key_post_id", postId)
                .putExtra("key_post_from", "index");
        // setup() runs the activity through create, start and resume, so the page starts loading
        // the post straight away.
        ActivitySlideDetail activity = Robolectric.buildActivity(ActivitySlideDetail.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the last expected text to appear before any assertion. The returned texts are
        // printed in each failure message, so a failing run shows what the page showed instead.
        List<String> texts = settleFor(root, "Coffee first");

        assertTrue(texts.toString(), texts.contains("Good morning everyone! Who else is up early today?"));
        assertTrue(texts.toString(), texts.contains("Up since five!"));
        assertTrue(texts.toString(), texts.contains("Coffee first"));

        // Tapping the bottom bar opens the publisher, whose editor is filled next. Settling with
        // no text named lets that open finish first.
        root.findViewById(R.id.publisher_bottom_edit).performClick();
        settleFor(root, null);
        ((EditText) root.findViewById(R.id.publisher_edit)).setText("Slide reply");
        root.findViewById(R.id.publisher_send_new).performClick();
        // Polls the server's comments for the post until one carries the typed text in its
        // "review" field. Only then is the page checked for the new row.
        until(root, () -> Store.comments.get(postId).stream().anyMatch(c -> "Slide reply".equals(c.get("review").getAsString())));
        assertTrue(settleFor(root, "Slide reply").contains("Slide reply"));
    }

    @Test
    public void aOneImagePostWhosePictureCameWithoutItsSizeShows() throws Exception {
        // The author is the seed post's "mid", so the new image post belongs to an existing
        // member.
        long author = Store.posts.get(postWith("Good morning everyone! Who else is up early today?")).get("mid").getAsLong();
        JsonObject post = Store.addImagePost(author, 0, "Sunset over the bay", 0xF28E2B);
        JsonObject image = post.getAsJsonArray("imgs").get(0).getAsJsonObject();
        // Zeroing the first image's width and height stands for a picture that came without its
        // size. The test passes if the page still reaches the caption.
        image.addProperty("w", 0);
        image.addProperty("h", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySlideDetail.class)
                .putExtra("key_post_id", post.get("id").getAsLong())
                .putExtra("key_post_from", "index");
        View root = Robolectric.buildActivity(ActivitySlideDetail.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(settleFor(root, "Sunset over the bay").contains("Sunset over the bay"));
    }

    @Test
    public void theCommentsSheetCommentsAndReplies() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        // The reply sent at the end is looked for under this id, so the first stored comment has
        // to be the one whose row shows "Up since five!".
        long commentId = Store.comments.get(postId).get(0).get("id").getAsLong();
        AccountTestSupport.signIn("81230303");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsOfPostActivity.class).putExtra("key_post_id", postId);
        View root = Robolectric.buildActivity(CommentsOfPostActivity.class, intent).setup().get().getWindow().getDecorView();
        settleFor(root, "Up since five!");

        root.findViewById(R.id.publisher_bottom_edit).performClick();
        settleFor(root, null);
        ((EditText) root.findViewById(R.id.publisher_edit)).setText("Sheet comment");
        root.findViewById(R.id.publisher_send_new).performClick();
        until(root, () -> Store.comments.get(postId).stream().anyMatch(c -> "Sheet comment".equals(c.get("review").getAsString())));
        assertTrue(settleFor(root, "Sheet comment").contains("Sheet comment"));
        Thread.sleep(1000); // the send button takes one tap a second

        // Climbs from the text up to the view whose parent is the RecyclerView, which is the whole
        // row. The reply button is then looked up inside that row and not in another one.
        View row = DiscoverTestSupport.findText(root, "Up since five!");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.replay).performClick();
        settleFor(root, null);
        ((EditText) root.findViewById(R.id.publisher_edit)).setText("Sheet reply");
        root.findViewById(R.id.publisher_send_new).performClick();
        // A reply is checked through FeedRoutes.repliesOf(commentId), not Store.comments, because
        // it belongs to the comment and not to the post.
        until(root, () -> FeedRoutes.repliesOf(commentId).stream().anyMatch(c -> "Sheet reply".equals(c.get("review").getAsString())));
    }

    /** Pulled down, the comments sheet loads its comments again: one sent since shows, and those shown before stay. */
    @Test
    public void pullingTheCommentsSheetKeepsTheCommentsItShowed() throws Exception {
        long author = Store.posts.get(postWith("Good morning everyone! Who else is up early today?")).get("mid").getAsLong();
        // A fresh text post starts with no comments, so the sheet's rows are exactly the comments
        // added here.
        long postId = Store.addPost(author, 0, "Fog on the river", Store.TYPE_TEXT).get("id").getAsLong();
        Store.addComment(postId, author, "Thick as soup");
        Store.addComment(postId, author, "Drive slowly");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsOfPostActivity.class).putExtra("key_post_id", postId);
        CommentsOfPostActivity sheet = Robolectric.buildActivity(CommentsOfPostActivity.class, intent).setup().get();
        View root = sheet.getWindow().getDecorView();
        settleFor(root, "Drive slowly");

        // Added after the sheet showed the first two comments, so only a reload can bring it in.
        Store.addComment(postId, author, "Gone by noon");
        // Pulling down is done by calling autoRefresh on the sheet's refresh layout, not by a
        // touch gesture.
        sheet.mRefreshLayoutView.autoRefresh();
        List<String> texts = settleFor(root, "Gone by noon");
        assertTrue(texts.toString(), texts.containsAll(List.of("Thick as soup", "Drive slowly", "Gone by noon")));
    }

    /** Pulled down with the post shown, one comment fewer came back: the list announces one row fewer. */
    @Test
    public void aPullThatBringsFewerCommentsAnnouncesTheRowsLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsOfPostAdapter adapter = new CommentsOfPostAdapter(activity, false, "index");
        PostDataBean post = new PostDataBean();
        // With the post held, the first call leaves 3 rows: one post row and two comment rows.
        // AnnouncedRows starts from that count of 3.
        adapter.addInfoBeanList(post, new ArrayList<>(List.of(comment(1), comment(2))), true, false, false);
        AnnouncedRows announced = new AnnouncedRows(adapter);
        // The same call again, now with only comment 1, must bring the count to 2. Either a
        // removal of 1 (3 − 1) or a full change (re-read as 2) makes the announced count match.
        adapter.addInfoBeanList(post, new ArrayList<>(List.of(comment(1))), true, false, false);
        assertEquals(2, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), announced.rows);
    }

    /** The end row, added once the last page of comments came, is announced as a new row. */
    @Test
    public void theEndRowAfterTheLastPageIsAnnouncedAsANewRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsOfPostAdapter adapter = new CommentsOfPostAdapter(activity, false, "index");
        // One post row and one comment make 2 rows before the end row is added.
        adapter.addInfoBeanList(new PostDataBean(), new ArrayList<>(List.of(comment(1))), true, false, false);
        AnnouncedRows announced = new AnnouncedRows(adapter);
        // 2 rows plus the end row give 3, so the adapter has to announce an insertion of 1 for the
        // counts to agree.
        adapter.addNoMoreDataToList();
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), announced.rows);
    }

    /**
     * Only commentId is set, since these tests look only at row counts and view types.
     */
    private static CommentBean comment(long id) {
        CommentBean comment = new CommentBean();
        comment.commentId = id;
        return comment;
    }

    /** The row count a RecyclerView knows from the adapter's announcements. */
    private static class AnnouncedRows extends RecyclerView.AdapterDataObserver {
        /**
         * Kept so that onChanged can read the whole count again.
         */
        private final RecyclerView.Adapter<?> adapter;
        /**
         * Package-visible so the tests can read it directly after each adapter call.
         */
        int rows;

        AnnouncedRows(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            // Starts from the count as it is at registration, so only the later notices move it.
            rows = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            // A full change gives no range, so the count is read from the adapter again. Range
            // changes and moves keep the count, so they need no override.
            rows = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rows += itemCount;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rows -= itemCount;
        }
    }

    /** A further page of comments, added with the post held, keeps a single post row at the top. */
    @Test
    public void aFurtherPageOfCommentsKeepsOnePostRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsOfPostAdapter adapter = new CommentsOfPostAdapter(activity, false, "index");
        PostDataBean post = new PostDataBean();
        CommentBean first = new CommentBean();
        CommentBean second = new CommentBean();
        first.commentId = 1;
        second.commentId = 2;
        adapter.addInfoBeanList(post, new ArrayList<>(List.of(first)), true, false, false);
        // The third argument is true on the first page and false here, so this page is appended
        // after the first: 1 post row plus 2 comment rows make 3.
        adapter.addInfoBeanList(post, new ArrayList<>(List.of(second)), false, false, false);
        assertEquals(3, adapter.getItemCount());
        // Position 0 must be the post row's type, 1001, and both comment rows must share type
        // 2001. A second post row at position 1 would fail this.
        assertEquals(1001, adapter.getItemViewType(0));
        assertEquals(2001, adapter.getItemViewType(1));
        assertEquals(2001, adapter.getItemViewType(2));
    }
}
