/*
 * Each test builds every screen with Robolectric from the intent the previous screen started,
 * drives it by clicks, and lets the stub server answer while AccountTestSupport.waitFor idles the
 * main looper. registerWithPassword prepares a member straight through AccountApi rather than the
 * UI and ends signed out, so the login tests begin as a guest whose password is already on the
 * server. SMS codes are read back from AccountRoutes.lastCode by region and phone, and tapSendCode
 * moves the clock on before each send. Each test uses a different phone number, so members and
 * codes left by other tests in the same JVM do not clash.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import account.api.AccountApi;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.ui.setting.SettingActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingSecurityActivity;
import sg.selsavik.R;
import stub.AccountRoutes;
import stub.StubServerRule;

/**
 * Passwords against the stub server: a member registered by SMS sets a password from the security
 * settings; the login screen's password panel logs in with it (a wrong one shows the error line);
 * "forgot password" resets it with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    /**
     * A class rule wraps the whole class rather than each test, so every test here talks to the
     * same stub server.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * The password fields are composite views; the EditText inside each is found by
     * login_way_password_edit on the security, login panel and reset pages alike.
     */
    private static void typePassword(View passwordField, String password) {
        ((EditText) passwordField.findViewById(R.id.login_way_password_edit)).setText(password);
    }

    /** Registers the phone by SMS and gives it a password through the app's API, then signs out. */
    private static void registerWithPassword(String phone, String password) throws InterruptedException {
        // Signing in by SMS registers the phone as a member on the stub before a password can be
        // set.
        AccountTestSupport.signIn(phone);
        // A "pwd" code is requested, and the code stored under region "65" is then passed to
        // resetPasswordByPhone.
        AccountApi.getVerifyCode(phone, 65, "pwd").subscribe(json -> { }, e -> { });
        AccountTestSupport.waitFor(() -> AccountRoutes.lastCode("65", phone) != null);
        // The subscribe callback sets the flag and waitFor polls it, so the helper only moves on
        // once the stub has accepted the password.
        AtomicBoolean done = new AtomicBoolean();
        AccountApi.resetPasswordByPhone(phone, 65, AccountRoutes.lastCode("65", phone), password)
                .subscribe(result -> done.set(true), e -> { });
        AccountTestSupport.waitFor(done::get);
        // Ending as a guest lets the calling test log in through the password panel.
        AccountTestSupport.signOut();
    }

    /** The login screen's phone button, then the password panel with the phone typed in. */
    private static LoginRegisterActivity openPasswordPanel(String phone) {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // change_login is tapped first, and the assert below confirms that the container holding
        // the phone button is shown.
        start.findViewById(R.id.change_login).performClick(); // past the saved accounts, if shown
        assertEquals(View.VISIBLE, start.findViewById(R.id.login_container).getVisibility());
        start.findViewById(R.id.login_by_phone).performClick();
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // The panel is switched to password mode before the phone is typed, so the number lands in
        // the password form's account field.
        activity.binding.goToPwd.performClick();
        activity.binding.accountEdit.setPhoneNumber(phone);
        return activity;
    }

    @Test
    public void registeredMemberSetsAPasswordInSecurity() throws Exception {
        AccountTestSupport.signIn("81230301");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.account_security).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingSecurityActivity.class.getName(), next.getComponent().getClassName());
        SettingSecurityActivity security = Robolectric.buildActivity(SettingSecurityActivity.class, next).setup().get();
        View setPasswordRow = security.findViewById(R.id.phone_reset_password);
        // The set-password row is enabled only while the member has no password; the check at the
        // end relies on this.
        assertTrue(setPasswordRow.isEnabled()); // no password yet

        setPasswordRow.performClick();
        ActivitySetPassword activity = Robolectric.buildActivity(ActivitySetPassword.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        View codeField = activity.findViewById(R.id.set_password_edit_code);
        // The code field is the set-password page's SMS view; tapSendCode moves the clock on so
        // this send is not held back.
        AccountTestSupport.tapSendCode(codeField);
        AccountTestSupport.typeSentCode(codeField, "65", "81230301");
        typePassword(activity.findViewById(R.id.set_password_edit_input), "secret12");
        activity.findViewById(R.id.set_password_btn).performClick();
        // The page finishes only after the stub accepts the code and password, which is what
        // waitFor watches.
        AccountTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertFalse(TextUtils.isEmpty(Account.INSTANCE.getPassword()));
        // A fresh security page is built so it reads the account state as it is after the password
        // was set.
        SettingSecurityActivity after = Robolectric.buildActivity(SettingSecurityActivity.class).setup().get();
        // The row is now disabled because the account has a password.
        assertFalse(after.findViewById(R.id.phone_reset_password).isEnabled());
    }

    @Test
    public void passwordPanelLogsIn() throws Exception {
        registerWithPassword("81230302", "secret12");
        LoginRegisterActivity activity = openPasswordPanel("81230302");
        // The password matches the one registerWithPassword stored, so the stub accepts the login.
        typePassword(activity.binding.pwdCodeEdit, "secret12");
        activity.binding.tvLoginPwd.performClick();
        AccountTestSupport.waitFor(() -> !Account.INSTANCE.isGuest());

        assertFalse(Account.INSTANCE.isGuest());
        // Account member info must now carry the phone used on the panel.
        assertEquals("81230302", Account.INSTANCE.getMemberInfo().phone);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndKeepsTheGuest() throws Exception {
        registerWithPassword("81230303", "secret12");
        LoginRegisterActivity activity = openPasswordPanel("81230303");
        // This password differs from the one registered, so the stub rejects the login.
        typePassword(activity.binding.pwdCodeEdit, "secret99");
        activity.binding.tvLoginPwd.performClick();
        View error = activity.binding.pwdCodeEdit.findViewById(R.id.err_tips);
        AccountTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // The error line must show the login_wrong_pwd_orphone text, not merely be visible.
        assertEquals(activity.getString(R.string.login_wrong_pwd_orphone), ((TextView) error).getText().toString());
        assertTrue(Account.INSTANCE.isGuest());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        registerWithPassword("81230304", "secret12");
        LoginRegisterActivity login = openPasswordPanel("81230304");
        // forgetPwd opens ResetPasswordActivity, which is built from the intent the login panel
        // started.
        login.binding.forgetPwd.performClick();
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        View codeField = activity.findViewById(R.id.smsContainer);
        AccountTestSupport.tapSendCode(codeField);
        AccountTestSupport.typeSentCode(codeField, "65", "81230304");
        // The new password is typed into passwordContainer, the reset page's password field.
        typePassword(activity.findViewById(R.id.passwordContainer), "newpass34");
        activity.findViewById(R.id.btn_check_login).performClick();
        AccountTestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // The server now takes the new password.
        AtomicBoolean accepted = new AtomicBoolean();
        // The new password is checked straight through the API: only a successful reply sets
        // accepted, and on an error waitFor runs out its rounds and the assert fails.
        LoginManager.LoginApi.checkPwdLogin("81230304", "newpass34", 65).subscribe(result -> accepted.set(true), e -> { });
        AccountTestSupport.waitFor(accepted::get);
        assertTrue(accepted.get());
    }

    @Test
    public void resetTakesTheRegionPickedOnItsPage() throws Exception {
        registerWithPassword("81230305", "secret12");
        LoginRegisterActivity login = openPasswordPanel("81230305");
        // The login panel is set to "+60", so the reset must take the region picked on its own
        // page, not the one passed from this panel.
        login.binding.accountEdit.setPrefixText("+60");
        login.binding.forgetPwd.performClick();
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The member's number is under Singapore, picked on the reset page in place of Malaysia.
        activity.findViewById(R.id.login_way_number_region).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The region picker's result is delivered with kRegionCode " +65", including the leading
        // space, as a picked region would be.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("kRegionCode", " +65"));
        View codeField = activity.findViewById(R.id.smsContainer);
        AccountTestSupport.tapSendCode(codeField);
        // Finding the code under "65" shows that the send used the region picked on the reset
        // page.
        AccountTestSupport.typeSentCode(codeField, "65", "81230305");
        typePassword(activity.findViewById(R.id.passwordContainer), "newpass35");
        activity.findViewById(R.id.btn_check_login).performClick();
        AccountTestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());

        AtomicBoolean accepted = new AtomicBoolean();
        // The old password was replaced only if the stub takes the new one under region 65.
        LoginManager.LoginApi.checkPwdLogin("81230305", "newpass35", 65).subscribe(result -> accepted.set(true), e -> { });
        AccountTestSupport.waitFor(accepted::get);
        assertTrue(accepted.get());
    }

    /** An eleven-digit number typed on the reset page, under the region its link gave, can be sent a code. */
    @Test
    public void resetSendsACodeToALongNumber() {
        // The page is opened with only the PHONE_PREFIX extra, so the region comes from the link
        // and no server call is needed to check the button's state.
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra(CheckAccountStateActivity.PHONE_PREFIX, "+62")).setup().get();
        ((EditText) activity.findViewById(R.id.login_way_number_edit)).setText("81234567890");
        // The send button turns on once an eleven-digit number is typed under this prefix.
        assertTrue(activity.findViewById(R.id.smsContainer).findViewById(R.id.sendcode).isEnabled());
    }
}
