/*
 * Central entry point of a monitoring library: it keeps global settings in atomic fields, starts
 * crash capture and native code, and passes report and upload requests on to processor objects.
 * initSdk must run first. It stores the app id and area, records the application context, loads
 * the native library and starts crash handling. host and the external functions depend on that
 * library, and the lazy uploader and device read the shared context. Upload entry points block the
 * caller with runBlocking and turn failures into false or null.
 */
package androidx.app.frodo.insight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import com.github.anrwatchdog.ANRWatchDog
import androidx.app.frodo.insight.crash.XCrashProvider
import androidx.app.frodo.insight.crash.xcrash.XCrash
import androidx.app.frodo.insight.entity.InsightDevice
import androidx.app.frodo.insight.plugin.InsightIdProvider
import androidx.app.frodo.insight.plugin.InsightMonitor
import androidx.app.frodo.insight.plugin.InsightRunningTask
import androidx.app.frodo.insight.procesor.InsightAppLogProc
import androidx.app.frodo.insight.procesor.InsightCrashProc
import androidx.app.frodo.insight.procesor.InsightHttpProc
import androidx.app.frodo.insight.procesor.InsightLeakProc
import androidx.app.frodo.insight.procesor.InsightLogTaskProc
import androidx.app.frodo.insight.procesor.InsightVideoProc
import androidx.app.frodo.insight.sync.InsightSync

import com.google.common.hash.Hashing
import com.google.common.io.Files

import java.io.File
import java.net.Proxy
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import upload.Uploader

import apiconfig.ApiEnvironment

import org.json.JSONObject

@Suppress("unused")
object FrodoInsight {

    const val TAG = "Insight"

    private var nativeLoader: InsightLoader? = null

    const val FRODO_VERSION = "1.6.7-canary"

    var proxy: Proxy? = null

    val charsetUTF8: Charset = Charset.forName("UTF-8")

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later launches still
     * run.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built on first use through the context getter, so an access before initSdk uses
     * InsightRunningTask's provider.
     */
    internal val uploader: Uploader by lazy { Uploader(context) }

    /**
     * Set only inside initSdk, after the process check passes; dispatchPaladinMessage refuses
     * messages while it is false.
     */
    private val inited = AtomicBoolean(false)

    /**
     * Gates the ANR watchdog in initSdk. It starts false and is only read there.
     */
    private val anrWatchDog = AtomicBoolean(false)

    @JvmField
    val appId = AtomicReference<String>()

    private val appArea = AtomicReference<InsightArea>()

    /**
     * Chooses the scheme in host(): true gives https, false gives http.
     */
    val productServer = AtomicBoolean(true)

    val device: InsightDevice by lazy { InsightDevice.createDeviceInfo(context) }

    /**
     * An absent or empty "Did" in customKeys yields "unknown".
     */
    internal val did: String get() = customKeys.optString("Did").let { if (it.isNullOrEmpty()) "unknown" else it }

    val districtKey = HashSet<String>()

    val enableLog = AtomicBoolean(false)

    val hprof4GUpload = AtomicBoolean(false)

    val syncReport = AtomicBoolean(false)

    val logDir = AtomicReference<File>()

    val logCache = AtomicReference<File>()

    val appStartTime = SystemClock.elapsedRealtime()

    var tailorPredicate: (String) -> Boolean = { false }

    val customKeys = JSONObject()

    @Volatile
    @JvmField
    var logger: Logger = EmptyLogger()

    private val frodoContext = AtomicReference<Context>()

    val context: Context
        get() {
            // Prefers the context stored by initSdk; otherwise asks contextProvider() and caches
            // the answer. The !! throws if neither gives a context.
            if (frodoContext.get() == null) {
                frodoContext.set(InsightRunningTask.contextProvider())
            }
            return frodoContext.get()!!
        }

    internal val area: InsightArea
        get() {
            // Requires initSdk to have stored an area; before that the value is null, and
            // returning it as non-null throws.
            return appArea.get()
        }

    internal fun getAppId(): String {
        return appId.get()
    }

    /**
     * Builds the base URL from the native getHost with the stored area code. If the native library
     * is not loaded, the call raises UnsatisfiedLinkError and the configured API endpoint is
     * returned instead.
     */
    internal fun host() : String {
        return try {
            if (productServer.get()) {
                "https://${getHost(-9, appArea.get().area)}"
            } else {
                "http://${getHost(-9, appArea.get().area)}"
            }
        } catch (e: UnsatisfiedLinkError) {
            // Without the native library (on this machine) the API endpoint setting answers.
            ApiEnvironment.getEndpoint()
        }
    }

    fun initSdk(
        context: Context,
        appId: String,
        area: InsightArea,
        onlyMainProcess: Boolean = true,
        libLoad: InsightLoader?
    ) {
        // appId and area are stored before the checks, so they keep these values even when the
        // call throws or returns early in a secondary process.
        FrodoInsight.appId.set(appId)
        FrodoInsight.appArea.set(area)
        if (TextUtils.isEmpty(FrodoInsight.appId.get())) {
            throw IllegalArgumentException("Unsupported App.Please contact frodo project.")
        }
        val isMainProcess = InsightMonitor.isMainProcess(context)
        if (onlyMainProcess && !isMainProcess) {
            return
        }
        try {
            // Set before native loading. If a later step throws, the catch only prints the trace
            // and the flag stays true.
            inited.set(true)
            frodoContext.set(context.applicationContext)
            nativeLoader = libLoad
            // A supplied loader replaces System.loadLibrary and is kept for loadNativeLibrary.
            if (libLoad == null) {
                System.loadLibrary("frodo")
            } else {
                libLoad.loadNative("frodo")
            }
            XCrashProvider.init(context)
            if (anrWatchDog.get()) {
                ANRWatchDog()
                    .setIgnoreDebugger(true)
                    .setANRInterceptor { duration ->
                        val blockTime = 10000L - duration
                        if (blockTime > 0) {
                            logger.d(
                                TAG,
                                "ANRWatchDog No response has been made for ANRWatchDog more than 5000 milliseconds"
                            )
                        }
                        blockTime
                    }
                    .start()
            }
            if (isMainProcess) {
                // Only the main process runs this, and it runs on ioScope, so initSdk returns
                // without waiting for crash processing.
                ioScope.launch {
                    InsightCrashProc.justSayOk(context)
                }
            }
            logger.d(
                TAG,
                "sdk init:(appId:$appId area:$area onlyMainProcess:$onlyMainProcess)"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    internal fun loadNativeLibrary(name: String) {
        try {
            // With no custom loader, the elvis falls through to System.loadLibrary. An error from
            // the custom loader gets one retry through System.loadLibrary, and a failure there
            // propagates.
            nativeLoader?.loadNative(name) ?:System.loadLibrary(name)
        } catch (e: Throwable) {
            System.loadLibrary(name)
        }
    }

    /**
     * Guava streams the file contents and returns the digest as lowercase hex.
     */
    internal fun md5(file: File) : String = Files.asByteSource(file).hash(Hashing.md5()).toString()

    /**
     * The text is encoded with XCrash.CharSet before hashing.
     */
    internal fun md5(str: String) : String = Hashing.md5().hashString(str, XCrash.CharSet).toString()

    fun setCustomKeys(map: JSONObject.() -> Unit) {
        // The block runs with customKeys as its receiver, so put calls change the shared object
        // directly.
        map.invoke(customKeys)
    }

    fun addCustomKey(key: String, value: Any) : JSONObject {
        // A repeated key overwrites the earlier value; returning the shared object allows chained
        // calls.
        customKeys.put(key, value)
        return customKeys
    }

    fun executeUploadTask(taskId: String): Boolean {
        if (TextUtils.isEmpty(taskId)) {
            return false
        }
        // Holds the calling thread until compression and upload finish. Any throwable is printed
        // and reported as false.
        return runBlocking {
            try {
                InsightAppLogProc.compressAndUploadLog(context, taskId)
                return@runBlocking true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                return@runBlocking false
            }
        }
    }

    fun executeUploadTask(taskId: String, file: File): Boolean {
        if (TextUtils.isEmpty(taskId)) {
            return false
        }
        return runBlocking {
            try {
                // Sends the given file instead of compressing the logs; otherwise it follows the
                // same contract as the other overload.
                InsightAppLogProc.uploadTaskFile(taskId, file)
                return@runBlocking true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                return@runBlocking false
            }
        }
    }

    fun createUploadTask(
        taskType: Int,
        did: String?,
        mid: Long?,
        channel: String?,
        reason: String,
        creator: String = "FrodoEngine",
    ): String? = runBlocking {
        try {
            InsightLogTaskProc.createUploadTask(
                taskType,
                did,
                mid,
                channel,
                reason,
                creator
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return@runBlocking null
        }
    }

    /**
     * Synchronizing on the object handles messages one at a time.
     */
    @Synchronized
    fun dispatchPaladinMessage(result: String): Boolean {
        if (!inited.get()) {
            // 未初始化时不消费Paladin消息
            return false
        }
        logger.d(TAG, result)
        // Malformed JSON throws JSONException here, uncaught. A missing "opid" becomes "", and
        // executeUploadTask then returns false.
        val messageObj = JSONObject(result)
        val taskId = messageObj.optString("opid", "")
        return executeUploadTask(taskId)
    }

    suspend fun submitLeakFile(file: File?, reason: String?) : String {
        // A null file returns "" without submitting. A null reason is sent as "", and a null
        // result also becomes "".
        return InsightLeakProc.submit(file ?: return "", reason ?: "") ?: ""
    }

    fun enableHprofUpload() : Boolean {
        // Heap dumps upload on Wi-Fi, or on mobile data only when hprof4GUpload is set.
        return InsightMonitor.isWifiEnable() || hprof4GUpload.get()
    }

    fun httpReport(data: HashMap<String, Any>) {
        try {
            // Each event is sent under an id generated for its type. Errors in preprocessing or
            // sending are printed and swallowed, so the caller never sees them.
            val event = InsightHttpProc.preProcess(data)
            InsightSync.send(InsightIdProvider.generatorId(InsightKey.HTTP), event)
        } catch (e : Throwable) {
            e.printStackTrace()
        }
    }

    fun videoReport(data: HashMap<String, Any>) {
        try {
            val event = InsightVideoProc.preProcess(data)
            InsightSync.send(InsightIdProvider.generatorId(InsightKey.VIDEO), event)
        } catch (e : Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Generic switch for any public flag, such as enableLog or syncReport.
     */
    fun enable(atomicBoolean: AtomicBoolean) {
        atomicBoolean.set(true);
    }

    fun disable(atomicBoolean: AtomicBoolean) {
        atomicBoolean.set(false);
    }

    // for mock ANR
    @SuppressLint("ClickableViewAccessibility")
    fun mockANR(activity: Activity) {
        // Runs 2000 ms after the call, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val decorView = activity.window.decorView
            decorView.requestFocus()
            // Each touch the listener receives holds the main thread for 6000 ms, and the touch is
            // then consumed.
            decorView.setOnTouchListener { v: View?, event: MotionEvent? ->
                try {
                    Thread.sleep(6000)
                } catch (e: Exception) {
                    // ignore
                }
                true
            }
            // A synthetic ACTION_DOWN at (0,0) with zero times is handed to the decor view.
            val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
            decorView.onTouchEvent(down)
        }, 2 * 1000L)
    }

    fun mockJavaCrash(newThread: Boolean) {
        XCrash.testJavaCrash(newThread)
    }

    fun mockNativeCrash(newThread: Boolean) {
        XCrash.testNativeCrash(newThread)
    }

    fun mockJavaOOMCrash() {
        val blocks: MutableList<ByteArray> = ArrayList()
        // The range is inclusive, so 102401 blocks of 1024 bytes, about 100 MB, stay reachable
        // through the list. The fill writes into each block.
        for (i in 0..1024 * 100) {
            val block = ByteArray(1024)
            block.fill(127.toByte(), 0, 1023)
            blocks.add(block)
        }
    }

    fun setup(init: FrodoInsight.() -> Unit = {}) {
        // Runs the block with this object as receiver, so its public fields can be set inside it.
        this.init();
    }

    /**
     * Resolved against the loaded native library; a call made before it loads raises
     * UnsatisfiedLinkError.
     */
    external fun clearDir(path: String, docType: Int, time: Long, subdirs: Boolean)

    external fun getDirSize(path: String, docType: Int, subdirs: Boolean): Long

    external fun antiDebugging()

    external fun getHost(debug: Int, area: Int): String

    external fun getSTS(area: Int): STS

    fun updateDir(atomicRef: AtomicReference<File>, dir: File) {
        atomicRef.set(dir)
    }

}
