package cn.galbelor.zuiyouLite.ui.home

import y.n.b

class LoginClickAction(val callback: LoginStrongReminder.ReminderCallback) : b<Void> {
    /**
     * The Void argument is ignored; every call maps to onLoginClick.
     */
    override fun call(t: Void?) {
        callback.onLoginClick()
    }
}
