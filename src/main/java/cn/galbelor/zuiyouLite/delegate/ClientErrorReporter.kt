package cn.galbelor.zuiyouLite.delegate

import util.ToastUtils

/**
 * A request that failed: the user sees the server's or the connection's message, and the error
 * goes to the crash log.
 */
object ClientErrorReporter {
    @JvmStatic
    fun handle(throwable: Throwable?) {
        if (throwable == null) return
        ToastUtils.show(throwable.message)
        CrashReportDelegate.reportException(throwable)
    }
}
