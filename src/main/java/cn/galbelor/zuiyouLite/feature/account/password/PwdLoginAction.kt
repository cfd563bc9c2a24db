/*
 * Acts as the password login step passed to LoginChecker. When invoked, it shows the progress hub
 * and sends the activity's current phone number, the parsed region code and the password to
 * LoginManager, with PwdLoginCallback handling the result. The values are read at invoke time, not
 * when the action is built.
 */
package cn.galbelor.zuiyouLite.feature.account.password

import cn.galbelor.zuiyouLite.feature.account.login.LoginManager
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import logging.AppLogger
import util.AccountUtils

class PwdLoginAction(private val activity: LoginRegisterActivity) : () -> Unit {

    override fun invoke() {
        requestPwdLogin()
    }

    private fun requestPwdLogin() {
        SdProgressHub.showDefault(activity)
        AppLogger.log(activity.TAG, "perform checkLoginByPwd request")
        LoginManager.INSTANCE.checkLoginByPwd(
            activity.currentPhoneNumber,
            AccountUtils.parseRegionCode(activity.binding.accountEdit.getPrefixText()),
            activity.currentPwd,
            PwdLoginCallback(activity)
        )
    }
}
