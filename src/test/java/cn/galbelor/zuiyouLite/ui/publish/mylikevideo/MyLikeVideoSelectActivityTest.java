package cn.galbelor.zuiyouLite.ui.publish.mylikevideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zhihu.matisse.ResultItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.comment.api.CommentRequest;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import stub.Store;
import stub.StubServerRule;

/**
 * Picking a video from the ones the member liked: the liked video posts are listed, the picked one
 * comes back as a reference to that post, and a comment with it shows that post's video.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLikeVideoSelectActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void likedVideoIsPicked() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountTestSupport.signIn("81230404");
        long video = 0;
        for (JsonObject post : Store.posts.values()) {
            if (post.get("c_type").getAsInt() == Store.TYPE_VIDEO) {
                video = post.get("id").getAsLong();
            }
        }
        Store.likedPosts.computeIfAbsent(Account.INSTANCE.getUserId(), k -> new CopyOnWriteArrayList<>()).add(video);

        MyLikeVideoSelectActivity.Companion.launch(host, 0, new ArrayList<>(), null, null);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        MyLikeVideoSelectActivity picker = Robolectric.buildActivity(MyLikeVideoSelectActivity.class, pick.intent).setup().get();
        RecyclerView videos = picker.getBinding().recyclerView;
        AccountTestSupport.waitFor(() -> videos.getChildCount() > 0);
        videos.getChildAt(0).performClick();
        picker.getBinding().next.performClick();

        ArrayList<ResultItem> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("MEDIA_CHANGE_LIST");
        assertEquals(video, picked.get(0).refPostId);

        // A comment with it carries the liked post's video as its picture.
        ResultItem ref = picked.get(0);
        JsonObject[] sent = new JsonObject[1];
        new CommentRequest().publishVideoComment(0, video, "", ref.refPostId, ref.refPostMid, ref.refPostVideoId, "", "", null)
                .subscribe(json -> sent[0] = Store.comments.get(ref.refPostId).get(Store.comments.get(ref.refPostId).size() - 1), e -> { });
        AccountTestSupport.waitFor(() -> sent[0] != null);
        assertEquals(ref.refPostVideoId, sent[0].getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsLong());
    }
}
