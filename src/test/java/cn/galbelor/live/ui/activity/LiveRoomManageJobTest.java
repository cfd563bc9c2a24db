package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.galbelor.live.R;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Room manage: the anchor's viewers strip shows the viewers who join and drops one who leaves, and
 * opens it; a viewer made a manager is listed among the managers, and the muted members are listed
 * on their tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomManageJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void anchorMakesAViewerAManagerAndSeesTheMuted() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().iterator().next();
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LiveTestSupport.goLive(publish, own.mid);
        // once the anchor is in its room, the viewers strip shows who joins and drops who leaves
        String anchor = Store.members.get(own.mid).get("name").getAsString();
        LiveTestSupport.waitForTexts(publish.getWindow().getDecorView(), t -> t.contains(anchor + " joined the room"));
        RecyclerView strip = publish.findViewById(R.id.view_live_room_viewers).findViewById(R.id.recyclerView);
        long viewer = Store.addMember("Helper", 2, "").get("id").getAsLong();
        long muted = Store.addMember("Loud", 1, "").get("id").getAsLong();
        for (long member : new long[]{viewer, muted}) {
            LiveTestSupport.post(server.port(), member, "/ws/send", "{\"conn\":\"c" + member + "\",\"message\":{\"type\":900,\"id\":" + own.sid + "}}");
        }
        LiveTestSupport.waitUntil(() -> strip.getChildCount() == 2);
        LiveTestSupport.post(server.port(), muted, "/ws/send", "{\"conn\":\"c" + muted + "\",\"message\":{\"type\":901,\"id\":" + own.sid + "}}");
        LiveTestSupport.waitUntil(() -> strip.getChildCount() == 1);
        LiveTestSupport.post(server.port(), own.mid, "/room/set_speak_status", "{\"sid\":" + own.sid + ",\"uid\":" + muted + ",\"status\":1}");

        // the viewers strip opens room manage; a viewer made a manager moves to the managers
        publish.findViewById(R.id.iv_users).performClick();
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tabLayout) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View manage = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveTestSupport.waitForTexts(manage, t -> t.contains("Helper"));
        View row = LiveTestSupport.withText(manage, "Helper");
        while (row.findViewById(R.id.iv_live_room_manage_set_manager) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_live_room_manage_set_manager).performClick();
        List<String> texts = LiveTestSupport.waitForTexts(manage, t -> t.contains("Remove manager"));
        assertEquals(texts.toString(), List.of("Helper", "Remove manager"), texts.subList(texts.indexOf("Helper"), texts.indexOf("Helper") + 2));

        View mutedTab = LiveTestSupport.withText(manage, "Muted");
        while (!mutedTab.isClickable()) mutedTab = (View) mutedTab.getParent();
        mutedTab.performClick();
        texts = LiveTestSupport.waitForTexts(manage, t -> t.contains("Loud"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Loud", "Unmute")));
    }
}
