package cn.galbelor.zuiyouLite.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.postlist.ActivityReportReason;
import sg.selsavik.R;
import stub.FeedRoutes;
import stub.StubServerRule;
import stub.Store;

@RunWith(RobolectricTestRunner.class)
public class ActivityPostDetailDraft {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void likingThenDislikingAPostCountsOnTheServer() throws Throwable {
        JsonObject post = Store.posts.get(postWith("Rainy day, perfect for reading a book."));
        signedInAs("Budi", () -> {
            View root = open(post.get("id").getAsLong(), "Rainy day, perfect for reading a book.");
            root.findViewById(R.id.operate_like_click).performClick();
            until(root, () -> post.get("up").getAsInt() == 1);

            root.findViewById(R.id.operate_dislike_click).performClick();
            until(root, () -> post.get("down").getAsInt() == 1);
            assertEquals(0, post.get("up").getAsInt());
        });
    }

    @Test
    public void replyingToThePostAndToACommentShowsTheReplies() throws Throwable {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        JsonObject first = Store.comments.get(postId).get(0);
        signedInAs("Budi", () -> {
            View root = open(postId, "Up since five!");
            EditText input = root.findViewById(R.id.publisher_edit);
            input.setText("Me too!");
            root.findViewById(R.id.publisher_send_new).performClick();
            until(root, () -> Store.comments.get(postId).stream().anyMatch(c -> "Me too!".equals(c.get("review").getAsString())));

            rowWithText(root, "Up since five!").findViewById(R.id.detail_comment_reply).performClick();
            input.setText("Five is early");
            root.findViewById(R.id.publisher_send_new).performClick();
            until(root, () -> first.has("subreviewcnt") && first.get("subreviewcnt").getAsInt() == 1);
        });

        List<String> texts = settleFor(open(postId, "Five is early"), "Five is early");
        assertTrue(texts.toString(), texts.contains("Five is early"));
    }

    @Test
    public void sharingAPostSendsTheLinkAndCountsTheShare() throws Exception {
        long postId = postWith("My cat found the laundry basket");
        ActivityPostDetail activity = openActivity(postId);
        View root = activity.getWindow().getDecorView();
        settleFor(root, "My cat found the laundry basket");

        pickFromPostMenu(root, 12);
        until(root, () -> shadowOf(activity).peekNextStartedActivity() != null);
        until(root, () -> Store.posts.get(postId).get("share").getAsInt() == 1);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/share/post/" + postId));
    }

    @Test
    public void reportingAPostSendsTheReasonAndTheText() throws Exception {
        long postId = postWith("My sketch of the old harbour");
        ActivityPostDetail activity = openActivity(postId);
        View root = activity.getWindow().getDecorView();
        settleFor(root, "My sketch of the old harbour");

        Dialog menu = pickFromPostMenu(root, 10);
        until(root, () -> ShadowDialog.getLatestDialog() != menu);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityReportReason report = Robolectric.buildActivity(ActivityReportReason.class, intent).setup().get();
        ((EditText) report.findViewById(R.id.report_reason_edit)).setText("Copied from another site");
        report.findViewById(R.id.report_reason_publish).performClick();

        until(root, () -> !FeedRoutes.reports.isEmpty());
        JsonObject sent = FeedRoutes.reports.get(0);
        assertTrue(sent.toString(), sent.toString().contains(String.valueOf(postId)));
        assertTrue(sent.toString(), sent.toString().contains("Copied from another site"));
    }

    /** Taps the post's share button and then the menu entry of the given type. */
    private static Dialog pickFromPostMenu(View root, int type) throws InterruptedException {
        root.findViewById(R.id.operate_share_click).performClick();
        until(root, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.getWindow().getDecorView().findViewWithTag(type).performClick();
        return menu;
    }

    private static void signedInAs(String name, ThrowingRunnable body) throws Throwable {
        long member = memberNamed(name);
        String token = Account.INSTANCE.getToken();
        long userId = Account.INSTANCE.getUserId();
        boolean guest = Account.INSTANCE.isGuest();
        Account.INSTANCE.setToken(Store.newToken(member));
        Account.INSTANCE.setUserId(member);
        Account.INSTANCE.setGuestFlag(false);
        try {
            body.run();
        } finally {
            Account.INSTANCE.setToken(token);
            Account.INSTANCE.setUserId(userId);
            Account.INSTANCE.setGuestFlag(guest);
        }
    }

    private static ActivityPostDetail openActivity(long postId) {
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId)
                .withFrom("index").intent;
        return Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
    }

    private static View open(long postId, String text) throws InterruptedException {
        View root = openActivity(postId).getWindow().getDecorView();
        settleFor(root, text);
        return root;
    }

    private static void until(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settleFor(root, null);
        }
        assertTrue(done.getAsBoolean());
    }

    private static long memberNamed(String name) {
        for (JsonObject member : Store.members.values()) {
            if (name.equals(member.get("name").getAsString())) {
                return member.get("id").getAsLong();
            }
        }
        throw new AssertionError("no seeded member " + name);
    }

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

    private static long postWith(String content) {
        for (JsonObject post : Store.posts.values()) {
            if (content.equals(post.get("content").getAsString())) {
                return post.get("id").getAsLong();
            }
        }
        throw new AssertionError("no seeded post " + content);
    }

    /** With a null text: one step of about 100 ms. */
    private static List<String> settleFor(View root, String text) throws InterruptedException {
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

    private static void visibleTexts(View view, List<String> out) {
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
