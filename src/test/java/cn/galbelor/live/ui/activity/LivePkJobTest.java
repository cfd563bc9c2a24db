package cn.galbelor.live.ui.activity;

import static cn.galbelor.live.ui.activity.LiveTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import stub.LivePkRoutes;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * PK from the anchor's live room: the PK panel lists the other live anchors, and inviting one
 * sends the invitation and shows the waiting dialog with that anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void invitesAnotherLiveAnchorToPk() throws Exception {
        LiveRoutes.Room own = LiveRoutes.rooms.values().iterator().next();
        LiveRoutes.Room other = LiveRoutes.rooms.values().stream().filter(r -> r != own).findFirst().get();
        String otherAnchor = Store.members.get(other.mid).get("name").getAsString();
        own.live = false;
        LiveTestSupport.login(Store.members.get(own.mid));
        ActivityLivePublish publish = LiveTestSupport.openPublish();
        LivePkViewModel pk = new ViewModelProvider(publish).get(LivePkViewModel.class);
        LiveTestSupport.goLive(publish, own.mid);
        waitUntil(() -> pk.getSid() == own.sid);

        publish.findViewById(R.id.iv_pk).performClick();
        DialogFragment panel = waitForDialog(publish, "PKStartDialog");
        View[] name = new View[1];
        waitUntil(() -> (name[0] = LiveTestSupport.withText(panel.requireView(), otherAnchor)) != null);
        View row = name[0];
        while (row.findViewById(R.id.btn_green) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_green).performClick();

        DialogFragment waiting = waitForDialog(publish, "PKWaitingDialog");
        LivePkRoutes.Pk sent = LivePkRoutes.pks.values().iterator().next();
        assertEquals(own.sid, sent.fromSid);
        assertEquals(other.sid, sent.targetSid);
        assertEquals(1, sent.state);
        waitUntil(() -> otherAnchor.contentEquals(((TextView) waiting.requireView().findViewById(R.id.tv_target_username)).getText()));
    }

    private static DialogFragment waitForDialog(FragmentActivity activity, String tag) throws InterruptedException {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
