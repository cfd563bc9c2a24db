/*
 * Action1 that ignores its argument and calls onLoginClick() on the reminder callback it was
 * given.
 */
package cn.galbelor.zuiyouLite.ui.home

import rx.functions.Action1

class LoginClickAction(val callback: LoginStrongReminder.ReminderCallback) : Action1<Void> {
    override fun call(t: Void?) {
        callback.onLoginClick()
    }
}
