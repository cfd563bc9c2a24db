/*
 * Launches the splash activity against a stub server, takes the intent it starts, then builds
 * MainActivity from that intent and polls its view tree until the text of the first post in
 * Store.postOrder appears. The idle helper both advances the paused main looper and sleeps in real
 * time, so that background work, such as calls to the stub server, can finish between looper
 * turns.
 */
package cn.galbelor.zuiyouLite.feature.splash;

import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import stub.Store;
import stub.StubServerRule;

/**
 * The start: the launcher opens MainActivity, whose tabs show, and the home feed's first page
 * comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** Before Robolectric makes the Application, which reads the endpoint setting. */
    @Test
    public void launcherOpensMainWithTabsAndFeed() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // The started intent is read only after the looper has run, so any delayed start of
        // MainActivity has had a second of looper time to fire.
        idle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A new member is asked for gender and age first; skip both, as a user may.
        for (int i = 0; i < 2; i++) {
            // Two rounds, because the second question is only shown after the first is dismissed;
            // getShownDialogs also returns dialogs already closed, so only showing ones with a
            // back view are clicked.
            idle(500);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View back = dialog.isShowing() ? dialog.findViewById(R.id.back) : null;
                if (back != null) {
                    back.performClick();
                }
            }
        }
        String newest = Store.posts.get(Store.postOrder.get(0)).get("content").getAsString();
        List<String> texts = new ArrayList<>();
        // Up to 100 polls of 100 ms each; texts is cleared every pass so it holds only the latest
        // tree, and the assertions print it on failure.
        for (int i = 0; i < 100 && !texts.contains(newest); i++) {
            idle(100);
            texts.clear();
            visibleTexts(main.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Discover", "Messages", "Me")));
        assertTrue(texts.toString(), texts.contains(newest));
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Sleeping half the span gives other threads real time to answer while the looper's clock
        // jumps ahead.
        Thread.sleep(millis / 2);
    }
}
