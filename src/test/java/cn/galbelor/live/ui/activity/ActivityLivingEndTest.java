/*
 * Checks the anchor's end-of-live screen against the stub server: logging in as the anchor of a
 * stub room, it captures the intent from `ActivityLivingEnd`'s static starter, builds the screen
 * from it, and waits until the server's answer has filled the name before checking the coins
 * value.
 */
package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The anchor's end screen: after a live, it shows what the session brought, as the server counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLivingEndTest {
    /**
     * One stub server runs for the whole class and holds the rooms and members the test reads.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheSessionsIncome() throws Exception {
        // Takes the first room in the stub's map of rooms.
        LiveRoutes.Room room = LiveRoutes.rooms.values().iterator().next();
        JsonObject anchor = Store.members.get(room.mid);
        // The screen must be seen by that room's own anchor, whose member record is looked up by
        // the room's `mid`.
        LiveTestSupport.login(anchor);

        // A bare launcher activity lets the starter's intent be caught instead of really started.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivingEnd.startActivity(from, "", room.sid);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity end = Robolectric.buildActivity(ActivityLivingEnd.class, intent).setup().get();

        TextView name = end.findViewById(R.id.tv_name);
        // The name arrives asynchronously, so the loop idles the main looper and sleeps 50 ms up
        // to 100 times, about five seconds, stopping as soon as text appears.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(anchor.get("name").getAsString(), name.getText().toString());
        // The coins value is the session income the stub reports for this room.
        assertEquals("0", ((TextView) end.findViewById(R.id.tv_live_coins_value)).getText().toString());
    }
}
