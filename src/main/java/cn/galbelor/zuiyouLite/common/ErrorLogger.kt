/*
 * Shows a throwable's message as a toast instead of writing a log.
 */
package cn.galbelor.zuiyouLite.common

import util.ToastUtils

object ErrorLogger {
    @JvmStatic
    fun logError(t: Throwable) {
        ToastUtils.show(t.message)
    }
}
