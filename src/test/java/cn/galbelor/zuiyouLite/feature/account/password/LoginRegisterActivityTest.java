package cn.galbelor.zuiyouLite.feature.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity;
import cn.galbelor.zuiyouLite.feature.account.login.whatsapp.WhatAppAlphaActivity;
import sg.selsavik.R;
import stub.AccountRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Phone login from the login screen against the stub server: the SMS code the server sends logs
 * the user in (a new member goes on to the profile step, one with a gender and birthday does not);
 * a wrong code leaves the guest signed in and shows the error line. WhatsApp login hands over to
 * WhatsApp (or its web link when the app is not installed) and logs in once the member's message
 * has reached the server, else gives up when the ticket's wait ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static int sends;
    private ActivityController<LoginActivity> login;
    private Intent waitingIntent;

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
    public void aMemberWithGenderAndBirthdaySkipsTheProfileStep() throws Exception {
        JsonObject rina = Store.addMember("Rina", 2, "");
        rina.addProperty("phone", "81230005");
        rina.addProperty("region_code", "65");
        LoginRegisterActivity activity = openWithCode("81230005");
        ((EditText) activity.binding.smsCodeEdit.findViewById(R.id.login_code_edit)).setText(AccountRoutes.lastCode("65", "81230005"));
        activity.binding.tvLoginVerifyCode.performClick();
        AccountTestSupport.waitFor(() -> !Account.INSTANCE.isGuest());

        assertEquals(LoginActivity.class.getName(),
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

    /** Taps the login screen's WhatsApp row; the waiting screen gets its ticket and hands over. */
    private ActivityController<WhatAppAlphaActivity> openWhatsAppLogin() throws InterruptedException {
        AccountTestSupport.waitFor(() -> ConfigDataManager.getInstance().getLoginTypes().size() == 4);
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        View row = login.get().findViewById(R.id.login_by_whatsapp);
        if (!row.isShown()) { // the saved accounts of earlier logins show first
            login.get().findViewById(R.id.change_login).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // its clicks take one tap a frame
        }
        assertTrue(row.isShown());
        row.performClick();
        waitingIntent = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        login.pause();
        // Its loading dots loop for ever; like a device with animations off, they stand still here.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        return Robolectric.buildActivity(WhatAppAlphaActivity.class, waitingIntent).setup();
    }

    /** The screen the waiting screen opens to view its ticket's address. */
    private static Intent handOver(WhatAppAlphaActivity waiting) throws InterruptedException {
        Intent[] viewed = new Intent[1];
        AccountTestSupport.waitFor(() -> {
            Intent next = shadowOf(waiting).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                viewed[0] = next;
            }
            return viewed[0] != null;
        });
        return viewed[0];
    }

    /** Back from WhatsApp: the screen polls, a step of the clock at a time, until it ends. */
    private static void backFromWhatsApp(ActivityController<WhatAppAlphaActivity> waiting) throws InterruptedException {
        waiting.pause().stop().restart().resume();
        for (int i = 0; i < 400 && !waiting.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void whatsAppLogsInOnceTheMessageCame() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        ActivityController<WhatAppAlphaActivity> waiting = openWhatsAppLogin();
        Intent chat = handOver(waiting.get());
        assertEquals("whatsapp", chat.getData().getScheme());

        // In WhatsApp the member sends the prefilled text, which WhatsApp delivers to the app's number.
        AccountRoutes.waMessage("6591230004", chat.getData().getQueryParameter("text"));
        backFromWhatsApp(waiting);
        assertEquals(Activity.RESULT_OK, shadowOf(waiting.get()).getResultCode());
        assertFalse(Account.INSTANCE.isGuest());

        shadowOf(login.get()).receiveResult(waitingIntent, Activity.RESULT_OK, shadowOf(waiting.get()).getResultIntent());
        assertEquals(LoginUpdateGenderEditActivity.class.getName(),
                shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWhatsAppTheLinkOpensAndTheWaitEnds() throws Exception {
        ActivityController<WhatAppAlphaActivity> waiting = openWhatsAppLogin();
        Intent link = handOver(waiting.get());
        assertEquals("wa.me", link.getData().getHost());

        backFromWhatsApp(waiting); // no message was sent
        assertEquals(Activity.RESULT_CANCELED, shadowOf(waiting.get()).getResultCode());
        assertEquals(waiting.get().getERR_TIME_OUT(), shadowOf(waiting.get()).getResultIntent().getStringExtra("whatsapp_err_msg"));
        assertTrue(Account.INSTANCE.isGuest());
    }
}
