/*
 * Initializes XlogLogger in FrodoStorage's log directories, giving main and secondary processes
 * different directory names so their logs stay apart.
 */
package cn.galbelor.zuiyouLite.crash

import appcontext.AppContextHolder
import androidx.app.frodo.insight.FrodoStorage
import analytics.log.XlogLogger

object CrashLogSetup {

    fun setupLogger(debuggable: Boolean, isMainProcess: Boolean) {
        // 初始化日志系统
        val dirName = if (isMainProcess) "Selsavik" else "Selsavik_sub"

        XlogLogger.init(AppContextHolder.get(), FrodoStorage.logCacheDir, FrodoStorage.logDir, dirName, debuggable)
    }
}
