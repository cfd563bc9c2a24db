/*
 * Tests the periodic pull: the worker is built by hand with plain parameters and run directly, and
 * the test then checks that exactly one notification was posted and that its text is the content
 * of the first post in the stub store's order. The default time zone is moved so that the wall
 * clock reads noon, and it is put back after each test.
 */
package cn.melsania.push.pushdereplication.pullwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Store;
import stub.StubServerRule;

/**
 * The periodic pull: the worker asks the server for a push the device has not shown and shows it
 * while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class PullPushWorkerTest {
    /**
     * One stub server serves the whole class and is started before any test runs.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    /**
     * The JVM default zone as it was when this instance was created, so a test that shifts it can
     * restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Pushes show from 7:00 to 23:59 local time, so the test runs at local noon. */
    private static void atLocalNoon() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour offset in the range -12 to +11 that turns the current UTC hour into
        // 12. For UTC hour 3, (12 - 3 + 36) % 24 - 12 = 9 gives GMT+09:00; for hour 20, 28 % 24 -
        // 12 = -8 gives GMT-08:00. Minutes are not shifted, so the local time lands somewhere
        // within the noon hour.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (12 - hour + 36) % 24 - 12)));
    }

    @Test
    public void pullsTheNewestPostAndShowsIt() throws Exception {
        atLocalNoon();
        Application app = RuntimeEnvironment.getApplication();
        // The expected text is the content field of the post whose id comes first in the stub
        // store's post order.
        String newest = Store.posts.get(Store.postOrder.get(0)).get("content").getAsString();

        // The parameters carry empty input and no tags, are on their first run attempt and use a
        // single-thread executor; the remaining collaborators are null because doWork is called
        // directly rather than scheduled.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Executors.newSingleThreadExecutor(), null, null, null, null);
        PullPushWorker worker = new PullPushWorker(app, parameters);
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        // Runs whatever the worker posted to the main looper, so notifications posted from there
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(newest, shadowOf(shown.get(0)).getContentText().toString());
    }
}
