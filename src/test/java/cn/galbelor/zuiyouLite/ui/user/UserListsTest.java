/*
 * Walks the member and block lists through screen-to-screen navigation against the stub server.
 * Follows, fans and blocked topics are put straight into the Store first. Each next screen is then
 * built from the intent the previous one started, using openNext, so it receives the same extras.
 * Lists are read only after waiting for their adapters to fill, and only after a forced layout,
 * because Robolectric draws nothing by itself and an unlaid RecyclerView has no bound rows.
 */
package cn.galbelor.zuiyouLite.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ConcurrentHashMap;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingPrivacyActivity;
import cn.galbelor.zuiyouLite.ui.user.block.ActivityBlockTopicList;
import cn.galbelor.zuiyouLite.ui.user.follower.UserFansActivity;
import cn.galbelor.zuiyouLite.ui.user.follower.UserFollowsActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.NickView;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * Member lists against the stub server: a profile's follows and fans rows open the lists of the
 * members it follows and of its fans; the blocked-topic list under the privacy settings shows a
 * blocked topic and unblocks it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Takes the intent the screen last started, checks it targets the expected class, and builds
     * the activity from that very intent so its extras reach the new screen. It fails if no
     * activity was started.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first row of a list, laid out. */
    private static View firstRow(RecyclerView list) {
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView bind its rows.
        // Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The name in the only row of a member list screen. */
    private static String onlyMemberOf(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.member_list_recycler_view);
        // Waits for at least one row, then requires exactly one, so a list holding extra members
        // fails instead of passing on its first row.
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The name is read from the NickView's inner nameView field.
        return String.valueOf(((NickView) firstRow(list).findViewById(R.id.fans_item_name)).nameView.getText());
    }

    @Test
    public void profileOpensItsFollowsAndFans() throws Exception {
        AccountTestSupport.signIn("81230401");
        long me = Account.INSTANCE.getUserId();
        long dewi = Store.addMember("Dewi", 2, "").get("id").getAsLong();
        long budi = Store.addMember("Budi", 1, "").get("id").getAsLong();
        Store.follow(me, dewi, true);
        Store.follow(dewi, budi, true);

        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class,
                new Intent().putExtra(MemberProfileActivity.BUNDLE_MEMBER_ID, dewi)).setup().get();
        TextView fans = profile.findViewById(R.id.user_fans_count);
        // A fans count of "1" shows the profile has loaded from the server before its rows are
        // tapped.
        AccountTestSupport.waitFor(() -> "1".equals(String.valueOf(fans.getText())));

        profile.findViewById(R.id.user_follow_click).performClick();
        UserFollowsActivity follows = openNext(profile, UserFollowsActivity.class);
        assertEquals("Budi", onlyMemberOf(follows));
        // The bar's button (last in it) finds friends.
        ViewGroup bar = follows.findViewById(R.id.nav_bar);
        // The find-friends button is taken as the bar's last child.
        View findFriends = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(View.VISIBLE, findFriends.getVisibility());
        findFriends.performClick();
        assertEquals(SeekFriendsActivity.class.getName(), shadowOf(follows).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.user_fans_click).performClick();
        // My name is read from the Store's member record, so the check holds whatever name the
        // sign-in gave me.
        assertEquals(Store.members.get(me).get("name").getAsString(),
                onlyMemberOf(openNext(profile, UserFansActivity.class)));
    }

    @Test
    public void blockedTopicIsUnblockedFromPrivacySettings() throws Exception {
        AccountTestSupport.signIn("81230402");
        long me = Account.INSTANCE.getUserId();
        long topic = Store.addTopic("Cats at home", "").get("id").getAsLong();
        Store.blockedTopics.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(topic);

        // Reaches the block list the way a user would: settings, then privacy, then the block
        // list. Each step is checked by openNext.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.privacy).performClick();
        SettingPrivacyActivity privacy = openNext(settings, SettingPrivacyActivity.class);
        privacy.findViewById(R.id.block_list).performClick();
        ActivityBlockTopicList blocked = openNext(privacy, ActivityBlockTopicList.class);
        RecyclerView list = blocked.findViewById(R.id.block_topic_recycler_view);
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = firstRow(list);
        assertEquals("Cats at home", String.valueOf(((TextView) row.findViewById(R.id.block_topic_item_name)).getText()));

        row.findViewById(R.id.block_topic_item_click).performClick();
        // The row leaves the list only after the server answers, so this waits for 0 rows before
        // the Store is checked.
        AccountTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(Store.blockedTopics.get(me).contains(topic));
    }
}
