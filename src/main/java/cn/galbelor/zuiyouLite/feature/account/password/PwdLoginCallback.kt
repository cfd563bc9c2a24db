/*
 * Handles the password login result for LoginRegisterActivity, and dismisses the progress hub
 * shown by PwdLoginAction in both paths. On error it tracks a phone-password failure and marks the
 * password field. On success it opens the gender edit screen when gender or birth info is missing,
 * or otherwise tracks success and closes through LoginActivity.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity
import cn.galbelor.zuiyouLite.json.account.LoginResult
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import logging.AppLogger

class PwdLoginCallback(private val activity: LoginRegisterActivity) : LoginManager.LoginCallback {

    override fun onError(t: Throwable) {
        AppLogger.log(activity.TAG, "perform checkLoginByPwd request failed ${t.message}")
        SdProgressHub.dismissHub(activity)
        LoginTracker.trackLoginFailure(activity.loginFrom, "phone-password", t.message)
        activity.binding.pwdCodeEdit.showError()
    }

    override fun onLogin(result: LoginResult) {
        AppLogger.log(activity.TAG, "perform checkLoginByPwd request success")
        SdProgressHub.dismissHub(activity)
        // Success is tracked only in the else branch. When the profile is incomplete, no success
        // is tracked here and the login tag is handed to LoginUpdateGenderEditActivity.
        if (!Account.INSTANCE.isFilledGenderOrBirthInfo()) {
            LoginUpdateGenderEditActivity.open(activity, activity.loginFrom, "phone-password")
        } else {
            LoginTracker.trackLoginSuccess(activity.loginFrom, "phone-password")
            LoginActivity.openForCloseWithResultOk(activity, activity.loginFrom)
        }
    }

}
