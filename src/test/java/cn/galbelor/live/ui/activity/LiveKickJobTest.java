package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveSquareItem;
import common.live.core.model.LiveSquare;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * A viewer kicked out of a room: another viewer may not, the anchor may; the kicked viewer is told,
 * leaves the room and is kept out of that live, also from a room swiped to. A class of its own: the rooms other tests leave
 * open in the same JVM share the app's one long connection and can take it out of this room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveKickJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void kickedViewerLeavesAndIsKeptOut() throws Exception {
        String me = "\"tmid\":" + LiveTestSupport.login(Store.addMember("Rude", 1, ""));
        LiveRoutes.Room room = new ArrayList<>(LiveRoutes.rooms.values()).get(2);
        Activity activity = LiveTestSupport.openRoom(room);

        // once the server has the viewer in the room, another viewer may not kick them: the room goes on
        long other = Store.addMember("Bystander", 2, "").get("id").getAsLong();
        for (int i = 0; i < 100 && !LiveTestSupport.post(server.port(), other, "/room/get_audience_list_v4", "{\"sid\":" + room.sid + "}").contains("\"Rude\""); i++) {
            Thread.sleep(50);
        }
        LiveTestSupport.post(server.port(), other, "/ws/send", "{\"conn\":\"b" + other + "\",\"message\":{\"type\":900,\"id\":" + room.sid + "}}");
        LiveTestSupport.post(server.port(), other, "/ws/send", "{\"conn\":\"b" + other + "\",\"message\":{\"type\":912,\"id\":" + room.sid + ",\"data\":{" + me + "}}}");
        LiveTestSupport.post(server.port(), other, "/ws/send", "{\"conn\":\"b" + other + "\",\"message\":{\"type\":902,\"id\":" + room.sid + ",\"data\":{\"msg\":\"stay\"}}}");
        List<String> texts = LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> t.stream().anyMatch(x -> x.contains("stay")));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("stay")) && !activity.isFinishing());
        // the anchor's kick: the viewer is told and leaves, and the room keeps them out when opened again
        LiveTestSupport.post(server.port(), room.mid, "/ws/send", "{\"conn\":\"a" + room.mid + "\",\"message\":{\"type\":912,\"id\":" + room.sid + ",\"data\":{" + me + "}}}");
        LiveTestSupport.waitUntil(activity::isFinishing);
        assertEquals("You were kicked out of this live", ShadowToast.getTextOfLatestToast());
        Activity again = LiveTestSupport.openRoom(room);
        LiveTestSupport.waitUntil(again::isFinishing);
    }

    @Test
    public void aViewerSwipedToAnotherRoomIsKickedOutOfThatRoom() throws Exception {
        String me = "\"tmid\":" + LiveTestSupport.login(Store.addMember("Swiper", 1, ""));
        // opened from the live square, the room pager holds the square's rooms
        LiveSquare square = new LiveSquare();
        square.refresh(null);
        LiveTestSupport.waitUntil(() -> square.size() > 1);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePlay.open(from, square.getItem(0).mid, square.getItem(0).id, square, "click_squarelist", "", -1);
        Activity activity = Robolectric.buildActivity(ActivityLivePlay.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView pager = activity.findViewById(R.id.view_pager_switch_room);
        LiveTestSupport.waitUntil(() -> pager.getAdapter().getItemCount() > 1 && pager.getHeight() > 0);
        pager.smoothScrollBy(0, pager.getHeight());
        LiveSquareItem next = square.getItem(1);
        for (int i = 0; i < 100 && !LiveTestSupport.post(server.port(), next.mid, "/room/get_audience_list_v4", "{\"sid\":" + next.id + "}").contains("\"Swiper\""); i++) {
            LiveTestSupport.waitForTexts(activity.getWindow().getDecorView(), t -> true);
        }
        LiveTestSupport.post(server.port(), next.mid, "/ws/send", "{\"conn\":\"a" + next.mid + "\",\"message\":{\"type\":912,\"id\":" + next.id + ",\"data\":{" + me + "}}}");
        LiveTestSupport.waitUntil(activity::isFinishing);
    }
}
