/*
 * Reports show and click events for a toast through StatLogger, using the app context, the
 * "statement" type and one event name with an empty parameter map.
 */
package app.statistics

import analytics2.StatLogger
import cn.galbelor.base.BaseApplication

object NoWatermarkToastStats {
    fun reportClick() {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),"statement","click",
            "10_no_wm_toast", LinkedHashMap())
    }

    fun reportShow() {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),"statement","show",
            "10_no_wm_toast", LinkedHashMap())
    }



    //与上面完全相同的埋点
    fun reportClickRepeat() {

        // Sends the same arguments as reportClick, and the show variant below matches reportShow
        // the same way.
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),"statement","click",
            "10_no_wm_toast", LinkedHashMap())

    }

    fun reportShowRepeat() {
        StatLogger.statWithContext(
            BaseApplication.getAppContext(),"statement","show",
            "10_no_wm_toast", LinkedHashMap())
    }


}
