package cn.galbelor.zuiyouLite.feature.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity;
import sg.selsavik.R;
import stub.AccountRoutes;
import stub.StubServerRule;

/**
 * Phone login from the login screen against the stub server: the SMS code the server sends logs
 * the user in (a new member goes on to the profile step); a wrong code leaves the guest signed in
 * and shows the error line.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static int sends;

    @Before
    public void startAsGuest() throws InterruptedException {
        AccountTestSupport.signOut();
    }

    private LoginRegisterActivity openWithCode(String phone) throws InterruptedException {
        AccountTestSupport.waitFor(() -> Account.INSTANCE.getToken() != null);
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        activity.binding.accountEdit.setPhoneNumber(phone);
        // The app lets one send through per half second of the clock, and each test's clock
        // starts from the same time: move on further for each send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(++sends));
        activity.binding.smsCodeEdit.findViewById(R.id.sendcode).performClick();
        AccountTestSupport.waitFor(() -> AccountRoutes.lastCode("65", phone) != null);
        return activity;
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginRegisterActivity activity = openWithCode("81230001");
        String code = AccountRoutes.lastCode("65", "81230001");
        assertNotNull(code);
        ((EditText) activity.binding.smsCodeEdit.findViewById(R.id.login_code_edit)).setText(code);
        activity.binding.tvLoginVerifyCode.performClick();
        AccountTestSupport.waitFor(() -> !Account.INSTANCE.isGuest());

        assertFalse(Account.INSTANCE.isGuest());
        assertEquals("81230001", Account.INSTANCE.getMemberInfo().phone);
        // A new member has no gender yet, so the profile step follows.
        assertEquals(LoginUpdateGenderEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheGuest() throws Exception {
        LoginRegisterActivity activity = openWithCode("81230002");
        String code = AccountRoutes.lastCode("65", "81230002");
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((EditText) activity.binding.smsCodeEdit.findViewById(R.id.login_code_edit)).setText(wrong);
        activity.binding.tvLoginVerifyCode.performClick();
        View error = activity.binding.smsCodeEdit.findViewById(R.id.err_tips);
        AccountTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertTrue(Account.INSTANCE.isGuest());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void loginStaysOffWithoutAPhone() throws Exception {
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) activity.binding.smsCodeEdit.findViewById(R.id.login_code_edit)).setText("1234");

        assertFalse(activity.binding.tvLoginVerifyCode.isEnabled());
        activity.binding.accountEdit.setPhoneNumber("81230003");
        assertTrue(activity.binding.tvLoginVerifyCode.isEnabled());
    }
}
