package androidx.app.frodo.insight.crash.xcrash

import java.nio.charset.Charset

/**
 * Settings and test hooks of the crash capture. Java crashes are caught by the handler that
 * XCrashProvider installs; this SDK build has no native crash handler.
 */
object XCrash {
    @JvmField
    val CharSet: Charset = Charsets.UTF_8

    @Volatile
    private var logger: ILogger = DefaultLogger()

    @JvmStatic
    fun getLogger(): ILogger = logger

    @JvmStatic
    fun setLogger(logger: ILogger) {
        this.logger = logger
    }

    @JvmStatic
    fun testJavaCrash(runInNewThread: Boolean) {
        val crash = Runnable { throw RuntimeException("test java exception") }
        if (runInNewThread) {
            Thread(crash, "xcrash_test_java_thread").start()
        } else {
            crash.run()
        }
    }

    @JvmStatic
    fun testNativeCrash(runInNewThread: Boolean) {
        throw UnsupportedOperationException("no native crash handler in this build")
    }
}
