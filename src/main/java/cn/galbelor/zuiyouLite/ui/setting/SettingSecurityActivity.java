/*
 * An account security screen with two rows, phone binding and password. On each onResume it reads
 * the current member info from Account, decides whether a valid phone is bound, and rewrites both
 * rows' descriptions and the password row's enabled state. onClick then routes taps to binding,
 * rebinding or password setup, using the isPhoneRight flag computed in onResume.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.password.ActivitySetPassword;
import cn.galbelor.zuiyouLite.feature.account.password.OtherLoginBingPhoneActivity;
import cn.galbelor.zuiyouLite.feature.account.password.ReBindPhoneActivity;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import util.AccountUtils;
import util.ToastUtils;

import sg.selsavik.R;

public class SettingSecurityActivity extends BaseActivity {

    @BindView(R.id.bind_phone)
    SettingItem itemBind;
    @BindView(R.id.phone_reset_password)
    SettingItem itemReset;

    /**
     * Set in onResume; onClick reads the value from the most recent resume.
     */
    private boolean isPhoneRight = false;

    public static void open(Context context){
        Intent intent = new Intent(context, SettingSecurityActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
    }

    @Override
    public void onResume() {
        super.onResume();
        MemberInfoBean memberInfo = Account.INSTANCE.getMemberInfo();
        String phone = memberInfo == null ? null : memberInfo.phone;
        String regionCode = memberInfo == null ? null : memberInfo.regionCode;
        isPhoneRight = AccountUtils.isValidPhone(AccountUtils.parseRegionCode(regionCode), phone);
        if(isPhoneRight) {
            // Shown as a plus sign, the region, a space and the phone, e.g. region 62 and phone
            // 8123 give "+62 8123".
            itemBind.setDesc("+"+regionCode+" "+phone);
        }else {
            itemBind.setDesc("pergi mengikat");
        }
        itemBind.setRightArrowVisible(true);
        // A password counts as set only when member info exists and the stored password is
        // non-empty. Once it is set, the row loses its arrow and is disabled, so taps on it no
        // longer reach onClick.
        boolean isPasswordSeted = memberInfo != null && !TextUtils.isEmpty(Account.INSTANCE.getPassword());
        itemReset.setDesc(isPasswordSeted?"Telah diatur":"Belum diatur");
        itemReset.setRightArrowVisible(!isPasswordSeted);
        itemReset.setEnabled(!isPasswordSeted);
    }

    @OnClick({R.id.bind_phone, R.id.phone_reset_password, R.id.back})
   public void onClick(View view){
        switch (view.getId()){
            case R.id.phone_reset_password:
                if (!isPhoneRight) {
                    ToastUtils.show("Ikat nomor hp terlebih dahulu");
                    return;
                }
                ActivitySetPassword.open(this);
                break;
            case R.id.bind_phone:
                // Without a valid phone the tap opens first-time binding; with one it opens
                // rebinding.
                if (!isPhoneRight) {
                    OtherLoginBingPhoneActivity.Companion.open(this);
                }else {
                    ReBindPhoneActivity.Companion.open(this);
                }
                break;
            case R.id.back:
                finish();
            default:
                break;
        }
   }
}
