package cn.galbelor.zuiyouLite.ui.push.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import push.PushPermissionCallback;
import stub.StubServerRule;

/**
 * The notification permission request: the invisible screen asks for POST_NOTIFICATIONS and
 * hands the answer to the registered callback, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRequestPushTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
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
        activity.onRequestPermissionsResult(10010, permissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("granted", answers.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnswerToAnotherRequestCountsAsDenied() {
        ActivityRequestPush activity = open();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("denied", answers.toString());
        assertTrue(activity.isFinishing());
    }
}
