/*
 * Decides from the current account's member info whether the account-security hint dot should be
 * shown. The phone and password checks feed shouldShowSecurityTip, which also records in shared
 * preferences when the hint was first seen, so the hint can expire a day later.
 */
package cn.galbelor.zuiyouLite.ui.setting

import android.text.TextUtils

import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.feature.account.Account

import util.AccountUtils

object SecurityHelper {
    /**
     * 检查用户是否设置了登陆密码
     */
    @JvmStatic
    fun hasPassword(): Boolean {
        val memberInfo = Account.INSTANCE.getMemberInfo() ?: return false
        return !TextUtils.isEmpty(memberInfo.password)
    }

    /**
     * 用户是否绑定了手机号码 且绑定的是本系统的手机号码
     */
    @JvmStatic
    fun isPhoneBound(): Boolean {
        val memberInfo = Account.INSTANCE.getMemberInfo() ?: return false
        val phone = memberInfo.phone
        val countryCode = AccountUtils.toCountryCode(memberInfo.regionCode)
        return AccountUtils.isPhoneValid(countryCode, phone)
    }

    /**
     * 检测是否应该显示"账号安全提示"点
     * 事件安全提示"有效时间为 24 小时
     * 该有效时间从用户第一次看到这个提示开始计时
     */
    fun shouldShowSecurityTip(): Boolean {
        if (Account.INSTANCE.isGuest()) return false
        if (isPhoneBound() && hasPassword()) return false

        // Keyed by user id, so each account gets its own 24-hour window.
        val showSecurityPrefKey = "key_show_security_time_${Account.INSTANCE.getUserId()}"
        val showSecurityTime =
            AppStorage.getCommonPrefs().getLong(showSecurityPrefKey, 0)
        // The first check stores the current time and shows the tip; later checks compare against
        // that stored time.
        if (showSecurityTime == 0L) {
            AppStorage.getCommonPrefs().edit().putLong(
                showSecurityPrefKey, System.currentTimeMillis()
            ).apply()
            return true
        }
        // The window is 86,400,000 ms, so a tip first seen at time t returns true until t plus
        // that, then false.
        return System.currentTimeMillis() - showSecurityTime <= 24 * 60 * 60 * 1000L
    }
}
