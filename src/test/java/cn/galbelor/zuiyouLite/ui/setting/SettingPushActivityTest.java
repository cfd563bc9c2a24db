/*
 * Checks that one push switch reaches the stub server. A member signs in and the push settings
 * screen is built. The test taps the inner switcher of the review row, then polls AccountRoutes,
 * which holds the settings the server stored, until "review" reads 0. "msg" still reading 1 shows
 * that only the tapped setting changed.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import stub.AccountRoutes;
import stub.StubServerRule;

/**
 * Push settings: turning the comment notifications off on the screen reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPushActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void switchingOffReachesTheServer() throws Exception {
        AccountTestSupport.signIn("81230301");
        long me = Account.INSTANCE.getUserId();
        SettingPushActivity activity = Robolectric.buildActivity(SettingPushActivity.class).setup().get();

        ((SwitchSettingItem) activity.findViewById(R.id.review)).switcher.performClick();
        // The change reaches the server asynchronously, so the test polls before asserting.
        AccountTestSupport.waitFor(() -> AccountRoutes.pushSettingOf(me, "review") == 0);

        assertEquals(0, AccountRoutes.pushSettingOf(me, "review"));
        assertEquals(1, AccountRoutes.pushSettingOf(me, "msg"));
    }
}
