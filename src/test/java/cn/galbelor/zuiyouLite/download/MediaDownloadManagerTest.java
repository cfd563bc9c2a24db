package cn.galbelor.zuiyouLite.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import app.json.JsonHelper;
import app.messages.DownloadErrorEvent;
import cn.galbelor.aop.permission.ActivityRequestPermission;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail;
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewActivity;
import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;
import sg.selsavik.R;
import stub.StubServerRule;
import stub.Store;

/**
 * Downloading a post's media with its progress: a post image is downloaded from the stub
 * server into the download folder, and the callback hears the progress and the finish; a picture
 * saved from the preview shows its button saved; refused permissions are told; a video's https
 * address differs from its http one only in the scheme.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadManagerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        MediaDownloadManager.releaseAll();
    }

    /**
     * Robolectric only records started services: start the download engine's service as Android
     * would, once (a start of the running service makes no second one, whose own task pool would
     * let a task's second start run beside the first).
     */
    public static void startRequestedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (FileDownloadService.SharedMainProcessService.class.getName().equals(intent.getComponent().getClassName())
                    && !FileDownloader.getImpl().isServiceConnected()) {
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

    /** A video retried over https keeps its address but for the scheme, and so do its backups. */
    @Test
    public void aVideoRetriedOverHttpsKeepsItsAddress() {
        VideoDownloadInfo https = new VideoDownloadInfo(1, "http://127.0.0.1/http/v.mp4",
                Arrays.asList("http://127.0.0.1/http/b.mp4"), false, "mp4").toHttps();
        assertEquals("https://127.0.0.1/http/v.mp4", https.getUrl());
        assertEquals(Arrays.asList("https://127.0.0.1/http/b.mp4"), https.getUrlList());
    }

    /** Save on a post's picture preview: the button shows saved, after a swipe and in the preview opened again. */
    @Test
    public void aPictureSavedFromThePreviewShowsSaved() throws Exception {
        long author = Store.posts.values().iterator().next().get("mid").getAsLong();
        long postId = Store.addImagePost(author, 0, "Two sunsets", 0xE15759, 0x4E79A7).get("id").getAsLong();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        GPreviewActivity preview = openPreview(postId);
        ImageView icon = preview.findViewById(R.id.download).findViewById(R.id.icon);
        ViewPager pages = preview.findViewById(R.id.viewPager);

        ((ViewGroup) preview.findViewById(R.id.download)).getChildAt(0).performClick();
        allowAskedPermissions(preview);
        waitUntil(() -> savedIcon(icon));
        pages.setCurrentItem(1);
        waitUntil(() -> !savedIcon(icon));
        pages.setCurrentItem(0);
        waitUntil(() -> savedIcon(icon));
        preview.finish();

        ImageView reopened = openPreview(postId).findViewById(R.id.download).findViewById(R.id.icon);
        waitUntil(() -> savedIcon(reopened));
    }

    /** Save on a post's picture preview, the media permissions refused: the member is told they are needed. */
    @Test
    public void aPictureWhosePermissionsAreRefusedSaysSo() throws Exception {
        long author = Store.posts.values().iterator().next().get("mid").getAsLong();
        long postId = Store.addImagePost(author, 0, "Two sunsets", 0xE15759, 0x4E79A7).get("id").getAsLong();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        GPreviewActivity preview = openPreview(postId);

        ((ViewGroup) preview.findViewById(R.id.download)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity asking = Robolectric.buildActivity(ActivityRequestPermission.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        Thread.sleep(400); // the member takes a moment before refusing
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preview.getString(R.string.post_operation_permission_request_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A download with no room left: Cancel on the main screen's offer to clear the cache keeps the cached files. */
    @Test
    public void cancellingTheNoSpaceOfferKeepsTheCache() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        File cached = new File(AppStorage.getCacheDirs().getPicDir(), "kept.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});

        EventBus.getDefault().post(new DownloadErrorEvent(new FileDownloadOutOfSpaceException(0, 3, 0), null));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(cached.exists());
    }

    /** Opens the post and taps its first picture, as a member does. */
    private static GPreviewActivity openPreview(long postId) throws InterruptedException {
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(postId).withFrom("index").intent;
        ActivityPostDetail detail = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        ActivityPostDetailTest.settleFor(root, "Two sunsets");
        View pictures = root.findViewById(R.id.detail_holder_post_multi);
        int[] at = new int[2];
        pictures.getLocationOnScreen(at); // the pictures find the tapped one by its place on the screen
        long now = SystemClock.uptimeMillis();
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return Robolectric.buildActivity(GPreviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The permission screen the app opens, answered as a user allowing it. */
    private static void allowAskedPermissions(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(from).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(ActivityRequestPermission.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    private static boolean savedIcon(ImageView icon) {
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_player_fullscreen_downloaded;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            startRequestedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
