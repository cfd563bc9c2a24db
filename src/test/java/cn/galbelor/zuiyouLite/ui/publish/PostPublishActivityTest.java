package cn.galbelor.zuiyouLite.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Publishing a text post: the text is written, send asks for a topic first, the topic picker's
 * choice sends the post, and the server's feed then leads with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPublishActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void textPostWithPickedTopicLeadsTheFeed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostPublishActivity.open(host, null, true, "other");
        PostPublishActivity activity = Robolectric.buildActivity(PostPublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AccountTestSupport.signIn("81230401");
        int before = Store.postOrder.size();

        ((EditText) activity.findViewById(R.id.publish_post_edit)).setText("hello from the publisher");
        activity.findViewById(R.id.publish_post_send).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName())
                .asSubclass(Activity.class), pick.intent).setup().get();
        RecyclerView topics = picker.findViewById(R.id.select_recycler);
        AccountTestSupport.waitFor(() -> topics.getChildCount() > 0);
        topics.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AccountTestSupport.waitFor(() -> Store.postOrder.size() > before);

        JsonObject post = Store.posts.get(Store.postOrder.get(0));
        assertEquals("hello from the publisher", post.get("content").getAsString());
        assertEquals(shadowOf(picker).getResultIntent().getLongExtra("key_topic_id", 0), post.get("tid").getAsLong());
        assertEquals(Account.INSTANCE.getUserId(), post.get("mid").getAsLong());
    }
}
