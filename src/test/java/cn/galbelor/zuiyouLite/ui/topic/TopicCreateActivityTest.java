/*
 * Creates topics through TopicCreateActivity against the stub server and checks both outcomes of
 * the create button. The typeName helper opens the screen, gives it a thumb, types a name and taps
 * create. Each test then waits for its own outcome: the activity finishing with the new topic, or
 * a dialog about the taken name.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Creating a topic: a new name makes the topic on the server and hands it back; a name that is
 * taken offers the existing topic instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCreateActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Gives the activity a thumb id from a freshly stored image before typing the name. It returns
     * right after the tap, without waiting for the server.
     */
    private static TopicCreateActivity typeName(String name) {
        TopicCreateActivity activity = Robolectric.buildActivity(TopicCreateActivity.class).setup().get();
        TopicCreateActivity.setThumbId(activity, Store.addImage(0x8BC34A));
        ((EditText) activity.findViewById(R.id.topic_name)).setText(name);
        activity.findViewById(R.id.create).performClick();
        return activity;
    }

    @Test
    public void createsANewTopic() throws Exception {
        DiscoverTestSupport.signIn("81230602");
        TopicCreateActivity activity = typeName("Knitting");
        // Finishing is the sign that the result is set, so the result is read only after it.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The created topic comes back in the result intent as the Serializable extra "topic".
        TopicInfoBean topic = (TopicInfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("topic");
        assertEquals("Knitting", topic.topicName);
        // The returned id must be a key in the Store's topics, which shows the server made the
        // topic.
        assertTrue(Store.topics.containsKey(topic.topicID));
    }

    @Test
    public void aTakenNameOffersTheExistingTopic() throws Exception {
        DiscoverTestSupport.signIn("81230603");
        // The name "Funny" is expected to be taken in the server's seed, so the create goes to the
        // dialog branch.
        typeName("Funny");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "A topic with this name already exists."));
    }
}
