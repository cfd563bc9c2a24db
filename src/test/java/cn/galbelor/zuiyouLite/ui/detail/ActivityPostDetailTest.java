package cn.galbelor.zuiyouLite.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.player3.VideoPlayer;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.detail.review.ActivityCommentDetail;
import cn.galbelor.zuiyouLite.ui.dialog.CommentHintPopup;
import cn.galbelor.zuiyouLite.ui.postlist.ActivityReportReason;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.jzvd.JZVideoPlayerStandard;
import sg.selsavik.R;
import stub.FeedRoutes;
import stub.Store;
import stub.StubServerRule;
import util.DensityUtils;

/**
 * Opening a post from the feed: the detail screen loads the post and its comments from the server;
 * from there the member likes, replies, shares, reports and deletes their own post; the server's word guides a member to the
 * comments, tells a reported member why they can't comment, and leaves a special topic's comments to its reviewers.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPostDetailTest {
    /** Before Robolectric makes the Application, which reads the endpoint setting. */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static final String MEMBER_PHONE = "81230301";

    @Test
    public void showsThePostAndItsComments() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        List<String> texts = settleFor(openActivity(postId).getWindow().getDecorView(), "Coffee first");

        assertTrue(texts.toString(), texts.contains("Good morning everyone! Who else is up early today?"));
        assertTrue(texts.toString(), texts.contains("Up since five!"));
        assertTrue(texts.toString(), texts.contains("Coffee first"));
        // The comments' header, with their count, though the post row was bound after they came.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Semua Komentar(")));
    }

    @Test
    public void theVideoPostPlaysUnderItsCoverAndAVideoCommentPlaysWhenTapped() throws Exception {
        long postId = postWith("Last minute goal from Sunday's match");
        JsonObject clip = Store.addVideoPost(Store.posts.get(postId).get("mid").getAsLong(), 0, "Clip", 0x76B7B2, 3);
        JsonObject comment = Store.addComment(postId, clip.get("mid").getAsLong(), "Watch this");
        comment.add("imgs", clip.get("imgs").deepCopy());
        comment.add("videos", clip.get("videos").deepCopy());
        View root = open(postId, "Watch this");

        // The post's video starts at once; its cover stays until the first frame is drawn.
        JZVideoPlayerStandard player = root.findViewById(R.id.detail_holder_post_video);
        assertEquals(3, player.currentState);
        assertEquals(View.VISIBLE, player.thumbImageView.getVisibility());

        rowWithText(root, "Watch this").findViewById(R.id.detail_video_player_play).performClick();
        until(root, () -> VideoPlayer.getController().getPlayKey() == clip.getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsLong()
                && VideoPlayer.getController().getCurrentPosition() > 0);
    }

    @Test
    public void aMissingPostShowsThePostDeletedState() throws Exception {
        ActivityPostDetail activity = openActivity(424242L);
        String deleted = activity.getString(R.string.post_deleted);
        List<String> texts = settleFor(activity.getWindow().getDecorView(), deleted);

        assertTrue(texts.toString(), texts.contains(deleted));
    }

    @Test
    public void likingACommentSendsTheLikeAndCountsIt() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        JsonObject comment = Store.comments.get(postId).get(0);
        AccountTestSupport.signIn(MEMBER_PHONE);
        View root = open(postId, "Up since five!");
        rowWithText(root, "Up since five!").findViewById(R.id.detail_holder_comment_like_icon).performClick();
        until(root, () -> comment.get("up").getAsInt() == 1);
    }

    @Test
    public void aLikedCommentWithTwoLikesIsRecommendedAsAGodComment() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        JsonObject comment = Store.comments.get(postId).get(1);
        comment.addProperty("up", 2); // two members liked it: the stub offers it as a god comment
        AccountTestSupport.signIn(MEMBER_PHONE);
        View root = open(postId, "Coffee first");
        View row = rowWithText(root, "Coffee first");
        TextView send = row.findViewById(R.id.send_god_comment);
        row.findViewById(R.id.detail_holder_comment_like_icon).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.send_god_comment_layout).getVisibility());

        send.performClick();
        until(root, () -> FeedRoutes.godRecommendations.getOrDefault(comment.get("id").getAsLong(), Set.of()).contains(Account.INSTANCE.getUserId()));
        until(root, () -> send.getText().toString().equals(row.getContext().getString(R.string.god_comment_has_been_sent)));

        // On a post with no topic (which the recommendation names) a liked comment offers no Recommend.
        long author = Store.posts.get(postId).get("mid").getAsLong();
        long plain = Store.addPost(author, 0, "Rain again", Store.TYPE_TEXT).get("id").getAsLong();
        JsonObject other = Store.addComment(plain, author, "Tea and rain");
        other.addProperty("up", 2);
        View page = open(plain, "Tea and rain");
        View otherRow = rowWithText(page, "Tea and rain");
        otherRow.findViewById(R.id.detail_holder_comment_like_icon).performClick();
        until(page, () -> other.get("up").getAsInt() == 3);
        assertFalse(otherRow.findViewById(R.id.send_god_comment_layout).isShown());
    }

    @Test
    public void likingThenDislikingAPostCountsOnTheServer() throws Exception {
        JsonObject post = Store.posts.get(postWith("Rainy day, perfect for reading a book."));
        AccountTestSupport.signIn(MEMBER_PHONE);
        View root = open(post.get("id").getAsLong(), "Rainy day, perfect for reading a book.");
        // Opened by id, with no comments: the empty row sits under the post, not half a screen down.
        assertEquals(DensityUtils.dpToPx(40f), root.findViewById(R.id.detail_holder_empty_root).getPaddingTop());
        root.findViewById(R.id.operate_like_click).performClick();
        until(root, () -> post.get("up").getAsInt() == 1);

        root.findViewById(R.id.operate_dislike_click).performClick();
        until(root, () -> post.get("down").getAsInt() == 1);
        assertEquals(0, post.get("up").getAsInt());
    }

    @Test
    public void replyingToThePostAndToACommentShowsTheReplies() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        JsonObject first = Store.comments.get(postId).get(0);
        AccountTestSupport.signIn(MEMBER_PHONE);
        View root = open(postId, "Up since five!");
        EditText input = root.findViewById(R.id.publisher_edit);
        input.setText("Me too!");
        root.findViewById(R.id.publisher_send_new).performClick();
        until(root, () -> Store.comments.get(postId).stream().anyMatch(c -> "Me too!".equals(c.get("review").getAsString())));

        rowWithText(root, "Up since five!").findViewById(R.id.detail_comment_reply).performClick();
        input.setText("Five is early");
        Thread.sleep(1000); // the send button takes one tap a second (wall clock)
        root.findViewById(R.id.publisher_send_new).performClick();
        until(root, () -> first.has("subreviewcnt") && first.get("subreviewcnt").getAsInt() == 1);
        // Once sent, the open page counts the reply once and shows it under its comment.
        for (int i = 0; i < 20; i++) {
            settleFor(root, null);
        }
        String once = root.getContext().getString(R.string.show_all_subcomment, "1");
        List<String> shown = settleFor(root, once);
        assertTrue(shown.toString(), shown.contains(once) && shown.stream().anyMatch(t -> t.endsWith(": Five is early")));

        // The comment's replies: "View all" opens the comment's detail.
        ActivityPostDetail again = openActivity(postId);
        rowWithText(open(again, "Up since five!"), "Up since five!").findViewById(R.id.detail_comment_sub_review).performClick();
        ActivityCommentDetail replies = Robolectric.buildActivity(ActivityCommentDetail.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        List<String> texts = settleFor(replies.getWindow().getDecorView(), "Five is early");
        assertTrue(texts.toString(), texts.contains("Five is early"));
        assertEquals(1, first.get("subreviewcnt").getAsInt());
    }

    /** The comment box's emoji panel, open when the page goes to the background, is still open when it comes back. */
    @Test
    public void theCommentBoxsEmojiPanelStaysOpenWhenThePageComesBack() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        AccountTestSupport.signIn(MEMBER_PHONE);
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId)
                .withFrom("index").intent;
        ActivityController<ActivityPostDetail> page = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup();
        View root = open(page.get(), "Up since five!");
        for (int i = 0; i < 5 && !root.findViewById(R.id.post_detail_edit).isShown(); i++) {
            Thread.sleep(500); // the input bar takes one tap in 400 ms (wall clock)
            root.findViewById(R.id.detail_bottom_bar_input).performClick();
            settleFor(root, null);
        }
        // The emoji key toggles on its grid's own visibility, which the closed panel starts with, so
        // its first tap closes the grid (and raises the keyboard) and the second opens the panel.
        root.findViewById(R.id.publisher_emoji).performClick();
        root.findViewById(R.id.publisher_emoji).performClick();
        settleFor(root, null);
        assertTrue(root.findViewById(R.id.emoji_bottom).isShown());

        page.pause().resume();
        for (int i = 0; i < 5; i++) {
            settleFor(root, null);
        }
        assertTrue(root.findViewById(R.id.emoji_bottom).isShown());
    }

    /** The comment box, opened and closed by a tap above it twice, is dismissed once each time. */
    @Test
    public void theCommentBoxClosedTwiceIsDismissedOnceEachTime() throws Exception {
        AccountTestSupport.signIn(MEMBER_PHONE);
        View root = open(postWith("Good morning everyone! Who else is up early today?"), "Up since five!");
        CommentEditView edit = root.findViewById(R.id.post_detail_edit);
        int[] dismissals = {0};
        edit.setOnDismissListener(() -> dismissals[0]++);
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 5 && !edit.isShown(); i++) {
                Thread.sleep(500); // the input bar takes one tap in 400 ms (wall clock)
                root.findViewById(R.id.detail_bottom_bar_input).performClick();
                settleFor(root, null);
            }
            root.findViewById(R.id.layout_input_empty).performClick();
            settleFor(root, null);
            assertFalse(edit.isShown());
        }
        assertEquals(2, dismissals[0]);
    }

    /** The keyboard coming back while the comment box slides away keeps the box open. */
    @Test
    public void theCommentBoxStaysOpenWhenTheKeyboardComesBackDuringItsSlideOut() throws Exception {
        AccountTestSupport.signIn(MEMBER_PHONE);
        View root = open(postWith("Good morning everyone! Who else is up early today?"), "Up since five!");
        CommentEditView edit = root.findViewById(R.id.post_detail_edit);
        for (int i = 0; i < 5 && !edit.isShown(); i++) {
            Thread.sleep(500); // the input bar takes one tap in 400 ms (wall clock)
            root.findViewById(R.id.detail_bottom_bar_input).performClick();
            settleFor(root, null);
        }
        root.findViewById(R.id.layout_input_empty).performClick();
        edit.setVisibility(View.VISIBLE); // what the keyboard monitor does when the keyboard shows
        settleFor(root, null);
        assertTrue(edit.isShown());
    }

    @Test
    public void sharingAPostSendsTheLinkAndCountsTheShare() throws Exception {
        long postId = postWith("My cat found the laundry basket");
        ActivityPostDetail activity = openActivity(postId);
        View root = open(activity, "My cat found the laundry basket");

        pickFromPostMenu(root, R.id.operate_share_click, 12);
        until(root, () -> shadowOf(activity).peekNextStartedActivity() != null);
        until(root, () -> Store.posts.get(postId).get("share").getAsInt() == 1);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/share/post/" + postId));
    }

    @Test
    public void reportingAPostSendsTheReasonAndTheText() throws Exception {
        long postId = postWith("My sketch of the old harbour");
        ActivityPostDetail activity = openActivity(postId);
        View root = open(activity, "My sketch of the old harbour");

        Dialog menu = pickFromPostMenu(root, R.id.operate_share_click, 10);
        until(root, () -> ShadowDialog.getLatestDialog() != menu);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityReportReason report = Robolectric.buildActivity(ActivityReportReason.class, intent).setup().get();
        ((EditText) report.findViewById(R.id.report_reason_edit)).setText("Copied from another site");
        report.findViewById(R.id.report_reason_publish).performClick();

        until(root, () -> FeedRoutes.reports.stream().anyMatch(r -> r.get("id").getAsLong() == postId));
        String sent = FeedRoutes.reports.stream().filter(r -> r.get("id").getAsLong() == postId).findFirst().get().toString();
        assertTrue(sent, sent.contains("Copied from another site"));
    }

    /** My own post's "more" offers Delete; confirmed, the post is gone from the server and the app says so. */
    @Test
    public void deletingMyPostFromItsMoreMenuTakesItOffTheServer() throws Exception {
        AccountTestSupport.signIn("81230304");
        long postId = Store.addPost(Account.INSTANCE.getUserId(), 0, "Selling my old bike", Store.TYPE_TEXT).get("id").getAsLong();
        View root = open(postId, "Selling my old bike");
        Dialog menu = pickFromPostMenu(root, R.id.detail_bar_more, 9); // Delete, offered on one's own post
        until(root, () -> ShadowDialog.getLatestDialog() != menu);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(root.getContext().getString(R.string.sure_delete_my_post), ((TextView) confirm.findViewById(R.id.dialog_msg)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick(); // Delete
        until(root, () -> !Store.posts.containsKey(postId));
        assertFalse(Store.postOrder.contains(postId));
        until(root, () -> ShadowToast.getTextOfLatestToast() != null); // the reply reaches the app after the store
        assertEquals(root.getContext().getString(R.string.postoperator_1007), ShadowToast.getTextOfLatestToast());
    }

    /** A member who never commented is guided to the comments of a post opened from the feed; the guide's tap takes them there. */
    @Test
    public void aMemberWhoNeverCommentedIsGuidedToTheComments() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        AccountTestSupport.signIn("81230302");
        open(postId, "Coffee first");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        PopupWindow guide = CommentHintPopup.Companion.getPopup();
        assertTrue(guide != null && guide.isShowing());
        guide.getContentView().performClick();
        assertFalse(guide.isShowing());
    }

    /** A member reported by two members is told so when sending a comment, and nothing is sent. */
    @Test
    public void aMemberReportedByTwoMembersIsToldInsteadOfCommenting() throws Exception {
        long postId = postWith("Rainy day, perfect for reading a book.");
        AccountTestSupport.signIn("81230303");
        long me = Account.INSTANCE.getUserId();
        for (String name : new String[]{"Eka", "Fajar"}) {
            JsonObject report = new JsonObject();
            report.addProperty("type", "user");
            report.addProperty("id", me);
            report.addProperty("by", Store.addMember(name, 2, "").get("id").getAsLong());
            FeedRoutes.reports.add(report);
        }
        AccountTestSupport.signIn("81230303");
        View root = open(postId, "Rainy day, perfect for reading a book.");
        int before = Store.comments.get(postId).size();
        EditText input = root.findViewById(R.id.publisher_edit);
        input.setText("Lovely");
        root.findViewById(R.id.publisher_send_new).performClick();

        Dialog notice = ShadowDialog.getLatestDialog();
        String told = ((TextView) notice.findViewById(R.id.dialog_msg)).getText().toString();
        assertTrue(told, told.contains("reported by 2 members"));
        notice.findViewById(R.id.dialog_know).performClick();
        settleFor(root, null);
        assertEquals("", input.getText().toString());
        assertEquals(before, Store.comments.get(postId).size());
    }

    /** A post of a special topic leaves its comments to the topic's reviewers: the comment box says so instead. */
    @Test
    public void aPostOfASpecialTopicLeavesItsCommentsToItsReviewers() throws Exception {
        JsonObject topic = Store.topics.values().stream().filter(t -> t.has("deep_topic_data")).findFirst().get();
        long author = Store.posts.get(postWith("Rainy day, perfect for reading a book.")).get("mid").getAsLong();
        JsonObject post = Store.addPost(author, topic.get("id").getAsLong(), "Reviewers' notes", Store.TYPE_TEXT);
        View root = open(post.get("id").getAsLong(), "Reviewers' notes");
        root.findViewById(R.id.detail_bottom_bar_input).performClick();

        List<String> texts = new ArrayList<>();
        visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(root.getContext().getString(R.string.topic_check_other_desc))
                && texts.contains(topic.get("topic").getAsString()));
    }

    /** "New" on one post's comments loads that page's comments again; the page of another post under it keeps its sort. */
    @Test
    public void sortingOnePostsCommentsLeavesAnotherPostsPageAsItWas() throws Exception {
        long author = Store.posts.get(postWith("Good morning everyone! Who else is up early today?")).get("mid").getAsLong();
        long first = Store.addPost(author, 0, "Sunset at the pier", Store.TYPE_TEXT).get("id").getAsLong();
        long second = Store.addPost(author, 0, "Sunrise at the pier", Store.TYPE_TEXT).get("id").getAsLong();
        Store.addComment(first, author, "Golden hour");
        Store.addComment(second, author, "Too early");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(first)
                .withFrom("index").intent;
        ActivityController<ActivityPostDetail> under = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup();
        View firstPage = open(under.get(), "Golden hour");
        under.pause().stop(); // the second post's page opens over it
        View secondPage = open(second, "Too early");

        Store.addComment(second, author, "Still dark");
        secondPage.findViewById(R.id.list_switch_new).performClick();
        assertTrue(settleFor(secondPage, "Still dark").contains("Still dark"));
        under.start().resume();
        for (int i = 0; i < 20; i++) {
            settleFor(firstPage, null);
        }
        assertNull(firstPage.findViewById(R.id.list_switch_new).getBackground()); // still sorted by Hot
    }

    /** Opened from the notification of a reply whose comment was deleted since, the page shows the post's comments. */
    @Test
    public void aNotificationWhoseCommentIsGoneStillShowsThePostsComments() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId)
                .withCommentId(987654L)
                .withParentCommentId(987653L)
                .withFromNotify(true).intent;
        ActivityPostDetail activity = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        List<String> texts = settleFor(activity.getWindow().getDecorView(), "Coffee first");

        assertTrue(texts.toString(), texts.contains("Up since five!") && texts.contains("Coffee first"));
    }

    /** Taps the post's share (or more) button, then the menu entry of the given type. */
    private static Dialog pickFromPostMenu(View root, int button, int type) throws InterruptedException {
        root.findViewById(button).performClick();
        until(root, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.getWindow().getDecorView().findViewWithTag(type).performClick();
        return menu;
    }

    private static ActivityPostDetail openActivity(long postId) {
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId)
                .withFrom("index").intent;
        return Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
    }

    private static View open(long postId, String text) throws InterruptedException {
        return open(openActivity(postId), text);
    }

    private static View open(ActivityPostDetail activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        settleFor(root, text);
        return root;
    }

    public static void until(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settleFor(root, null);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The list row (a child of the RecyclerView) that shows the text. */
    private static View rowWithText(View root, String text) {
        RecyclerView list = root.findViewById(R.id.post_detail_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            visibleTexts(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static long postWith(String content) {
        for (JsonObject post : Store.posts.values()) {
            if (content.equals(post.get("content").getAsString())) {
                return post.get("id").getAsLong();
            }
        }
        throw new AssertionError("no seeded post " + content);
    }

    /**
     * Runs the main looper until the text shows (or about ten seconds pass; one step for a null
     * text) on a screen tall enough for the whole list; returns the visible texts.
     */
    public static List<String> settleFor(View root, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            texts.clear();
            visibleTexts(root, texts);
            if (text == null || texts.contains(text)) {
                break;
            }
        }
        return texts;
    }

    public static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
