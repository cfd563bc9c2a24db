package cn.galbelor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveAllAudiencesModel;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.roommanage.fragment.LiveRoomManageFragment;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Room manage: the anchor's viewers strip shows the viewers who join and drops one who leaves, and
 * opens it; a viewer tapped there opens their card, which mutes them or kicks them out; a viewer
 * made a manager is listed among the managers, then removed as one, and the muted members are
 * listed on their tab. The audience list's last page ends with the room's guests.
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
        long pest = Store.addMember("Pest", 1, "").get("id").getAsLong();
        for (long member : new long[]{viewer, muted, pest}) {
            LiveTestSupport.post(server.port(), member, "/ws/send", "{\"conn\":\"c" + member + "\",\"message\":{\"type\":900,\"id\":" + own.sid + "}}");
        }
        LiveTestSupport.waitUntil(() -> strip.getChildCount() == 3);

        // a viewer tapped in room manage's rows opens their card, whose manage menu mutes them
        publish.findViewById(R.id.iv_users).performClick();
        View row = LiveTestSupport.withText(dialogWith(R.id.tabLayout, "Loud"), "Loud");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        dialogWith(R.id.bn_live_to_manage, "Loud").findViewById(R.id.bn_live_to_manage).performClick();
        LiveTestSupport.withText(dialogWith(R.id.rv_live_context_menu, "Mute"), "Mute").performClick();
        dialogWith(R.id.tv_positive, "Mute this member in the room?").findViewById(R.id.tv_positive).performClick();

        // kicked out from their card, a viewer hears it (817) and the strip drops them
        publish.findViewById(R.id.iv_users).performClick();
        row = LiveTestSupport.withText(dialogWith(R.id.tabLayout, "Pest"), "Pest");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        dialogWith(R.id.bn_live_to_manage, "Pest").findViewById(R.id.bn_live_to_manage).performClick();
        LiveTestSupport.withText(dialogWith(R.id.rv_live_context_menu, "Kick out"), "Kick out").performClick();
        dialogWith(R.id.tv_positive, "Kick Pest out of the room?").findViewById(R.id.tv_positive).performClick();
        LiveTestSupport.waitUntil(() -> strip.getChildCount() == 2);
        assertTrue(LiveTestSupport.post(server.port(), pest, "/ws/poll", "{\"conn\":\"c" + pest + "\"}").contains("\"type\":817"));

        LiveTestSupport.post(server.port(), muted, "/ws/send", "{\"conn\":\"c" + muted + "\",\"message\":{\"type\":901,\"id\":" + own.sid + "}}");
        LiveTestSupport.waitUntil(() -> strip.getChildCount() == 1);

        // the viewers strip opens room manage; a viewer made a manager moves to the managers
        publish.findViewById(R.id.iv_users).performClick();
        View manage = dialogWith(R.id.tabLayout, "Helper");
        row = LiveTestSupport.withText(manage, "Helper");
        while (row.findViewById(R.id.iv_live_room_manage_set_manager) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_live_room_manage_set_manager).performClick();
        List<String> texts = LiveTestSupport.waitForTexts(manage, t -> t.contains("Remove manager"));
        assertEquals(texts.toString(), List.of("Helper", "Remove manager"), texts.subList(texts.indexOf("Helper"), texts.indexOf("Helper") + 2));

        // "Remove" in the manager's confirm dialog takes the role away again
        row = LiveTestSupport.withText(manage, "Helper");
        while (row.findViewById(R.id.iv_live_room_manage_cancel) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_live_room_manage_cancel).performClick();
        dialogWith(R.id.tv_negative, "Remove this manager?").findViewById(R.id.tv_negative).performClick();
        texts = LiveTestSupport.waitForTexts(manage, t -> Collections.indexOfSubList(t, List.of("Helper", "Make manager")) >= 0);
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("Helper", "Make manager")) >= 0);

        View mutedTab = LiveTestSupport.withText(manage, "Muted");
        while (!mutedTab.isClickable()) mutedTab = (View) mutedTab.getParent();
        mutedTab.performClick();
        texts = LiveTestSupport.waitForTexts(manage, t -> t.contains("Loud"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Loud", "Unmute")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void audienceListEndsWithTheRoomsGuests() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRoomManageFragment manage = new LiveRoomManageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, manage).commitNow();
        // the last page of a room of 3 with 2 guests among them
        LiveAllAudiencesModel page = new LiveAllAudiencesModel();
        page.total = 3;
        page.visitor_count = 2;
        page.list = List.of(new LiveUserSimpleInfo());
        Method handle = LiveRoomManageFragment.class.getDeclaredMethod("handleAudienceList", LiveAllAudiencesModel.class, int.class);
        handle.setAccessible(true);
        handle.invoke(manage, page, 0);
        Field rows = LiveRoomManageFragment.class.getDeclaredField("audiencesList");
        rows.setAccessible(true);
        List<LiveUserSimpleInfo> audience = (List<LiveUserSimpleInfo>) rows.get(manage);
        assertEquals("2 guests", audience.get(audience.size() - 1).name);
    }

    /** The latest dialog's window once it holds the view and shows the text. */
    private static View dialogWith(int id, String text) throws InterruptedException {
        LiveTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LiveTestSupport.waitForTexts(window, t -> t.contains(text));
        return window;
    }
}
