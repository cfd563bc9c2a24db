/*
 * Checks the invisible notification-permission screen and the main screen's choice to open it.
 * open registers a callback, then builds the activity, which has already asked for
 * POST_NOTIFICATIONS by the end of setup. The callback appends "granted" or "denied" to answers,
 * so the text shows which answers reached it and in what order. The main-screen test turns
 * notifications off and compares a current member with a new member of twenty days. It drains the
 * started intents after each main screen is built.
 */
package cn.galbelor.zuiyouLite.ui.push.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;

import com.google.gson.JsonObject;

import java.time.Duration;

import push.PushPermissionCallback;
import stub.Store;
import stub.StubServerRule;

/**
 * The notification permission request: the main screen opens it for a member of 15 days or more
 * whose notifications are off; the invisible screen asks for POST_NOTIFICATIONS and hands the
 * answer to the registered callback, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRequestPushTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    /**
     * JUnit makes a new test instance for each method, so answers starts empty in every test.
     */
    private final StringBuilder answers = new StringBuilder();
    private final PushPermissionCallback callback = new PushPermissionCallback() {
        @Override
        public void onGranted() {
            answers.append("granted");
        }

        @Override
        public void onDenied() {
            answers.append("denied");
        }
    };

    private ActivityRequestPush open() {
        ActivityRequestPush.setRequestCallback(callback);
        return Robolectric.buildActivity(ActivityRequestPush.class).setup().get();
    }

    @Test
    public void asksForTheNotificationPermissionAndPassesTheGrantOn() {
        ActivityRequestPush activity = open();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        // Request code 10010 with the permission granted yields "granted" and closes the screen.
        activity.onRequestPermissionsResult(10010, permissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("granted", answers.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staysOpenForAnAnswerThatTakesMoreThanASecond() {
        ActivityRequestPush activity = open();
        // Advances the main looper two seconds of fake time; the screen must still be open, so it
        // does not close on a timer within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theMainScreenAsksOnlyAMemberOfFifteenDays() throws Exception {
        // With notifications off, only the member's age decides whether the request opens.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // Waits until the current account has a creation time before the first main screen is
        // built, which must not ask.
        AccountTestSupport.waitFor(() -> Account.INSTANCE.getCt() > 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(askedForPermission());

        JsonObject member = Store.addMember("Lina", 2, "");
        // The creation time is 20 days back in seconds, 20 * 24 * 3600 = 1,728,000, past the 15
        // days of 1,296,000.
        member.addProperty("ct", Store.now() - 20 * 24 * 3600);
        member.addProperty("phone", "81234567");
        member.addProperty("region_code", "65");
        AccountTestSupport.signIn("81234567");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(askedForPermission());
    }

    /** Whether the screens started since the last call include the permission request. */
    private static boolean askedForPermission() {
        boolean asked = false;
        // Each call consumes the started intent it returns, so the loop empties the queue; the
        // first check thus clears out the first main screen's starts before the second check.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // The |= keeps true once any started screen is the permission request.
            asked |= ActivityRequestPush.class.getName().equals(next.getComponent().getClassName());
        }
        return asked;
    }

    @Test
    public void anAnswerToAnotherRequestCountsAsDenied() {
        ActivityRequestPush activity = open();
        // Code 1 for CAMERA, though granted, still yields "denied" and closes the screen.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("denied", answers.toString());
        assertTrue(activity.isFinishing());
    }
}
