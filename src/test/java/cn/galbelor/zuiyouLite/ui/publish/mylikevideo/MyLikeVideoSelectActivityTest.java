/*
 * Signs a member in, marks a video post in the stub store as liked by that member, and opens a
 * post's page. From there it goes through the comment box's video panel to the liked-videos
 * picker. The picker's result intent is handed back to the page by hand with receiveResult. Then
 * the comment text is set and sent. The assertions check that the result refers to the liked post,
 * and that the stored comment's imgs and videos both carry the picked item's video id.
 */
package cn.galbelor.zuiyouLite.ui.publish.mylikevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zhihu.matisse.ResultItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * A comment with a video the member liked: on a post's page the comment box's video panel opens
 * the liked video posts, the picked one comes back as a reference to that post, and send makes a
 * comment showing that post's video.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLikeVideoSelectActivityTest {
    /**
     * One stub server serves every test in the class.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void likedVideoGoesIntoAComment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountTestSupport.signIn("81230404");
        // After the loop this holds the last video post the map yields, or stays 0 if the store
        // has none.
        long video = 0;
        for (JsonObject post : Store.posts.values()) {
            if (post.get("c_type").getAsInt() == Store.TYPE_VIDEO) {
                video = post.get("id").getAsLong();
            }
        }
        // Creates the member's liked list on first use, so the add never meets a missing list.
        Store.likedPosts.computeIfAbsent(Account.INSTANCE.getUserId(), k -> new CopyOnWriteArrayList<>()).add(video);
        long postId = Store.postOrder.get(0);
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(app).withPostId(postId).withFrom("index").intent;
        ActivityPostDetail detail = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();

        detail.findViewById(R.id.publisher_video_new).performClick();
        detail.findViewById(R.id.select_like).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        MyLikeVideoSelectActivity picker = Robolectric.buildActivity(MyLikeVideoSelectActivity.class, pick.intent).setup().get();
        RecyclerView videos = picker.getBinding().recyclerView;
        AccountTestSupport.waitFor(() -> videos.getChildCount() > 0);
        assertEquals(videos.getChildAt(0).getWidth(), videos.getChildAt(0).getHeight());
        videos.getChildAt(0).performClick();
        picker.getBinding().next.performClick();
        ArrayList<ResultItem> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("MEDIA_CHANGE_LIST");
        assertEquals(video, picked.get(0).refPostId);
        // The picker's result goes back to the page only through this call; without it the comment
        // box gets no media.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView chosen = detail.findViewById(R.id.publisher_select_media_list);
        AccountTestSupport.waitFor(() -> chosen.getAdapter() != null && chosen.getAdapter().getItemCount() > 0);

        ((EditText) detail.findViewById(R.id.publisher_edit)).setText("what a goal");
        detail.findViewById(R.id.publisher_send_new).performClick();
        // The comment reaches the store asynchronously, so the test polls until the newest comment
        // has imgs.
        AccountTestSupport.waitFor(() -> newest(postId).has("imgs"));
        JsonObject comment = newest(postId);
        // Made a string because the comment's image id is read as a string and the videos object
        // is keyed by it.
        String vid = String.valueOf(picked.get(0).refPostVideoId);
        assertEquals(vid, comment.getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(comment.getAsJsonObject("videos").has(vid));
    }

    /**
     * Returns the post's last stored comment, or an empty object when there is none, so
     * has("imgs") answers false instead of throwing while the test polls.
     */
    private static JsonObject newest(long postId) {
        List<JsonObject> comments = Store.comments.getOrDefault(postId, List.of());
        return comments.isEmpty() ? new JsonObject() : comments.get(comments.size() - 1);
    }
}
