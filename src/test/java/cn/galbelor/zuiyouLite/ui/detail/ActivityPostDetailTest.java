package cn.galbelor.zuiyouLite.ui.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiconfig.ApiEnvironment;
import cn.galbelor.zuiyouLite.feature.account.Account;
import stub.StubServer;
import stub.Store;

/**
 * Opening a post from the feed: the detail screen loads the post and its comments from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPostDetailTest {
    private static StubServer server;

    /** Before Robolectric makes the Application, which reads the endpoint setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsThePostAndItsComments() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId)
                .withFrom("index").intent;

        ActivityPostDetail activity = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        List<String> texts = settleFor(activity.getWindow().getDecorView(), "Coffee first");

        assertTrue(texts.toString(), texts.contains("Good morning everyone! Who else is up early today?"));
        assertTrue(texts.toString(), texts.contains("Up since five!"));
        assertTrue(texts.toString(), texts.contains("Coffee first"));
    }

    @Test
    public void aMissingPostShowsThePostDeletedState() throws Exception {
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(424242L)
                .withFrom("index").intent;

        ActivityPostDetail activity = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        String deleted = activity.getString(sg.selsavik.R.string.post_deleted);
        List<String> texts = settleFor(activity.getWindow().getDecorView(), deleted);

        assertTrue(texts.toString(), texts.contains(deleted));
    }

    @Test
    public void likingACommentSendsTheLikeAndCountsIt() throws Exception {
        long budi = memberNamed("Budi");
        String token = Account.INSTANCE.getToken();
        long userId = Account.INSTANCE.getUserId();
        boolean guest = Account.INSTANCE.isGuest();
        Account.INSTANCE.setToken(Store.newToken(budi));
        Account.INSTANCE.setUserId(budi);
        Account.INSTANCE.setGuestFlag(false);
        try {
            likeFirstComment();
        } finally {
            Account.INSTANCE.setToken(token);
            Account.INSTANCE.setUserId(userId);
            Account.INSTANCE.setGuestFlag(guest);
        }
    }

    private void likeFirstComment() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId)
                .withFrom("index").intent;
        ActivityPostDetail activity = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        settleFor(root, "Up since five!");

        View row = rowWithText(root, "Up since five!");
        row.findViewById(sg.selsavik.R.id.detail_holder_comment_like_icon).performClick();
        settleFor(root, "");

        JsonObject comment = Store.comments.get(postId).get(0);
        assertTrue(comment.toString(), comment.get("up").getAsInt() == 1);
    }

    private static long memberNamed(String name) {
        for (JsonObject member : Store.members.values()) {
            if (name.equals(member.get("name").getAsString())) {
                return member.get("id").getAsLong();
            }
        }
        throw new AssertionError("no seeded member " + name);
    }

    /** The list row (a child of the RecyclerView) that shows the text. */
    private static View rowWithText(View root, String text) {
        RecyclerView list = root.findViewById(sg.selsavik.R.id.post_detail_recycler);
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

    /**
     * Runs the main looper until the text shows (or about ten seconds pass) on a screen tall enough
     * for the whole list; returns the visible texts.
     */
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
            if (texts.contains(text) || (text.isEmpty() && i >= 20)) {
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
