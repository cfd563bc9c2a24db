package cn.galbelor.zuiyouLite.ui.slide;

import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.postWith;
import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.settleFor;
import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.until;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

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
}
