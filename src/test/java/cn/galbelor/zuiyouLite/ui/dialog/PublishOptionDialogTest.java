/*
 * Robolectric tests that sign a member in against a stub server, build the main screen, tap its
 * publish tab and check that each option in the resulting dialog starts its own screen.
 * openOptions waits until both live and status creation are allowed, then asserts that the status
 * and live buttons are visible. started reads the app's queue of started intents to find the
 * wanted screen. closeMain tears the main screen down after each test, and each test grants the
 * permissions its option names before clicking.
 */
package cn.galbelor.zuiyouLite.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.galbelor.live.ui.activity.ActivityLivePublish;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.status.creator.list.ActivityBoardList;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;
import common.live.core.bridge.ApiClient;
import sg.selsavik.R;
import stub.StubServerRule;

/**
 * The publish tab offers a post, a status or going live: each button opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishOptionDialogTest {
    /**
     * One stub server serves every test in the class, started once as a class rule.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Set by openOptions, which every test calls, so closeMain always finds it built.
     */
    private ActivityController<MainActivity> main;

    /** The main screen goes, as the app has only one: it stops hearing the app's events. */
    @After
    public void closeMain() {
        // Steps follow the activity lifecycle order: pause, then stop, then destroy.
        main.pause().stop().destroy();
    }

    /** A signed-in member taps the publish tab; the options show once the config and profile came. */
    private PublishOptionDialog openOptions(String phone) throws InterruptedException {
        AccountTestSupport.signIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both flags come from data the app fetches after setup, so the test waits here before the
        // visibility asserts below can expect both buttons.
        AccountTestSupport.waitFor(() -> ApiClient.isLiveAllowed()
                && ConfigDataManager.getInstance().isStatusCreationEnabled());
        main.get().findViewById(R.id.publish).performClick();
        // The dialog shows up as a fragment under this tag, possibly after a few looper turns, so
        // the test waits for it before casting.
        AccountTestSupport.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("PublishOptionDialog") != null);
        PublishOptionDialog options = (PublishOptionDialog) main.get().getSupportFragmentManager().findFragmentByTag("PublishOptionDialog");
        assertNotNull("no publish options", options);
        assertEquals(View.VISIBLE, options.findViewById(R.id.bn_status).getVisibility());
        assertEquals(View.VISIBLE, options.findViewById(R.id.bn_live).getVisibility());
        return options;
    }

    /** The next started screen of the class, skipping others the start opened. */
    private static Intent started(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent as it is read, so screens started earlier,
        // such as during main screen setup, are consumed and skipped; an empty queue ends the loop
        // with null.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // Intents without a component are passed over.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void postOpensThePublishScreen() throws Exception {
        // Each test signs in under its own phone number; the post option is clicked without
        // granting any permission.
        openOptions("81240301").findViewById(R.id.bn_post).performClick();
        assertNotNull(started(PostPublishActivity.class));
    }

    @Test
    public void statusOpensTheBoardsOnceMediaIsGranted() throws Exception {
        // Media read permissions are granted before the click, the condition under which the
        // boards screen is expected to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        openOptions("81240302").findViewById(R.id.bn_status).performClick();
        assertNotNull(started(ActivityBoardList.class));
    }

    @Test
    public void liveOpensGoingLiveOnceCameraAndMicAreGranted() throws Exception {
        // Camera and microphone are granted first, the condition under which going live is
        // expected to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openOptions("81240303").findViewById(R.id.bn_live).performClick();
        assertNotNull(started(ActivityLivePublish.class));
    }
}
