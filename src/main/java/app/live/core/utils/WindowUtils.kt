package app.live.core.utils

import android.view.View

/**
 * Window helpers of the live screens.
 */
object WindowUtils {

    /** Lets the view pad itself below the status bar. */
    @JvmStatic
    fun fitWindow(view: View?) {
        view ?: return
        view.fitsSystemWindows = true
        view.requestApplyInsets()
    }
}
