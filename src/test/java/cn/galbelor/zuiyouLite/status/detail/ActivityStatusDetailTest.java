package cn.galbelor.zuiyouLite.status.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Supplier;

import app.analytics3.SeenPostCache;
import app.json.JsonHelper;
import app.postview.PostActions;
import cn.galbelor.aop.permission.ActivityRequestPermission;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.media.WmUrlList;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManagerTest;
import cn.galbelor.zuiyouLite.status.feed.FragmentStatus;
import cn.galbelor.zuiyouLite.status.mark.ActivityWmSetting;
import cn.galbelor.zuiyouLite.status.feed.HolderMedia;
import sg.selsavik.R;
import transfer.MediaDownloadUtil;
import stub.StubServerRule;
import stub.Store;
import ui.widget.SingleClick;

/**
 * The status feed and a status's detail: the feed lists the server's status posts as cards, and
 * tapping a card opens the detail screen on that post, which pages through the posts after it; the
 * first Save there offers the watermark settings, and coming back from them saves the picture with
 * the picked watermark in its corner; a watermarked video is saved from the first address its
 * watermark's list gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityStatusDetailTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 100 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            value = found.get();
        }
        return value;
    }

    private static HolderMedia firstCard(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof HolderMedia) {
                return (HolderMedia) holder;
            }
        }
        return null;
    }

    @Test
    public void tappingAFeedCardOpensItsDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentStatus.getFragment(new NavigatorTag("status_feed", "Status", null)))
                .commitNow();
        RecyclerView feed = host.findViewById(R.id.frag_status_recycler);
        HolderMedia card = waitFor(() -> firstCard(feed));
        assertNotNull("no status card listed", card);

        SingleClick.lastClickTime = 0;
        card.itemView.findViewById(R.id.holder_media_root).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityStatusDetail.class.getName(), opened.getComponent().getClassName());
        PostDataBean tapped = StatusDetailState.currentPost;
        assertNotNull(tapped);

        ActivityStatusDetail detail = Robolectric.buildActivity(ActivityStatusDetail.class, opened).setup().get();
        RecyclerView pages = detail.findViewById(R.id.status_detail_recycler);
        StatusDetailAdapter adapter = (StatusDetailAdapter) pages.getAdapter();
        // The detail opens on the tapped post and loads the posts after it.
        assertNotNull("no posts after the tapped one", waitFor(() -> adapter.getItemCount() > 1 ? adapter : null));
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        assertEquals(tapped.postId, ((PostActions) pages.findViewHolderForAdapterPosition(0)).postId());

        // The first Save shows the watermark alert; its setting button opens the watermark settings.
        SingleClick.lastClickTime = 0;
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_detail_op_down_top).performClick();
        View alert = detail.findViewById(R.id.status_detail_download_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        SingleClick.lastClickTime = 0;
        alert.findViewById(R.id.download_alert_confirm).performClick();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityWmSetting.class.getName(), settings.getComponent().getClassName());

        // Back from the settings, the download asks for the media permissions (the user allows)
        // and saves the picture with the picked watermark ("classic", dark green, top left).
        shadowOf(detail).receiveResult(settings, Activity.RESULT_OK, null);
        Intent ask = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityRequestPermission.class.getName(), ask.getComponent().getClassName());
        Activity asking = Robolectric.buildActivity(ActivityRequestPermission.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The config's watermark pictures are downloaded in the background since the app's start.
        assertNotNull("no watermark pictures", waitFor(() -> {
            MediaDownloadManagerTest.startRequestedServices();
            return MediaDownloadUtil.watermarkImages != null && !MediaDownloadUtil.watermarkImages.isEmpty()
                    && MediaDownloadUtil.watermarkImages.values().stream().allMatch(w -> new File(w.filePath).exists()) ? detail : null;
        }));
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        TextView saveText = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_detail_op_down_top_text);
        assertNotNull("not saved", waitFor(() -> {
            MediaDownloadManagerTest.startRequestedServices();
            return saveText.getText().toString().equals(detail.getString(R.string.status_saved)) ? saveText : null;
        }));
        File[] saved = new File(AppStorage.getDownloadDir()).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        int corner = picture.getPixel(4, 4);
        assertTrue(Integer.toHexString(corner), Math.abs(Color.red(corner) - 0x2E) < 24
                && Math.abs(Color.green(corner) - 0x7D) < 24 && Math.abs(Color.blue(corner) - 0x32) < 24);
    }

    /** Scrolled to its end, the feed adds its next page as rows inserted after the ones shown. */
    @Test
    public void theFeedsNextPageIsInsertedAtItsEnd() throws Exception {
        // As at the app's start, no status post has been seen yet.
        SeenPostCache.getInstance().removeSection("status_feed");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentStatus.getFragment(new NavigatorTag("status_feed", "Status", null)))
                .commitNow();
        RecyclerView feed = host.findViewById(R.id.frag_status_recycler);
        assertNotNull("no status card listed", waitFor(() -> firstCard(feed)));
        RecyclerView.Adapter<?> adapter = feed.getAdapter();
        // Where the first inserted range starts, and how many rows were there before it.
        int[] inserted = {-1, -1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (inserted[0] < 0) {
                    inserted[0] = positionStart;
                    inserted[1] = adapter.getItemCount() - itemCount;
                }
            }
        });
        assertNotNull("no page inserted", waitFor(() -> {
            feed.scrollBy(0, 100000);
            return inserted[0] >= 0 ? inserted : null;
        }));
        assertEquals(inserted[1], inserted[0]);
    }

    /** A video whose watermark's address list starts with an empty one is saved from the first it gives. */
    @Test
    public void aWatermarkedVideoIsSavedFromTheFirstAddressGiven() {
        long postId = Store.postOrder.stream().filter(id -> Store.posts.get(id).get("c_type").getAsInt() == Store.TYPE_VIDEO)
                .findFirst().get();
        PostDataBean post = JsonHelper.parseObject(Store.postView(postId, 0).toString(), PostDataBean.class);
        ServerVideoBean video = post.getDownloadServerVideoBean();
        video.wmsMap = new HashMap<>();
        video.wmsMap.put("wm", JsonHelper.parseObject("{\"urls\": [\"\", \"http://h/v.mp4\"]}", WmUrlList.class));
        assertEquals("http://h/v.mp4", MediaDownloadUtil.buildVideoDownloadTask(video.thumbId, "wm", post).getUrl());
    }

    /** A page of posts appended after the opened one is reported as new rows. */
    @Test
    public void anAppendedPageIsInsertedAfterTheOpenedPost() {
        PostDataBean opened = JsonHelper.parseObject(Store.postView(Store.postOrder.get(0), 0).toString(), PostDataBean.class);
        StatusDetailAdapter adapter = new StatusDetailAdapter();
        adapter.initDetailShow(opened);
        int[] inserted = {0, 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        adapter.appendList(Arrays.asList(
                JsonHelper.parseObject(Store.postView(Store.postOrder.get(1), 0).toString(), PostDataBean.class),
                JsonHelper.parseObject(Store.postView(Store.postOrder.get(2), 0).toString(), PostDataBean.class)));
        assertEquals(1, inserted[0]);
        assertEquals(2, inserted[1]);
    }
}
