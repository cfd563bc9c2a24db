package cn.galbelor.zuiyouLite.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.internal.entity.Item;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import app.publish.draft.TopicDraft;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.TopicSelectTabActivity;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.TopicSelectTabOriActivity;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;
import topic.cache.TopicCache;
import ui.widget.SingleClick;

/**
 * Publishing a text post: the text is written, send asks for a topic first, the topic picker's
 * choice sends the post, and the server's feed then leads with it. A video post's cover is a frame
 * of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPublishActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Send on the publish page: it asks for a topic first, and the picker's first topic sends the
     * post (its media uploaded first). Returns the server's new post, in that topic.
     */
    public static JsonObject sendWithFirstTopic(PostPublishActivity page) throws Exception {
        int before = Store.postOrder.size();
        SingleClick.lastClickTime = 0;
        page.findViewById(R.id.publish_post_send).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName())
                .asSubclass(Activity.class), pick.intent).setup().get();
        RecyclerView topics = picker.findViewById(R.id.select_recycler);
        AccountTestSupport.waitFor(() -> topics.getChildCount() > 0);
        // Each topic is a row, not the page, and the chosen category is marked.
        assertTrue(topics.getChildAt(0).getHeight() < topics.getHeight() / 4);
        RecyclerView categories = picker.findViewById(R.id.rv_select_topic_tab_category);
        assertTrue(IntStream.range(0, categories.getChildCount())
                .anyMatch(i -> categories.getChildAt(i).findViewById(R.id.vFlag).isShown() && categories.getChildAt(i).findViewById(R.id.vFlag).getHeight() > 0));
        topics.getChildAt(0).performClick();
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 150 && Store.postOrder.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The app is done with the draft once it heard the answer.
        AccountTestSupport.waitFor(() -> DraftManager.getInstance().getAllDrafts().isEmpty());
        JsonObject post = Store.posts.get(Store.postOrder.get(0));
        assertEquals(shadowOf(picker).getResultIntent().getLongExtra("key_topic_id", 0), post.get("tid").getAsLong());
        return post;
    }

    /** A video of the colour and tone given, 320 x 240 and 3 s long, made by the served FFmpeg's program. */
    public static File video(File dir, String name, String colour, int hz) throws Exception {
        File file = new File(dir, name);
        Process ffmpeg = new ProcessBuilder(org.bytedeco.javacpp.Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-v", "error", "-y",
                "-f", "lavfi", "-i", "color=c=" + colour + ":s=320x240:d=3", "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=3",
                "-c:v", "mpeg4", "-c:a", "aac", "-shortest", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    @Test
    public void videoPostsCoverIsAFrameOfTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File clip = video(app.getCacheDir(), "red.mp4", "red", 440);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostPublishActivity.open(host, null, new ArrayList<>(List.of(new Item(8, "video/mp4", clip.getPath(), clip.length(), 320, 240, 3000, 0))), false, "other");
        PostPublishActivity activity = Robolectric.buildActivity(PostPublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AccountTestSupport.signIn("81230402");

        JsonObject post = sendWithFirstTopic(activity);
        assertEquals(Store.TYPE_VIDEO, post.get("c_type").getAsInt());
        String cover = post.getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsString();
        BufferedImage frame = ImageIO.read(new URL("http://127.0.0.1:" + server.port() + "/img/view/id/" + cover));
        assertEquals(320, frame.getWidth());
        int rgb = frame.getRGB(160, 120);
        assertTrue("not the video's red: " + Integer.toHexString(rgb), (rgb >> 16 & 0xFF) > 200 && (rgb >> 8 & 0xFF) < 40 && (rgb & 0xFF) < 40);
    }

    @Test
    public void textPostWithPickedTopicLeadsTheFeed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostPublishActivity.open(host, null, true, "other");
        PostPublishActivity activity = Robolectric.buildActivity(PostPublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AccountTestSupport.signIn("81230401");

        ((EditText) activity.findViewById(R.id.publish_post_edit)).setText("hello from the publisher");
        JsonObject post = sendWithFirstTopic(activity);

        assertEquals("hello from the publisher", post.get("content").getAsString());
        assertEquals(Account.INSTANCE.getUserId(), post.get("mid").getAsLong());

        // The topic chip opens the picker again, the topic just posted in at the head of its recent
        // row, as wide as its name (its row's full width hid a second one).
        SingleClick.lastClickTime = 0;
        activity.findViewById(R.id.topic_linearLayout).performClick();
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(again.intent.getComponent().getClassName())
                .asSubclass(Activity.class), again.intent).setup().get();
        RecyclerView recent = picker.findViewById(R.id.rv_local_topic_list);
        assertEquals(Store.topics.get(post.get("tid").getAsLong()).get("topic").getAsString(),
                ((TextView) recent.getChildAt(0).findViewById(R.id.topic_name)).getText().toString());
        assertTrue(recent.getChildAt(0).getWidth() < recent.getWidth() / 2);
    }

    @Test
    public void textPostPastTheDraftLimitStaysOnThePage() throws Exception {
        JsonObject topic = Store.topics.values().iterator().next();
        TopicInfoBean topicInfo = new TopicInfoBean();
        topicInfo.topicID = topic.get("id").getAsLong();
        topicInfo.topicName = topic.get("topic").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostPublishActivity.open(host, topicInfo, new ArrayList<>(), false, "other");
        PostPublishActivity activity = Robolectric.buildActivity(PostPublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AccountTestSupport.signIn("81230402");
        // Three drafts already wait, the most there may be.
        for (long id = 1; id <= 3; id++) {
            DraftManager.pausedDrafts.put(id, new TopicDraft("waiting " + id, topicInfo.topicID, topicInfo.topicName, null, "other"));
        }
        try {
            ((EditText) activity.findViewById(R.id.publish_post_edit)).setText("one too many");
            SingleClick.lastClickTime = 0;
            activity.findViewById(R.id.publish_post_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The post is refused, so the page stays with its text rather than closing as sent.
            assertFalse(activity.isFinishing());
        } finally {
            DraftManager.pausedDrafts.clear();
        }
    }

    /**
     * The first topic picker: Hobbies shown, then Life tapped and Popular tapped back (shown from
     * the cache) before Life's topics came; the late reply leaves Popular's paging alone, and
     * Popular's next page follows its first.
     */
    @Test
    public void aLateCategoryReplyLeavesTheShownCategorysPaging() throws Exception {
        // The stub files a topic under category id % 3 + 1: each gets one, Popular (1) a second page.
        List<Long> added = new ArrayList<>();
        for (int i = 0; i < 66; i++) {
            long id = Store.addTopic("Pick " + i, "Picked").get("id").getAsLong();
            if (i < 3 || id % 3 == 0) added.add(id); else Store.topics.remove(id);
        }
        try {
            Activity picker = Robolectric.buildActivity(TopicSelectTabOriActivity.class).setup().get();
            RecyclerView topics = picker.findViewById(R.id.select_recycler);
            RecyclerView categories = picker.findViewById(R.id.rv_select_topic_tab_category);
            AccountTestSupport.waitFor(() -> topics.getAdapter().getItemCount() == 20);
            categories.getChildAt(1).performClick();
            AccountTestSupport.waitFor(() -> TopicCache.getInstance().get(2) != null);
            categories.getChildAt(2).performClick();
            categories.getChildAt(0).performClick();
            AccountTestSupport.waitFor(() -> TopicCache.getInstance().get(3) != null);

            assertTrue(((SmartRefreshLayout) picker.findViewById(R.id.select_refresh)).autoLoadMore());
            AccountTestSupport.waitFor(() -> topics.getAdapter().getItemCount() > 20);
            assertEquals(Store.topics.keySet().stream().filter(id -> id % 3 == 0).count(), topics.getAdapter().getItemCount());
        } finally {
            added.forEach(Store.topics::remove);
        }
    }

    @Test
    public void searchedTopicWithAnEmptyPostCountIsListed() throws Exception {
        // The picker's topic list takes an empty post count as none; so does its search.
        JsonObject topic = Store.addTopic("Quietpond", "Nothing counted yet");
        topic.addProperty("posts", "");
        try {
            AccountTestSupport.signIn("81230403");
            Activity picker = Robolectric.buildActivity(TopicSelectTabActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TopicSelectTabActivity.class)).setup().get();
            EditText search = picker.findViewById(R.id.search_edit);
            search.requestFocus();
            search.setText("Quietpond");
            RecyclerView results = picker.findViewById(R.id.search_recycler);
            AccountTestSupport.waitFor(() -> results.getChildCount() > 0);
            assertEquals("Quietpond", ((TextView) results.getChildAt(0).findViewById(R.id.topic_name)).getText().toString());
        } finally {
            topic.addProperty("posts", "0");
        }
    }
}
