/*
 * A Robolectric test that seeds the stub server's store with two members whose follows are
 * recorded for the signed-in account. It then starts the friend picker through its open helper
 * from a plain host activity, filters by a typed name, taps a row and reads the result the picker
 * sets. waitFor and findText from the discovery test support drive the main looper and search the
 * list's views.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Mentioning a friend: the picker lists the members one follows, narrows them by the typed name,
 * and hands the tapped one back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFriendActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void picksAFollowedMemberFoundByName() throws Exception {
        AccountTestSupport.signIn("81230801");
        // The signed-in member's id, so the follows below are recorded for this account.
        long me = Account.INSTANCE.getUserId();
        // addMember returns a JSON object whose id field is the new member's id.
        long bella = Store.addMember("Bella Baker", 2, "").get("id").getAsLong();
        long omar = Store.addMember("Omar Oak", 1, "").get("id").getAsLong();
        Store.follow(me, bella, true);
        Store.follow(me, omar, true);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverFriendActivity.open(host, 7, 3);
        // open only asks the host to start the picker; the test takes that intent and builds the
        // picker from it so its extras arrive.
        Intent opened = shadowOf(host).getNextStartedActivity();
        DiscoverFriendActivity picker = Robolectric.buildActivity(DiscoverFriendActivity.class, opened).setup().get();
        View list = picker.findViewById(R.id.recyclerView);
        // The list fills once the app's request returns, so both names must appear before
        // filtering.
        waitFor(() -> findText(list, "Bella Baker") != null && findText(list, "Omar Oak") != null);
        assertNotNull(findText(list, "Omar Oak"));

        ((EditText) picker.findViewById(R.id.editText)).setText("oma");
        waitFor(() -> findText(list, "Bella Baker") == null && findText(list, "Omar Oak") != null);
        assertNull(findText(list, "Bella Baker"));
        View row = findText(list, "Omar Oak");
        // findText returns the name's TextView; the loop climbs its parents to the row with id
        // itemLinerLayout, which is the view clicked.
        while (row.getId() != R.id.itemLinerLayout) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked member comes back as a parcelable MemberInfoBean whose id must be Omar's.
        assertEquals(omar, ((MemberInfoBean) result.getParcelableExtra(DiscoverFriendActivity.sKeyMemberInfo)).id);
        // The 3 passed to open returns under sKeyAtIndex; the -1 default makes a missing extra
        // fail.
        assertEquals(3, result.getIntExtra(DiscoverFriendActivity.sKeyAtIndex, -1));
    }
}
