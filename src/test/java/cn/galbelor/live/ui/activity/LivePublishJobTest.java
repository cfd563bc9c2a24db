package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Going live: the anchor titles the room, goes live (the room is created and started on the
 * server after the countdown), then ends the live and sees the end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePublishJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void goesLiveAndEnds() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().iterator().next();
        own.live = false;
        long mid = LiveTestSupport.login(Store.members.get(own.mid));

        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityLivePublish publish = Robolectric.buildActivity(ActivityLivePublish.class, intent).setup().get();

        ((EditText) publish.findViewById(R.id.et_title)).setText("Evening songs");
        publish.findViewById(R.id.startLive).performClick();

        LiveRoutes.Room room = null;
        for (int i = 0; i < 200 && (room == null || !room.live); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            room = LiveRoutes.rooms.values().stream().filter(r -> r.mid == mid).findFirst().orElse(null);
        }
        assertTrue(room != null && room.live);
        assertEquals("Evening songs", room.title);

        publish.showLivingEndPage(true);
        Intent end = shadowOf(publish).getNextStartedActivity();
        assertEquals(ActivityLivingEnd.class.getName(), end.getComponent().getClassName());
        for (int i = 0; i < 100 && room.live; i++) Thread.sleep(50);
        assertFalse(room.live);
    }
}
