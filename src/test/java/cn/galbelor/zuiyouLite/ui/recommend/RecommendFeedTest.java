package cn.galbelor.zuiyouLite.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.callback.PostContent;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import app.download.db.DbDownloadInfo;
import app.download.db.DbPostDownload;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;
import cn.galbelor.zuiyouLite.widget.GuestPrivilegeTips;
import sg.selsavik.R;
import stub.FeedRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The home feed: the first page comes from the server, loading more appends the next page, and
 * pull to refresh starts again from the newest post; a post's menu marks it not interesting; a hot
 * post is shown big on the home page and its poster wears a medal; downloads ask for a rating; a
 * guest who downloaded more than the free downloads is offered the login popup, and signed in from
 * it gets downloads without watermark, one counted down each.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void loadMoreAppendsNextPageAndRefreshShowsNewestPost() throws Exception {
        long author = Store.members.keySet().iterator().next();
        for (int i = 1; i <= 3; i++) {
            Store.addPost(author, 0, "Feed post " + i, Store.TYPE_TEXT);
        }
        int total = Store.postOrder.size();

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(main);
        assertEquals(10, posts(list).size());
        assertEquals("Feed post 3", posts(list).get(0).content);

        // Pulling up at the list's end loads the next page, and the footer finishes.
        SmartRefreshLayout layout = find(main.getWindow().getDecorView(), SmartRefreshLayout.class, R.id.recommend_refresh_layout);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout.autoLoadMore();
        for (int i = 0; i < 100 && (posts(list).size() < total || layout.getState() != RefreshState.None); i++) {
            idle(100);
        }
        assertEquals(total, posts(list).size());
        assertEquals(RefreshState.None, layout.getState());

        Store.addPost(author, 0, "Just posted", Store.TYPE_TEXT);
        layout.autoRefresh();
        for (int i = 0; i < 100 && !"Just posted".equals(posts(list).get(0).content); i++) {
            idle(100);
        }
        assertEquals("Just posted", posts(list).get(0).content);
        assertEquals(10, posts(list).size());
    }

    @Test
    public void notInterestedInTheMenuOfAPostSendsTheDislike() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(main);
        int sent = FeedRoutes.reports.size();
        find(list, View.class, R.id.more).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.dislike_container).performClick();
        for (int i = 0; i < 100 && FeedRoutes.reports.size() == sent; i++) {
            idle(100);
        }

        assertEquals("uninterested", FeedRoutes.reports.get(sent).get("disgust_type").getAsString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A post liked by three members is hot: the home page shows its picture big, until closed; its
     * poster wears the original poster's medal in the feed, whose tap tells what it is for.
     */
    @Test
    public void aHotPostIsShownBigOnTheHomePageAndItsPosterWearsTheMedal() throws Exception {
        long postId = Store.postOrder.stream().filter(id -> Store.posts.get(id).get("content").getAsString()
                .equals("My cat found the laundry basket")).findFirst().get();
        long[] fans = new long[3];
        for (int i = 0; i < fans.length; i++) {
            fans[i] = Store.addMember("Fan " + i, 2, "").get("id").getAsLong();
            rateAs(fans[i], "/post/like", postId);
        }
        signInAMember("81230701");
        // Android makes the manifest's providers as the process starts, Robolectric doesn't: the
        // downloader of the big picture (okdownload) takes its context from its provider, and
        // first checks the disk's free space, which Robolectric reports as none.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "sg.selsavik.com.liulishuo.okdownload");
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 1000, 1000, 1000);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(main);
        Dialog big = null;
        for (int i = 0; i < 600 && big == null; i++) {
            idle(100);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                big = dialog.isShowing() && dialog.findViewById(R.id.home_activity_big_img) != null ? dialog : big;
            }
        }
        big.findViewById(R.id.home_activity_big_img_close).performClick();
        assertFalse(big.isShowing());

        View medal = null;
        for (int i = 0; medal == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            medal = find(list, View.class, R.id.medal_des);
        }
        medal.performClick();
        idle(300);
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("A post of their own is hot", ((TextView) tip.findViewById(R.id.desc)).getText().toString());
        // One takes the like back: the post is no longer hot for the next starts.
        rateAs(fans[0], "/post/cancel_like", postId);
    }

    /** More than two downloads in a run ask for a rating; answered, the server asks no more. */
    @Test
    public void downloadsAskForARatingUntilItIsAnswered() throws Exception {
        long me = signInAMember("81230702");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(main);
        View download = null;
        for (int i = 0; download == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            download = find(list, View.class, R.id.download_btn);
        }
        for (int i = 0; i < 3; i++) {
            download.performClick();
            idle(300);
        }

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 100 && !Store.ratingAnswered.contains(me); i++) {
            idle(100);
        }
        assertTrue(Store.ratingAnswered.contains(me));
    }

    /** A member with a gender and age, signed in by this phone. */
    private static long signInAMember(String phone) throws InterruptedException {
        JsonObject member = Store.addMember("Member " + phone, 1, "");
        member.addProperty("phone", phone);
        member.addProperty("region_code", "65");
        AccountTestSupport.signIn(phone);
        return member.get("id").getAsLong();
    }

    /** What another member's device asks of the post: a like, or taking it back. */
    private static void rateAs(long member, String path, long postId) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + Store.newToken(member) + "\",\"pid\":" + postId + "}").getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ret\":1"));
    }

    @Test
    public void aGuestPastTheFreeDownloadsIsOfferedTheLoginPopup() throws Exception {
        AccountTestSupport.signOut(); // the class's other tests sign members in
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(main);
        List<PostContent> items = ((BasePostListAdapter) list.getAdapter()).getPostVisitableList();
        int at = -1;
        // a post each time: a post's media once saved is not downloaded again
        for (int i = 1; i <= Store.guestFreeDownloads + 1; i++) {
            do {
                at++;
            } while (!(items.get(at) instanceof PostDataBean && ((PostDataBean) items.get(at)).canDownload()));
            list.scrollToPosition(at);
            idle(300);
            assertFalse(guestPopupShows());
            find(list.findViewHolderForAdapterPosition(at).itemView, View.class, R.id.download_btn).performClick();
            idle(1000);
        }
        for (int i = 0; i < 300 && !guestPopupShows(); i++) {
            idle(100); // the server answers the last download's count
        }
        assertTrue(guestPopupShows());

        // Its tap opens the login; signed in, the member gets the popup's downloads without watermark.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AccountTestSupport.signIn("81230703");
        AccountTestSupport.waitFor(() -> AccountActivityManager.getDownloadTimes() > 0);
        assertEquals(10, AccountActivityManager.getDownloadTimes());
        assertEquals("You got 10 downloads without watermark for 24 hours", ShadowToast.getTextOfLatestToast());

        // A video posted since: its download is the video's own file, without watermark, and counts one down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        JsonObject video = Store.addVideoPost(Store.members.keySet().iterator().next(), 0, "A free kick", 0x76B7B2, 5);
        long postId = video.get("id").getAsLong();
        find(main.getWindow().getDecorView(), SmartRefreshLayout.class, R.id.recommend_refresh_layout).autoRefresh();
        for (int i = 0; i < 100 && posts(list).get(0).postId != postId; i++) {
            idle(100);
        }
        at = ((BasePostListAdapter) list.getAdapter()).getPostVisitableList().indexOf(posts(list).get(0));
        list.scrollToPosition(at);
        idle(300);
        find(list.findViewHolderForAdapterPosition(at).itemView, View.class, R.id.download_btn).performClick();
        DbDownloadInfo saved = null;
        for (int i = 0; i < 100 && (saved = savedDownload(postId)) == null; i++) {
            idle(100);
        }
        assertTrue(saved.getPrivilege());
        assertEquals(video.getAsJsonObject("videos").entrySet().iterator().next().getValue().getAsJsonObject().get("urlsrc").getAsString(), saved.getUrl());
        assertEquals(9, AccountActivityManager.getDownloadTimes());
    }

    /** The app's record of the post's download, read off the main thread, as Room asks. */
    private static DbDownloadInfo savedDownload(long postId) throws InterruptedException {
        DbDownloadInfo[] saved = new DbDownloadInfo[1];
        Thread read = new Thread(() -> {
            DbPostDownload record = MainDbService.instance.getDownloadInfoByPostId(postId);
            saved[0] = record == null ? null : record.getDownloadInfo();
        });
        read.start();
        read.join();
        return saved[0];
    }

    private static boolean guestPopupShows() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() instanceof GuestPrivilegeTips;
    }

    /** The home feed's list once its first page shows. */
    private static RecyclerView openFeed(Activity main) throws InterruptedException {
        answerNewMemberQuestions();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || posts(list).isEmpty()); i++) {
            idle(100);
            list = find(main.getWindow().getDecorView(), RecyclerView.class, R.id.recommend_post_list);
        }
        assertNotNull(list);
        return list;
    }

    /** A new member first answers the age and gender questions; the feed loads after that. */
    public static void answerNewMemberQuestions() throws InterruptedException {
        for (int round = 0; round < 3 && !ShadowDialog.getShownDialogs().isEmpty(); round++) {
            idle(300);
            clickInDialogs(R.id.age_23);
            idle(300);
            clickInDialogs(R.id.male);
        }
    }

    private static void clickInDialogs(int id) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) {
                view.performClick();
            }
        }
    }

    private static List<PostDataBean> posts(RecyclerView list) {
        List<PostDataBean> out = new ArrayList<>();
        if (list.getAdapter() instanceof BasePostListAdapter) {
            for (PostContent item : ((BasePostListAdapter) list.getAdapter()).getPostVisitableList()) {
                // The "all" channel's first row is the comment-state holder, not a post.
                if (item instanceof PostDataBean && !((PostDataBean) item).isCommentStateHolder) {
                    out.add((PostDataBean) item);
                }
            }
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type, int id) {
        if (type.isInstance(view) && view.getId() == id && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis / 2);
    }
}
