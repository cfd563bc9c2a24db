package cn.galbelor.zuiyouLite.ui.user.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.user.follower.UserFansActivity;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Another member's profile: it shows the member from the server; following them from the header
 * is stored on the server and counted, and the fans row opens their fans list; a medal in its header
 * opens the medal's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void followFromTheProfile() throws Exception {
        AccountTestSupport.signIn("81230201");
        long me = Account.INSTANCE.getUserId();
        long other = Store.addMember("Dewi", 2, "Hiking on weekends").get("id").getAsLong();

        MemberProfileActivity activity = Robolectric.buildActivity(MemberProfileActivity.class,
                new Intent().putExtra(MemberProfileActivity.BUNDLE_MEMBER_ID, other)).setup().get();
        // (the header is a skeleton until the member comes)
        AccountTestSupport.waitFor(() -> activity.findViewById(R.id.user_fans_count) != null
                && "0".equals(String.valueOf(((TextView) activity.findViewById(R.id.user_fans_count)).getText())));
        assertFalse(Store.isFollowing(me, other));

        activity.findViewById(R.id.ll_follow).performClick();
        AccountTestSupport.waitFor(() -> Store.isFollowing(me, other));
        assertTrue(Store.isFollowing(me, other));
        assertEquals(1, Store.members.get(other).get("fans").getAsInt());

        activity.findViewById(R.id.user_fans_click).performClick();
        assertEquals(UserFansActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Budi, among last month's top 3 (the store's seed), wears its medal; tapped, it tells what it is for. */
    @Test
    public void aRankingMedalInTheHeaderOpensItsDialog() throws Exception {
        AccountTestSupport.signIn("81230202");
        long budi = Store.members.values().stream().filter(m -> "Budi".equals(m.get("name").getAsString())).findFirst().get().get("id").getAsLong();

        MemberProfileActivity activity = Robolectric.buildActivity(MemberProfileActivity.class,
                new Intent().putExtra(MemberProfileActivity.BUNDLE_MEMBER_ID, budi)).setup().get();
        AccountTestSupport.waitFor(() -> activity.findViewById(R.id.member_medal_view) != null
                && ((MemberMedalView) activity.findViewById(R.id.member_medal_view)).medalContainer.getChildCount() > 0);
        MemberMedalView medals = activity.findViewById(R.id.member_medal_view);
        assertTrue(medals.medalContainer.getWidth() > 0); // beside the "Medals" label, not squeezed out
        medals.medalContainer.getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Last month's top 3", String.valueOf(((TextView) dialog.findViewById(R.id.dialog_title)).getText()));
    }
}
