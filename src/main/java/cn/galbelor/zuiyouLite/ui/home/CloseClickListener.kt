/*
 * Forwards a click from whatever view it is attached to into the reminder callback's close()
 * method.
 */
package cn.galbelor.zuiyouLite.ui.home

import android.view.View

class CloseClickListener(val callback: LoginStrongReminder.ReminderCallback) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback.close()
    }

}
