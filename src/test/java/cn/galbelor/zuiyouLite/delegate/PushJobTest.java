/*
 * Exercises push handling through PushManager, PushNotifyHandler and PushDataHelper, using
 * Robolectric's notification and activity shadows. Pushes are built as JSON by recommendation and
 * chatEntry and handed in. Before notifications are counted, drainPushThread waits for the push
 * thread and then the main looper. The last test pauses the looper of the thread named
 * PushNotShowHandleThread to hold a queued delete while a second fetch runs, then releases it.
 */
package cn.galbelor.zuiyouLite.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import app.notify.PushNotifyHandler;
import app.push.filter.PushFilterEntry;
import app.push2.PushManager;
import app.push2.PushThreads;

import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.melsania.push.PushMessage;
import cn.melsania.push.makeuppush.db.PushNotShowDataBase;
import push.notify.PushDataHelper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Store;
import stub.StubServerRule;

/**
 * Push: a recommendation arriving through PushManager is shown once as a notification (a repeat
 * of its id is dropped), and tapping it opens the main screen, which opens the post. In a pushed
 * list, a chat entry without text leaves the next one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Builds a type 2 push whose id is the post id and whose notify_id is that id narrowed to int;
     * the first test passes the same msgId twice to check that a repeat is dropped.
     */
    private static PushMessage recommendation(long postId, String msgId) throws Exception {
        JSONObject alert = new JSONObject().put("title", "Selsavik").put("body", "A post for you");
        JSONObject data = new JSONObject().put("id", postId).put("msg_id", msgId).put("type", 2)
                .put("notify_id", (int) postId).put("aps", new JSONObject().put("alert", alert));
        return PushMessage.commonParser(data, "zy");
    }

    /** A chat message as an entry of a pushed list (type 4), from member 7 in session sessionId. */
    private static JSONObject chatEntry(long sessionId, String text) throws Exception {
        JSONObject data = new JSONObject().put("from", new JSONObject().put("id", 7).put("name", "Gita"))
                .put("session_id", sessionId).put("session_type", 1);
        // The msg_id is derived from the session id, so the entries for sessions 1 and 2 differ;
        // type 4 sits in the outer data object, while the push itself goes under aps.
        JSONObject push = new JSONObject().put("id", sessionId).put("msg_id", "chat_" + sessionId).put("data", data)
                .put("aps", new JSONObject().put("alert", new JSONObject().put("title", "Gita").put("body", text)));
        return new JSONObject().put("data", new JSONObject().put("type", 4).put("aps", push));
    }

    /** Waits until the push thread has handled what was posted before. */
    private static void drainPushThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down only after work posted earlier to the push thread, provided that
        // thread handles posts in order; the main looper is then idled for anything handed back to
        // it, and a five-second timeout fails the test.
        PushThreads.getThread().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivingPushIsShownOnceAndItsTapOpensThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long postId = Store.postOrder.get(0);
        PushManager.getInstance().dispatchMessage(PushDelegate.ACTION_ARRIVE, "zy", recommendation(postId, "m-" + postId));
        drainPushThread();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());

        PushManager.getInstance().dispatchMessage(PushDelegate.ACTION_ARRIVE, "zy", recommendation(postId, "m-" + postId));
        drainPushThread();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // The notification's PendingIntent is read back through its shadow to get the Intent a tap
        // would send.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        Intent next = null;
        // Started activities are taken one at a time, 100 ms of looper time apart, up to 50 times;
        // any that is not ActivityPostDetail is discarded, and the loop stops at the first that
        // is.
        for (int i = 0; i < 50 && (next == null || !next.getComponent().getClassName().equals(ActivityPostDetail.class.getName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ActivityPostDetail.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of throwing.
        assertEquals(postId, next.getLongExtra("key_post_id", 0));
    }

    @Test
    public void aPushedListShowsTheChatAfterAnEntryWithoutText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own process is reported to ActivityManager with cached importance, meaning not
        // in the foreground, for any code that asks.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.uid = Process.myUid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Entry 1 has empty text and entry 2 has text; only the second may become a notification.
        PushNotifyHandler.dispatchNotify(new JSONObject().put("list", new JSONArray()
                .put(chatEntry(1, "")).put(chatEntry(2, "are you there?"))).toString());
        drainPushThread();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("are you there?", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aPushRemovedOnceShownIsNotFetchedAgainBeforeItsDeleteRuns() throws Exception {
        // a push saved 16 minutes ago is due; the show worker fetches it off the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // Saved 16 minutes ago and expiring a day from now, the entry counts as due; the insert is
        // awaited with get so it is stored before the fetch.
        long now = System.currentTimeMillis();
        worker.submit(() -> PushNotShowDataBase.Companion.getDatabase().getPushNotShowDao().insert(new PushFilterEntry(
                "m-shown", "{}", now - Duration.ofMinutes(16).toMillis(), now + Duration.ofDays(1).toMillis()))).get();
        assertEquals("m-shown", worker.submit(PushDataHelper.INSTANCE::fetchOneData).get().getPushMsgId());
        // once shown it is removed, and the next fetch comes before the store's thread has deleted it
        HandlerThread store = (HandlerThread) Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("PushNotShowHandleThread")).findFirst().get();
        // Pausing this looper keeps the delete that removeOneData hands to the store's thread from
        // running.
        shadowOf(store.getLooper()).pause();
        PushDataHelper.INSTANCE.removeOneData("m-shown");
        Future<PushFilterEntry> next = worker.submit(PushDataHelper.INSTANCE::fetchOneData);
        // The fetch gets at most a second while the delete is held; a timeout is expected and
        // ignored, since the fetch may be waiting on the store's thread.
        try {
            next.get(1, TimeUnit.SECONDS);
        } catch (TimeoutException waitingForTheDelete) {
        }
        shadowOf(store.getLooper()).unPause();
        // After unpausing, whether the fetch had already finished or was still waiting, it must
        // return null rather than the removed entry.
        assertNull(next.get(5, TimeUnit.SECONDS));
    }
}
