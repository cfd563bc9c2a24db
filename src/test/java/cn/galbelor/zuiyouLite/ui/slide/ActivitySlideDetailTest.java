package cn.galbelor.zuiyouLite.ui.slide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * The slide detail, started the way its own code reads its intent (key_post_id, key_post_from):
 * its page loads the post and its comments from the server, and its publisher bottom replies to
 * the post.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySlideDetailTest {
    /** Before Robolectric makes the Application, which reads the endpoint setting. */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsThePostAndItsCommentsAndRepliesToThePost() throws Exception {
        long postId = postWith("Good morning everyone! Who else is up early today?");
        AccountTestSupport.signIn("81230302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySlideDetail.class)
                .putExtra("key_post_id", postId)
                .putExtra("key_post_from", "index");
        ActivitySlideDetail activity = Robolectric.buildActivity(ActivitySlideDetail.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        List<String> texts = settleFor(root, "Coffee first");

        assertTrue(texts.toString(), texts.contains("Good morning everyone! Who else is up early today?"));
        assertTrue(texts.toString(), texts.contains("Up since five!"));
        assertTrue(texts.toString(), texts.contains("Coffee first"));

        root.findViewById(R.id.publisher_bottom_edit).performClick();
        settleFor(root, null);
        ((EditText) root.findViewById(R.id.publisher_edit)).setText("Slide reply");
        root.findViewById(R.id.publisher_send_new).performClick();
        until(root, () -> Store.comments.get(postId).stream().anyMatch(c -> "Slide reply".equals(c.get("review").getAsString())));
        assertTrue(settleFor(root, "Slide reply").contains("Slide reply"));
    }

    private static void until(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settleFor(root, null);
        }
        assertTrue(done.getAsBoolean());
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
     * Runs the main looper until the text shows (or about ten seconds pass; one step for a null
     * text) on a screen tall enough for the whole list; returns the visible texts.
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
