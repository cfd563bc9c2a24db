package ui.widget

import cn.galbelor.zuiyouLite.status.widget.StatusAlertView
import java.lang.ref.WeakReference

/**
 * The status alert shown on the home page: the page hands in its alert view while it is up; no
 * alert is pending until one is raised, so an attached view starts hidden.
 */
object StatusAlertManager {
    private var alertView: WeakReference<StatusAlertView>? = null

    fun attach(view: StatusAlertView) {
        alertView = WeakReference(view)
        view.hide()
    }

    fun detach(view: StatusAlertView) {
        if (alertView?.get() === view) {
            alertView = null
        }
    }
}
