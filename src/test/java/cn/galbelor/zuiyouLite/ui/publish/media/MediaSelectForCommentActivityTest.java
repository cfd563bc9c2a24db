package cn.galbelor.zuiyouLite.ui.publish.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * A comment with a picture: on a post's page the picture button opens the picker, the picked
 * picture comes back to the comment box, and send uploads it with the text as a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectForCommentActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void commentWithPictureReachesThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaSelectForPublishActivityTest.MediaStoreStandIn.holding(app);
        long postId = Store.postOrder.get(0);
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(app).withPostId(postId).withFrom("index").intent;
        ActivityPostDetail detail = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        AccountTestSupport.signIn("81230403");

        detail.findViewById(R.id.publisher_image_new).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        MediaSelectForCommentActivity picker = Robolectric.buildActivity(MediaSelectForCommentActivity.class, pick.intent).setup().get();
        RecyclerView media = picker.findViewById(R.id.video_select_list);
        AccountTestSupport.waitFor(() -> media.getChildCount() > 0);
        media.getChildAt(0).performClick();
        picker.findViewById(R.id.next).performClick();
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView chosen = detail.findViewById(R.id.publisher_select_media_list);
        AccountTestSupport.waitFor(() -> chosen.getAdapter() != null && chosen.getAdapter().getItemCount() > 0);
        assertEquals(1, chosen.getAdapter().getItemCount());
        assertEquals(chosen.getChildAt(0).getWidth(), chosen.getChildAt(0).getHeight());

        ((EditText) detail.findViewById(R.id.publisher_edit)).setText("what a view");
        detail.findViewById(R.id.publisher_send_new).performClick();
        AccountTestSupport.waitFor(() -> newest(postId).has("imgs"));

        JsonObject comment = newest(postId);
        assertEquals("what a view", comment.get("review").getAsString());
        assertEquals(1, comment.getAsJsonArray("imgs").size());
    }

    private static JsonObject newest(long postId) {
        List<JsonObject> comments = Store.comments.getOrDefault(postId, List.of());
        return comments.isEmpty() ? new JsonObject() : comments.get(comments.size() - 1);
    }
}
