package cn.galbelor.zuiyouLite.live.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.ui.activity.ActivityLivePlay;
import cn.galbelor.zuiyouLite.live.square.fragment.FragmentLiveSquare;
import stub.StubServerRule;

/**
 * The live square: the home tab's live page lists the rooms that are live on the server, and
 * tapping one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSquareJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void listsLiveRoomsAndOpensOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentLiveSquare()).commitNow();

        View card = null;
        for (int i = 0; i < 100 && card == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            card = firstRoomCard(activity.getWindow().getDecorView());
        }
        assertNotNull("no live room listed", card);
        LiveSquareItem room = (LiveSquareItem) card.getTag();
        assertTrue(room.title, room.title.endsWith("'s live"));

        card.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityLivePlay.class.getName(), opened.getComponent().getClassName());
        assertEquals(room.id, opened.getLongExtra(ActivityLivePlay.kSessionId, 0));
        assertEquals(room.mid, opened.getLongExtra(ActivityLivePlay.kMid, 0));
    }

    private static View firstRoomCard(View view) {
        if (view.getTag() instanceof LiveSquareItem && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstRoomCard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
