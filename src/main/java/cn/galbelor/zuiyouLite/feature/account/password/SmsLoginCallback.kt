/*
 * Handles the SMS code login result started from LoginRegisterActivity, and dismisses the progress
 * hub in both paths. On error it tracks a phone-SMS failure and marks the code field. On success
 * it calls EventTracker, tracks success before branching, and then opens either the gender edit
 * screen or the close-with-OK path.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity
import cn.galbelor.zuiyouLite.json.account.LoginResult
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import app.analytics2.EventTracker

class SmsLoginCallback(private val activity: LoginRegisterActivity) : LoginManager.LoginCallback {

    override fun onError(t: Throwable) {
        SdProgressHub.dismissHub(activity)
        LoginTracker.trackLoginFailure(activity.loginFrom, "phone-SMS", t.message)
        activity.binding.smsCodeEdit.showError()
    }

    override fun onLogin(result: LoginResult) {
        SdProgressHub.dismissHub(activity)
        EventTracker.trackPurchase()
        // Unlike the password callback, success is tracked before the branch, so it is recorded
        // even when the gender edit screen opens next.
        LoginTracker.trackLoginSuccess(activity.loginFrom, "phone-SMS")
        if (!Account.INSTANCE.isFilledGenderOrBirthInfo()) {
            LoginUpdateGenderEditActivity.open(activity, activity.loginFrom, "phone-SMS")
        } else {
            LoginActivity.openForCloseWithResultOk(activity, activity.loginFrom)
        }
    }

}
