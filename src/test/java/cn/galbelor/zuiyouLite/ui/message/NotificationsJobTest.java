package cn.galbelor.zuiyouLite.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.notify.store.NotifyRecordStore;
import app.notify3.NotifyItem;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.notification.NotificationActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MeTabToolbar;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.selsavik.R;
import stub.MessageRoutes;
import stub.StubServerRule;
import stub.Store;

/**
 * Notifications: likes on the member's post reach the app with the sync (at login and on each tap
 * on the Messages tab), count as one unread row on the message tab, show in the likes class with
 * the likers' avatars, and opening that class marks them read. A comment's row opens its post with
 * that comment listed; so does the row of a reply to it, which its author gets. The Messages tab's
 * bar has no back. Signed in from the official chat's row, the member gets that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static JsonObject like(long owner, JsonObject post, JsonObject fan) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", 100);
        payload.addProperty("subtype", 10);
        payload.addProperty("to_mid", owner);
        payload.addProperty("ct", Store.now());
        payload.add("src", post);
        payload.add("member", fan);
        return payload;
    }

    @Test
    public void aLikeIsCountedListedAndMarkedRead() throws Exception {
        JsonObject fan = MessagesTestSupport.member("Fajar");
        JsonObject eka = MessagesTestSupport.member("Eka");
        long me = eka.get("id").getAsLong();
        JsonObject post = Store.addPost(me, 0, "my first post", Store.TYPE_TEXT);
        MessageRoutes.notify(me, like(me, post, fan));
        MessageRoutes.notify(me, like(me, post, MessagesTestSupport.member("Gita")));

        // the login's sync brings the notifications along: the likes of one post are one row
        MessagesTestSupport.login(eka);
        MessagesTestSupport.waitFor(() -> AppConfigHolder.getInstance().getLikeCount() == 1);
        List<NotifyItem> likes = NotifyRecordStore.queryNotifications(me, NotifyRecordStore.CATEGORY_LIKE, true);
        assertEquals(1, likes.size());
        MessagesTestSupport.waitFor(() -> NotifyRecordStore.queryNotifications(me, NotifyRecordStore.CATEGORY_LIKE, true)
                .get(0).members.length() == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyClassificationActivity.class)
                .putExtra(NotifyClassificationActivity.NOTIFY_TYPE, 1);
        NotifyClassificationActivity activity = Robolectric.buildActivity(NotifyClassificationActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        MessagesTestSupport.waitFor(() -> MessagesTestSupport.findText(root, "and 1 others liked your post") != null);
        // the row shows both likers' avatars
        assertTrue(root.findViewById(R.id.avater1).getWidth() > 0);

        MessagesTestSupport.waitFor(() -> NotifyRecordStore.countUnread(me, NotifyRecordStore.CATEGORY_LIKE) == 0);
        MessagesTestSupport.waitFor(() -> AppConfigHolder.getInstance().getLikeCount() == 0);
    }

    @Test
    public void theMessagesTabSyncsOnEachTap() throws Exception {
        JsonObject ida = MessagesTestSupport.member("Ida");
        long me = ida.get("id").getAsLong();
        JsonObject post = Store.addPost(me, 0, "morning", Store.TYPE_TEXT);
        MessagesTestSupport.login(ida);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.message).performClick();
        // the first tap's sync runs out; taps are a while apart
        for (int i = 0; i < 100; i++) {
            layOut(main);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // a tab has nothing to go back to: its bar shows no back
        assertEquals(View.GONE, MessagesTestSupport.findText(main.findViewById(R.id.nav_bar), "\u2039").getVisibility());
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a like arrives while the app runs; the next tap on Messages brings it
        MessageRoutes.notify(me, like(me, post, MessagesTestSupport.member("Joko")));
        main.findViewById(R.id.message).performClick();
        layOut(main);
        MessagesTestSupport.waitFor(() -> !NotifyRecordStore.queryNotifications(me, NotifyRecordStore.CATEGORY_LIKE, true).isEmpty());
    }

    /** Signed in from the official chat's row, the member gets that chat, though the server knows no such member. */
    @Test
    public void theOfficialChatOpensAfterTheSignInFromItsRow() throws Exception {
        MessagesTestSupport.login(MessagesTestSupport.member("Lin"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onActivityResult(21, Activity.RESULT_OK, null);
        MessagesTestSupport.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Lays the screen out, as drawing it would; the main pager makes its pages then. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aReplyShowsOnTheNotificationsPageAndAnUnknownKindIsDropped() throws Exception {
        JsonObject fan = MessagesTestSupport.member("Gita");
        JsonObject hadi = MessagesTestSupport.member("Hadi");
        long me = hadi.get("id").getAsLong();
        JsonObject post = Store.addPost(me, 0, "hello", Store.TYPE_TEXT);
        JsonObject unknown = like(me, post, fan);
        unknown.addProperty("subtype", 999);
        MessageRoutes.notify(me, unknown);
        JsonObject reply = like(me, post, fan);
        reply.addProperty("subtype", 40);
        for (int i = 0; i < 10; i++) { // a page of comments came before it
            Store.addComment(post.get("id").getAsLong(), fan.get("id").getAsLong(), "earlier " + i);
        }
        JsonObject comment = Store.addComment(post.get("id").getAsLong(), fan.get("id").getAsLong(), "nice post!");
        reply.add("new", comment);
        MessageRoutes.notify(me, reply);

        MessagesTestSupport.login(hadi);
        MessagesTestSupport.waitFor(() -> !NotifyRecordStore.queryNotifications(me, NotifyRecordStore.CATEGORY_ALL, true).isEmpty());
        List<NotifyItem> all = NotifyRecordStore.queryNotifications(me, NotifyRecordStore.CATEGORY_ALL, true);
        assertEquals(1, all.size());
        assertEquals(40, all.get(0).subtype);

        // the me tab's toolbar opens the notifications page
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MeTabToolbar(host).findViewById(R.id.notification).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        MessagesTestSupport.waitFor(() -> MessagesTestSupport.findText(root, "commented on your post: nice post!") != null);
        // the page marks what it showed as read
        MessagesTestSupport.waitFor(() -> NotifyRecordStore.countUnread(me, NotifyRecordStore.CATEGORY_ALL) == 0);

        // the row opens the post with the comment listed, though a page of comments came before it
        View detail = opensThePostAt(page, "commented on your post: nice post!", "nice post!");

        // he replies to that comment in the post's reply box; the reply is for its author, and her row
        // opens the post at her comment
        rowOf(detail, "nice post!").findViewById(R.id.detail_comment_reply).performClick();
        ((EditText) detail.findViewById(R.id.publisher_edit)).setText("thanks!");
        detail.findViewById(R.id.publisher_send_new).performClick();
        MessagesTestSupport.waitFor(() -> comment.has("subreviewcnt"));
        MessagesTestSupport.login(fan);
        MessagesTestSupport.waitFor(() -> !NotifyRecordStore.queryNotifications(fan.get("id").getAsLong(), NotifyRecordStore.CATEGORY_ALL, true).isEmpty());
        Activity fanPage = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        MessagesTestSupport.waitFor(() -> MessagesTestSupport.findText(fanPage.getWindow().getDecorView(), "replied to your comment: @Gita thanks!") != null);
        opensThePostAt(fanPage, "replied to your comment: @Gita thanks!", "nice post!");
    }

    /** Opens the row showing rowText, and waits for the post detail it opens to list the comment. */
    private static View opensThePostAt(Activity page, String rowText, String comment) throws InterruptedException {
        rowOf(page.getWindow().getDecorView(), rowText).performClick();
        Activity detail = Robolectric.buildActivity(ActivityPostDetail.class, shadowOf(page).getNextStartedActivity()).setup().get();
        MessagesTestSupport.waitFor(() -> {
            layOut(detail);
            return MessagesTestSupport.findText(detail.getWindow().getDecorView(), comment) != null;
        });
        return detail.getWindow().getDecorView();
    }

    /** The list row that shows text. */
    private static View rowOf(View root, String text) {
        View row = MessagesTestSupport.findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
