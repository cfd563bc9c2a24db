/*
 * Loads the native libraries listed in soNames through a NativeLibLoader instance and sends that
 * loader's messages to the error log. init sets the logger before loading, so messages from every
 * load go to the log.
 */
package cn.galbelor.zuiyouLite.app

import analytics.log.XlogLogger
import cn.galbelor.base.BaseApplication
import nativeloader.NativeLibLoader
import nativeloader.NativeLoader

class SoReloadHelper {

    class SoLogger : NativeLibLoader.Logger {
        override fun log(message: String) {
            XlogLogger.logError("ReLoadSoHelper", message)
        }
    }

    companion object {
        @JvmField
        val instance = SoReloadHelper()
        var soLoader: NativeLoader = NativeLibLoader.create()
        private val soNames = arrayOf(
            "wcdb"
        )
    }


    fun init() {
        soLoader.setLogger(SoLogger())
        for (so in soNames) {
            soLoader.loadLibrary(BaseApplication.getAppContext(), so)
        }
    }
}
