/*
 * Sends a picture post while the stub server is down, checks that it becomes a paused draft, then
 * retries it from the upload list once the server is back. The picked file is written to the cache
 * directory and handed to PostPublishActivity.open. The publish screen is then built from the
 * intent that call started on a plain host activity. Stopping and restarting the server on the
 * same port keeps the endpoint property valid. The test replaces the static server field, so
 * stopServer stops the restarted instance.
 */
package cn.galbelor.zuiyouLite.draft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zhihu.matisse.internal.entity.Item;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiconfig.ApiEnvironment;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;
import sg.selsavik.R;
import stub.Store;
import stub.StubServer;

/**
 * A picture post whose upload fails while the server can't be reached is kept as a draft; a tap
 * on it in the upload list, once the server is back, uploads the picture and makes the post.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadViewTest {
    /**
     * Static because the class-level setup and teardown are static; the test reassigns it after
     * the restart so teardown reaches the live server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 leaves the choice of a free port to the system; the real port is read back
        // through server.port().
        server = StubServer.start(0);
        // Points the app's endpoint at the loopback stub; the test restarts the server on this
        // same port, so this value holds for the whole class.
        System.setProperty(ApiEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void failedPicturePostIsKeptAndSentOnRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "picked.png");
        // The image is encoded at 300 by 200, the same size the Item below declares.
        Files.write(picture.toPath(), Store.png(Store.addImage(0x3366CC), 300, 200));
        // Any stored topic will do; its id is later compared with the post's tid.
        JsonObject topic = Store.topics.values().iterator().next();
        TopicInfoBean topicInfo = new TopicInfoBean();
        topicInfo.topicID = topic.get("id").getAsLong();
        topicInfo.topicName = topic.get("topic").getAsString();
        // PostPublishActivity.open needs a starting activity; the intent it starts is read back
        // from this host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostPublishActivity.open(host, topicInfo, new ArrayList<>(List.of(
                new Item(1, "image/png", picture.getPath(), picture.length(), 300, 200, 0, 0))), false, "other");
        PostPublishActivity activity = Robolectric.buildActivity(PostPublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // signIn first signs out whatever account an earlier test left, then logs this phone in by
        // SMS.
        AccountTestSupport.signIn("81230402");
        // Counting posts first lets both the failed send and the retry be judged by the size of
        // postOrder alone.
        int before = Store.postOrder.size();

        // The port is saved before stopping, so the server can come back on the address the
        // endpoint property already names.
        int port = server.port();
        server.stop();
        ((EditText) activity.findViewById(R.id.publish_post_edit)).setText("a picture");
        activity.findViewById(R.id.publish_post_send).performClick();
        // waitFor idles the main looper in up to 500 rounds of 10 ms until the failed send leaves
        // a paused draft.
        AccountTestSupport.waitFor(() -> !DraftManager.pausedDrafts.isEmpty());
        assertEquals(before, Store.postOrder.size());

        // Restarted on the saved port so the draft's retry reaches it.
        server = StubServer.start(port);
        UploadView uploads = new UploadView(activity);
        // Child 0 of upload_list_layout is the only paused draft; tapping its draftItemLayout
        // starts the retry.
        uploads.tryOpenUploadView();
        ((ViewGroup) uploads.findViewById(R.id.upload_list_layout)).getChildAt(0).findViewById(R.id.draftItemLayout).performClick();
        AccountTestSupport.waitFor(() -> Store.postOrder.size() > before);

        // The stored post must carry the typed text, the chosen topic id and exactly the one
        // picked image.
        JsonObject post = Store.posts.get(Store.postOrder.get(0));
        assertEquals("a picture", post.get("content").getAsString());
        assertEquals(topicInfo.topicID, post.get("tid").getAsLong());
        assertEquals(1, post.getAsJsonArray("imgs").size());
    }
}
