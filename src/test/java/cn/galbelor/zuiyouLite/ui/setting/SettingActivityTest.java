package cn.galbelor.zuiyouLite.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import sg.selsavik.R;
import stub.StubServerRule;

/**
 * Logging out from the settings screen: after the confirm dialog the account is a guest again
 * and the logout row is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void logoutMakesTheUserAGuest() throws Exception {
        AccountTestSupport.signIn("81230101");
        assertFalse(Account.INSTANCE.isGuest());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.log_out);
        assertTrue(logout.getVisibility() == View.VISIBLE);

        logout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        AccountTestSupport.waitFor(() -> Account.INSTANCE.isGuest());

        assertTrue(Account.INSTANCE.isGuest());
        assertTrue(logout.getVisibility() == View.GONE);
    }
}
