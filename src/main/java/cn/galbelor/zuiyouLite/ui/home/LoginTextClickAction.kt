package cn.galbelor.zuiyouLite.ui.home

import y.n.b

class LoginTextClickAction(val callback: LoginStrongReminder.ReminderCallback) : b<Void> {
    /**
     * Same handling as LoginClickAction, so the text acts like the button.
     */
    override fun call(t: Void?) {
        callback.onLoginClick()
    }
}
