package cn.galbelor.zuiyouLite.ui.push.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.galronex.GalroNexHelper;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;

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
    public void aNewMemberIsNotAskedYet() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AccountTestSupport.waitFor(() -> Account.INSTANCE.getCt() > 0);

        GalroNexHelper.showGalroNexIfNeeded(host);

        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void anAnswerToAnotherRequestCountsAsDenied() {
        ActivityRequestPush activity = open();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("denied", answers.toString());
        assertTrue(activity.isFinishing());
    }
}
