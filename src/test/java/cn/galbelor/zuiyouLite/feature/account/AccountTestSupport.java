package cn.galbelor.zuiyouLite.feature.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.api.AccountApi;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import sg.selsavik.R;
import stub.AccountRoutes;

/**
 * What the account tests share: waiting on the main looper for the app's requests, and signing in
 * a phone through the app's own login calls.
 */
public final class AccountTestSupport {
    private static int sends;

    private AccountTestSupport() {
    }

    /**
     * Taps "send code" of an SMS field (EditSMSView). The app lets one send through per half second
     * of the clock, and each test's clock starts from the same time: move on further for each send.
     */
    public static void tapSendCode(View smsField) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(++sends));
        smsField.findViewById(R.id.sendcode).performClick();
    }

    /** Waits for the code the stub sends to the phone, and types it into the SMS field. */
    public static void typeSentCode(View smsField, String regionCode, String phone) throws InterruptedException {
        waitFor(() -> AccountRoutes.lastCode(regionCode, phone) != null);
        ((EditText) smsField.findViewById(R.id.login_code_edit)).setText(AccountRoutes.lastCode(regionCode, phone));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Back to a guest through the app's logout: the account outlives a test, since all tests share
     * one JVM.
     */
    public static void signOut() throws InterruptedException {
        waitFor(() -> Account.INSTANCE.getToken() != null);
        if (!Account.INSTANCE.isGuest()) {
            AccountManager.INSTANCE.accountLogout((result, error) -> { });
            waitFor(() -> Account.INSTANCE.isGuest());
        }
    }

    /** Signs in the phone (region 65) with the code the stub sends it. */
    public static void signIn(String phone) throws InterruptedException {
        signOut();
        AccountApi.getVerifyCode(phone, 65, "login").subscribe(json -> { }, e -> { });
        waitFor(() -> AccountRoutes.lastCode("65", phone) != null);
        LoginManager.INSTANCE.loginByVerfyCode(phone, AccountRoutes.lastCode("65", phone), 65, "", -1, -1, -1,
                new LoginManager.LoginCallback() {
                    @Override
                    public void onLogin(LoginResult loginResult) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        waitFor(() -> !Account.INSTANCE.isGuest());
    }
}
