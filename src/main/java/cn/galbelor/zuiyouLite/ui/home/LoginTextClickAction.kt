/*
 * Action1 for the prompt text that ignores its argument and calls onLoginClick(), the same as the
 * button's action.
 */
package cn.galbelor.zuiyouLite.ui.home

import rx.functions.Action1

class LoginTextClickAction(val callback: LoginStrongReminder.ReminderCallback) : Action1<Void> {
    override fun call(t: Void?) {
        callback.onLoginClick()
    }
}
