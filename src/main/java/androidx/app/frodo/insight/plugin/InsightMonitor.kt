/*
 * Gathers process, network, version and page state for reports from several threads. register
 * installs one lifecycle callback for the whole process. That callback writes the volatile
 * currentActivity and currentActivityTime fields, and getActivityPage reads them from any thread.
 * isWifiEnable reads FrodoInsight.context instead of taking a parameter, so it depends on that
 * context being set first.
 */
package androidx.app.frodo.insight.plugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.app.frodo.insight.FrodoInsight
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process, network, version and page state for reports. The page on screen is followed once
 * register has been called with the application.
 */
object InsightMonitor {
    /**
     * compareAndSet lets only the first register call install the callback; later calls return. A
     * context whose application context is not an Application returns before this flag is touched,
     * so it does not use up the flag.
     */
    private val registered = AtomicBoolean(false)

    /**
     * Volatile because the lifecycle callback writes it on the main thread while report code may
     * read it on another thread.
     */
    @Volatile
    private var currentActivity: String? = null

    /**
     * Milliseconds since the epoch from System.currentTimeMillis, set on each resume.
     */
    @Volatile
    private var currentActivityTime = 0L

    fun register(context: Context) {
        val application = context.applicationContext as? Application ?: return
        if (!registered.compareAndSet(false, true)) {
            return
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only resume updates the page. Pause and stop leave it alone, so after the app goes
            // to the background it still names the last resumed activity.
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity.javaClass.name
                currentActivityTime = System.currentTimeMillis()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun isMainProcess(context: Context): Boolean {
        // Before API 28 the process name is not read, so every process counts as the main one.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            null
        }
        // A null name also counts as main; otherwise the process name must equal the package name
        // exactly.
        return processName == null || processName == context.packageName
    }

    fun isWifiEnable(): Boolean = try {
        val cm = FrodoInsight.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network gives null capabilities, and "== true" turns that into false.
        cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    } catch (e: Throwable) {
        false
    }

    /**
     * The activity on screen and since when, or null before any was shown.
     */
    fun getActivityPage(): JSONObject? {
        // Stays null until the first activity resumes after register.
        val page = currentActivity ?: return null
        return JSONObject().apply {
            put("activity", page)
            put("since", currentActivityTime)
        }
    }

    /**
     * The app's version name and code.
     */
    fun getVersionInfo(context: Context): Pair<String, Long> = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 longVersionCode is used, which can hold values beyond the deprecated int
        // versionCode.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        Pair(info.versionName ?: "", code)
    } catch (e: Throwable) {
        // Any lookup failure gives an empty name and code 0.
        Pair("", 0L)
    }
}
