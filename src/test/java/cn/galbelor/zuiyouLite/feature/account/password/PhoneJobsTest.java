/*
 * Drives the phone screens with Robolectric against the stub server, building each next screen
 * from the intent the previous one started. openNext also asserts which screen that intent opened.
 * The region pick runs through a result request: the picker's result intent is fed back to the
 * login screen with receiveResult. A code then appearing under region "60" shows that the pick
 * reached the send. The binding tests read the user id right after sign-in and check the new phone
 * both in Account's member info and in the stub's Store.members record for that id.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.feature.account.region.ActivitySelectRegion;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.ui.setting.SettingSecurityActivity;
import cn.melsania.location.widget.IndexLayout;
import sg.selsavik.R;
import stub.AccountRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Phones against the stub server: the login screen's region picker (searched by name) sets the
 * region the code goes to; a member signed in by a third party binds a phone from the security
 * settings; a member with a phone moves it to another after confirming the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
    /**
     * A class rule, so one stub server serves every test in this class.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Fails at the assert if the started intent names another screen; if no screen was started,
     * getComponent is called on null and the test errors.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void pickedRegionTakesTheCode() throws Exception {
        // Starts as a guest, so the login screen opens with no member signed in.
        AccountTestSupport.signOut();
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        login.binding.accountEdit.findViewById(R.id.login_way_number_region).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ActivitySelectRegion.class.getName(), request.intent.getComponent().getClassName());

        ActivitySelectRegion picker = Robolectric.buildActivity(ActivitySelectRegion.class, request.intent).setup().get();
        IndexLayout index = picker.findViewById(R.id.region_index_layout);
        // The region list is loaded first, so the search below has entries to filter.
        AccountTestSupport.waitFor(() -> index.getRecyclerView().getAdapter().getItemCount() > 0);
        ((EditText) picker.findViewById(R.id.region_search_edit)).setText("malaysia");
        RecyclerView found = picker.findViewById(R.id.region_search_list);
        AccountTestSupport.waitFor(() -> found.getAdapter().getItemCount() > 0);
        // RecyclerView only creates view holders after layout; without measuring and laying it out
        // at a 1080 by 1920 size, findViewHolderForAdapterPosition would return null.
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        // Position 0 is the first match for "malaysia"; tapping it finishes the picker with
        // RESULT_OK and a result intent.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Handing the picker's result to the login screen sets the region its phone field uses.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        login.binding.accountEdit.setPhoneNumber("123456789");
        AccountTestSupport.tapSendCode(login.binding.smsCodeEdit);
        // The code is looked up under "60", the region of the picked entry.
        AccountTestSupport.waitFor(() -> AccountRoutes.lastCode("60", "123456789") != null);
        assertNotNull(AccountRoutes.lastCode("60", "123456789"));
    }

    @Test
    public void thirdPartyMemberBindsAPhone() throws Exception {
        AccountTestSupport.signOut();
        // Logs in through LoginManager with a Google openid, giving a member with no phone.
        LoginManager.INSTANCE.loginByThirdPart("google", new JSONObject().put("type", "google").put("openid", "g-3101"),
                new LoginManager.LoginCallback() {
                    @Override
                    public void onLogin(LoginResult loginResult) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        AccountTestSupport.waitFor(() -> !Account.INSTANCE.isGuest());
        // The id is kept to find this member's record in the stub's Store afterwards.
        long me = Account.INSTANCE.getUserId();

        SettingSecurityActivity security = Robolectric.buildActivity(SettingSecurityActivity.class).setup().get();
        security.findViewById(R.id.bind_phone).performClick();
        // For this member, who has no phone, bind_phone opens OtherLoginBingPhoneActivity.
        OtherLoginBingPhoneActivity activity = openNext(security, OtherLoginBingPhoneActivity.class);
        activity.binding.accountEdit.setPhoneNumber("81230311");
        AccountTestSupport.tapSendCode(activity.binding.smsCodeEdit);
        // The code is read from the stub under region 65 for the new number and typed into the SMS
        // field.
        AccountTestSupport.typeSentCode(activity.binding.smsCodeEdit, "65", "81230311");
        activity.binding.tvLoginVerifyCode.performClick();
        AccountTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("81230311", Account.INSTANCE.getMemberInfo().phone);
        // The stub's own record must also hold the phone, not only the app's cached member info.
        assertEquals("81230311", Store.members.get(me).get("phone").getAsString());
    }

    @Test
    public void memberMovesToAnotherPhone() throws Exception {
        AccountTestSupport.signIn("81230312");
        long me = Account.INSTANCE.getUserId();
        SettingSecurityActivity security = Robolectric.buildActivity(SettingSecurityActivity.class).setup().get();
        security.findViewById(R.id.bind_phone).performClick();
        // A member with a phone gets ReBindPhoneActivity from the same bind_phone row.
        ReBindPhoneActivity activity = openNext(security, ReBindPhoneActivity.class);

        // The first step confirms the current phone by a code sent to it.
        activity.binding.rebindBtn.performClick();
        AccountTestSupport.tapSendCode(activity.binding.rebindVerifyCodeEdit);
        AccountTestSupport.typeSentCode(activity.binding.rebindVerifyCodeEdit, "65", "81230312");
        activity.binding.rebindSubmitVerifyCode.performClick();
        // The field for the new phone appears only after the old phone's code is accepted.
        AccountTestSupport.waitFor(() -> activity.binding.rebindPhoneGroup.getVisibility() == View.VISIBLE);

        activity.binding.rebindPhoneNumber.setPhoneNumber("81230313");
        // A second code is sent to the new number and typed into its own SMS field.
        AccountTestSupport.tapSendCode(activity.binding.rebindPhoneVerifyCode);
        AccountTestSupport.typeSentCode(activity.binding.rebindPhoneVerifyCode, "65", "81230313");
        activity.binding.rebindPhoneSubmit.performClick();
        AccountTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("81230313", Account.INSTANCE.getMemberInfo().phone);
        // The stub's record for the same member id must now hold the new number.
        assertEquals("81230313", Store.members.get(me).get("phone").getAsString());
    }
}
