package cn.galbelor.zuiyouLite.ui.publish.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.detail.review.ActivityCommentDetail;
import cn.galbelor.zuiyouLite.databinding.FragmentMyCollectImgBinding;
import cn.galbelor.zuiyouLite.widget.publisher.collectImage.HotImageAdapter;
import cn.galbelor.zuiyouLite.widget.publisher.collectImage.HotImgFragment;
import cn.galbelor.zuiyouLite.widget.publisher.collectImage.MyCollectImgFragment;
import sg.selsavik.R;
import stub.AccountRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * A comment with a picture: on a post's page the picture button opens the picker, the picked
 * picture comes back to the comment box, and send uploads it with the text as a comment. A picture
 * picked through the comment box's My stickers page is collected and listed there, and its delete
 * mark removes it; one picked on a comment's replies page is collected once, by that page. The Hot tab lists
 * the pictures members collected most.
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
        ActivityController<ActivityPostDetail> page = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup();
        ActivityPostDetail detail = page.get();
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
        page.destroy(); // else its page too would hand on the next test's picks
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // the 1080 x 1920 screen that the test lays out
    public void aCollectedPictureIsListedInTheCommentBoxUntilRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaSelectForPublishActivityTest.MediaStoreStandIn.holding(app);
        AccountTestSupport.signIn("81230404");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(app).withPostId(Store.postOrder.get(0)).withFrom("index").intent;
        ActivityPostDetail detail = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        AccountTestSupport.waitFor(() -> detail.getPostData() != null);
        View root = detail.getWindow().getDecorView();
        FragmentMyCollectImgBinding stickers = openMyStickers(detail, R.id.detail_bottom_bar_input, R.id.post_detail_edit);

        // None collected yet: the empty page's add button opens the picker, and the picture picked there is collected.
        until(root, () -> stickers.collectImageEmpty.isShown());
        pickToCollect(detail, stickers.collectImageAdd);
        List<Long> mine = AccountRoutes.favoriteImages.computeIfAbsent(Account.INSTANCE.getUserId(), k -> new CopyOnWriteArrayList<>());
        RecyclerView list = stickers.collectImageRecyclerview;
        until(root, () -> mine.size() == 1 && ShadowToast.getTextOfLatestToast() != null && list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(app.getString(R.string.collect_image_success), ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getItemCount()); // the hint, the add tile, the picture from the server, no more

        // A tap on the sticker adds it to the comment.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.collect_image).performClick();
        RecyclerView chosen = detail.findViewById(R.id.publisher_select_media_list);
        until(root, () -> chosen.getAdapter() != null && chosen.getAdapter().getItemCount() == 1);
        assertEquals(1, chosen.getAdapter().getItemCount());

        // Delete shows the pictures' delete marks; the picture's mark removes it, and the empty page is back.
        stickers.deleteImageComplete.performClick();
        until(root, () -> list.findViewHolderForAdapterPosition(2) != null && list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_image).isShown());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_image).performClick();
        until(root, () -> mine.isEmpty() && stickers.collectImageEmpty.isShown());
        assertTrue(mine.isEmpty());
        assertTrue(stickers.collectImageEmpty.isShown());
    }

    /** A picture collected on a comment's replies page is collected there, once: back on the post, its My stickers lists it once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPictureCollectedOnACommentsRepliesPageIsCollectedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaSelectForPublishActivityTest.MediaStoreStandIn.holding(app);
        AccountTestSupport.signIn("81230405");
        long postId = Store.addPost(Account.INSTANCE.getUserId(), 0, "Which lens?", Store.TYPE_TEXT).get("id").getAsLong();
        Store.addComment(postId, Account.INSTANCE.getUserId(), "The 35 mm");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(app).withPostId(postId).withFrom("index").intent;
        ActivityController<ActivityPostDetail> page = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup();
        ActivityPostDetail detail = page.get();
        View root = detail.getWindow().getDecorView();
        until(root, () -> detail.findViewById(R.id.detail_comment_reply) != null);
        // A reply to the comment, so that its row offers its replies page; the post's My stickers is opened.
        detail.findViewById(R.id.detail_comment_reply).performClick();
        ((EditText) detail.findViewById(R.id.publisher_edit)).setText("Agreed");
        detail.findViewById(R.id.publisher_send_new).performClick();
        until(root, () -> detail.findViewById(R.id.detail_comment_sub_review).isShown());
        FragmentMyCollectImgBinding postStickers = openMyStickers(detail, R.id.detail_bottom_bar_input, R.id.post_detail_edit);

        // The replies page's My stickers collects a picture.
        detail.findViewById(R.id.detail_comment_sub_review).performClick();
        page.pause().stop();
        ActivityController<ActivityCommentDetail> replies = Robolectric.buildActivity(ActivityCommentDetail.class, shadowOf(detail).getNextStartedActivity()).setup();
        FragmentMyCollectImgBinding stickers = openMyStickers(replies.get(), R.id.comment_detail_input, R.id.comment_detail_edit);
        until(replies.get().getWindow().getDecorView(), () -> stickers.collectImageEmpty.isShown());
        pickToCollect(replies.get(), stickers.collectImageAdd);
        List<Long> mine = AccountRoutes.favoriteImages.computeIfAbsent(Account.INSTANCE.getUserId(), k -> new CopyOnWriteArrayList<>());
        until(replies.get().getWindow().getDecorView(), () -> mine.size() == 1 && app.getString(R.string.collect_image_success).equals(ShadowToast.getTextOfLatestToast()));

        // Back on the post (a few seconds for any upload of its own), the picture is collected once and listed once.
        replies.pause().stop().destroy();
        page.restart().resume();
        long end = System.currentTimeMillis() + 5000;
        until(root, () -> System.currentTimeMillis() > end);
        assertEquals(1, mine.size());
        assertEquals(4, postStickers.collectImageRecyclerview.getAdapter().getItemCount()); // the hint, the add tile, the picture, no more
        page.pause().stop().destroy();
    }

    /** The Hot tab lists the pictures most collected by members, the most first, also for a member who collected none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHotTabListsThePicturesMostCollected() throws Exception {
        JsonArray imgs = Store.posts.values().stream().filter(p -> p.get("content").getAsString().equals("My sketch of the old harbour"))
                .findFirst().get().getAsJsonArray("imgs");
        long blue = imgs.get(0).getAsJsonObject().get("id").getAsLong();
        long orange = imgs.get(1).getAsJsonObject().get("id").getAsLong();
        List<Long> seeded = new ArrayList<>(Store.members.keySet());
        AccountRoutes.favoriteImages.put(seeded.get(0), new CopyOnWriteArrayList<>(List.of(blue, orange)));
        AccountRoutes.favoriteImages.put(seeded.get(1), new CopyOnWriteArrayList<>(List.of(orange)));
        AccountTestSupport.signIn("81230405");

        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(Store.postOrder.get(0)).withFrom("index").intent;
        ActivityController<ActivityPostDetail> page = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup();
        ActivityPostDetail detail = page.get();
        AccountTestSupport.waitFor(() -> detail.getPostData() != null);
        openStickersTab(detail, R.id.detail_bottom_bar_input, R.id.post_detail_edit, R.id.btn_hot);
        HotImageAdapter hot = (HotImageAdapter) ((HotImgFragment) detail.getSupportFragmentManager().findFragmentByTag("f2"))
                .getBinding().collectImageRecyclerview.getAdapter();
        until(detail.getWindow().getDecorView(), () -> hot.getItemCount() == 3);
        assertEquals(orange, hot.getServerImageBean(1).id); // the hint, then the pictures
        assertEquals(blue, hot.getServerImageBean(2).id);
        page.destroy(); // else its My stickers page too would collect the next test's picks
    }

    /** The Hot tab's first page (19 pictures) offers the next when more are left. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHotTabOffersItsNextPage() throws Exception {
        long collector = Store.addMember("Collector", 2, "").get("id").getAsLong();
        List<Long> many = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 25; i++) {
            many.add(Store.addImage(0x203040 + i));
        }
        AccountRoutes.favoriteImages.put(collector, many);
        AccountTestSupport.signIn("81230406");
        Intent intent = new PostDetailNavigator.PostDetailIntentBuilder(RuntimeEnvironment.getApplication())
                .withPostId(Store.postOrder.get(0)).withFrom("index").intent;
        ActivityController<ActivityPostDetail> page = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup();
        ActivityPostDetail detail = page.get();
        AccountTestSupport.waitFor(() -> detail.getPostData() != null);
        openStickersTab(detail, R.id.detail_bottom_bar_input, R.id.post_detail_edit, R.id.btn_hot);
        HotImgFragment hotTab = (HotImgFragment) detail.getSupportFragmentManager().findFragmentByTag("f2");
        HotImageAdapter hot = (HotImageAdapter) hotTab.getBinding().collectImageRecyclerview.getAdapter();
        until(detail.getWindow().getDecorView(), () -> hot.getItemCount() == 20); // the hint, then the first page
        AccountRoutes.favoriteImages.remove(collector);
        assertEquals(20, hot.getItemCount());
        assertTrue(hotTab.getBinding().collectImageRefresh.autoLoadMore()); // refused while load-more is off
        page.destroy();
    }

    /** Opens the page's comment box, then the stickers button and its My stickers tab. */
    private static FragmentMyCollectImgBinding openMyStickers(FragmentActivity page, int input, int edit) throws InterruptedException {
        openStickersTab(page, input, edit, R.id.btn_collect);
        return ((MyCollectImgFragment) page.getSupportFragmentManager().findFragmentByTag("f1")).getBinding();
    }

    /**
     * Opens the page's comment box (its input bar, tapped again if a tap falls in the bar's 400 ms, wall clock,
     * double-tap guard), then the stickers button and that tab of the panel; the panel lays out between taps.
     */
    private static void openStickersTab(FragmentActivity page, int input, int edit, int tab) throws InterruptedException {
        for (int i = 0; i < 5 && page.findViewById(edit).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(500);
            page.findViewById(input).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        for (int id : new int[]{R.id.publisher_collect_image, tab, 0}) {
            if (id != 0) {
                page.findViewById(id).performClick();
            }
            until(page.getWindow().getDecorView(), () -> true);
        }
    }

    /** The add button opens the picker (request code 102), where the device's picture is picked. */
    private static void pickToCollect(Activity page, View add) throws InterruptedException {
        add.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(102, pick.requestCode);
        MediaSelectForCommentActivity picker = Robolectric.buildActivity(MediaSelectForCommentActivity.class, pick.intent).setup().get();
        RecyclerView media = picker.findViewById(R.id.video_select_list);
        AccountTestSupport.waitFor(() -> media.getChildCount() > 0);
        media.getChildAt(0).performClick();
        picker.findViewById(R.id.next).performClick();
    }

    /** Runs the main looper, laying the screen out, until the condition holds, for up to 60 s. */
    private static void until(View root, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static JsonObject newest(long postId) {
        List<JsonObject> comments = Store.comments.getOrDefault(postId, List.of());
        return comments.isEmpty() ? new JsonObject() : comments.get(comments.size() - 1);
    }
}
