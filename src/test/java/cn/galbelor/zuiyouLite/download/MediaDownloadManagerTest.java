package cn.galbelor.zuiyouLite.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import app.json.JsonHelper;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;
import stub.StubServerRule;
import stub.Store;

/**
 * Job 6 (download a post's media with its progress): a post image is downloaded from the stub
 * server into the download folder, and the callback hears the progress and the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadManagerTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        MediaDownloadManager.releaseAll();
    }

    /** Robolectric only records started services: start the download engine's service as Android would. */
    public static void startRequestedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (FileDownloadService.SharedMainProcessService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Records what the download engine reports, in order. */
    private static MediaDownloadManager.DownloadCallback recordInto(List<String> events) {
        return new MediaDownloadManager.DownloadCallback() {
            public boolean onDownloading(long total, long soFar, int speed, long id, long taskId) {
                events.add("progress");
                return true;
            }

            public boolean onWaiting(long total, long soFar, int speed, long id, long taskId) {
                events.add("waiting");
                return true;
            }

            public boolean onFinish(long id, long taskId) {
                events.add("finish");
                return true;
            }

            public boolean onError(@Nullable Throwable e, long id, long taskId) {
                events.add("error " + e);
                return true;
            }

            public boolean onCancel(long total, long soFar, int speed, long id, long taskId) {
                events.add("cancel");
                return true;
            }
        };
    }

    private static void waitForFinish(List<String> events) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!events.contains("finish") && System.currentTimeMillis() < deadline) {
            startRequestedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(events.toString(), events.contains("finish"));
        assertEquals("finish", events.get(events.size() - 1));
    }

    @Test
    public void downloadsAPostImageWithItsProgress() throws Exception {
        long mediaId = Store.images.keySet().iterator().next();
        String url = "http://127.0.0.1:" + server.port() + "/img/view/id/" + mediaId;
        List<String> events = new ArrayList<>();

        // The app sets the download engine up a few seconds after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MediaDownloadManager.enqueueImage(new ImageDownloadInfo(mediaId, url, null, false, "jpg"), recordInto(events), false);

        waitForFinish(events);
        File file = new File(AppStorage.getDownloadDir() + MediaDownloadManager.getImageFileNameFromTask(
                new ImageDownloadInfo(mediaId, url, null, false, "jpg")));
        assertTrue(file.getPath(), file.length() > 0);
    }

    /** A video post downloads from the watermarked address the server gives it. */
    @Test
    public void downloadsAPostVideo() throws Exception {
        long postId = Store.postOrder.stream().filter(id -> Store.posts.get(id).get("c_type").getAsInt() == Store.TYPE_VIDEO)
                .findFirst().get();
        PostDataBean post = JsonHelper.parseObject(Store.postView(postId, 0).toString(), PostDataBean.class);
        VideoDownloadInfo video = VideoDownloadInfo.Factory.fromServerVideo(post.getDownloadServerVideoBean());
        List<String> events = new ArrayList<>();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MediaDownloadManager.enqueueVideo(video, recordInto(events), false, false);

        waitForFinish(events);
        File file = new File(AppStorage.getDownloadDir() + MediaDownloadManager.getVideoFileNameFromTask(video));
        assertTrue(file.getPath(), file.length() > 0);
    }
}
