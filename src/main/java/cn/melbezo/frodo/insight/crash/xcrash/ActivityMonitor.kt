/*
 * Tracks live activities and foreground state for the process through one shared instance, and
 * runs a delayed FileManager maintenance pass on a background coroutine.
 * registerLifecycleCallbacks must be called on the Application before the activity list, the
 * foreground flag or the recorder reflect anything. Created activities are pushed to the front of
 * a list capped at 100 entries, which finishAll later empties. Lifecycle events are also passed to
 * an ActivityRecorder by simple class name.
 */
package cn.melbezo.frodo.insight.crash.xcrash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pagerecord.ActivityRecorder
import java.util.LinkedList

class ActivityMonitor {
    /**
     * Coroutines launched here run on the IO dispatcher, off the thread that calls
     * handleActionXCrashScan.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Newest-first list of created activities that are not yet destroyed; at most 100 are kept,
     * and the oldest is dropped when a 101st arrives.
     */
    private var activities = LinkedList<Activity>()

    /**
     * Set only from the lifecycle callbacks, so it stays false until the first activity starts
     * after registration.
     */
    var isForeground = false
        private set

    val activityRecorder = ActivityRecorder()

    /**
     * Finishes every tracked activity, then empties the list so that a repeat call does nothing
     * until new activities are created.
     */
    fun finishAll() {
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }

    /**
     * A null path or a negative delay skips maintenance. Zero runs it at once, and a positive
     * delay such as 5000 suspends for that many milliseconds first without blocking an IO thread.
     */
    fun handleActionXCrashScan() {
        scope.launch {
            val path = FileManager.getInstance().path
            val delayMillis = FileManager.getInstance().delayMillis
            if (path == null || delayMillis < 0) {
                return@launch
            }
            try {
                when {
                    delayMillis == 0L -> FileManager.getInstance().maintain()
                    delayMillis > 0 -> {
                        delay(delayMillis)
                        FileManager.getInstance().maintain()
                    }
                }
            } catch (e: Exception) {
                // Any exception from maintain is logged here rather than left to end the
                // coroutine.
                Logger.getInstance().error("xcrash", "FileManager maintain start failed", e)
            }
        }
    }

    fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{

            private var startedCount = 0 // 记录Activity启动的数量
            private var changingConfigurations = false // 记录当前Activity在onStop的时候是否是因为改变了横竖屏导致的（因为横竖屏之间切换的时候，也是会启动一个Activity）

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
                // Counts activities that are started but not stopped; the move to foreground is
                // only noticed on the step from 0 to 1.
                startedCount++
                if (startedCount == 1 && !changingConfigurations) {
                    //应用从后台切换到前台
                    isForeground = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.addFirst(activity)
                // Trims from the tail, which holds the oldest entry because new entries go to the
                // head.
                if (activities.size > 100) {
                    activities.removeLast()
                }
                activityRecorder.recordCreated(activity.javaClass.simpleName)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Saved here and read by the next onActivityStarted, so an activity recreated
                // after rotation does not count as a return to the foreground.
                changingConfigurations = activity.isChangingConfigurations
                startedCount--
                //当前应用退到后台，则为0
                if (startedCount == 0 && !changingConfigurations) {
                    //应用从前台切换到后台，只有当应用在后台不是因为改变了横竖屏（即Activity启动后再结束掉）
                    isForeground = false
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Does nothing for an activity that was already trimmed from the list or cleared
                // by finishAll.
                activities.remove(activity)
                activityRecorder.recordDestroyed(activity.javaClass.simpleName)
            }

            override fun onActivityResumed(activity: Activity) {
                activityRecorder.recordResumed(activity.javaClass.simpleName)
            }
        })
    }

    companion object {
        @JvmStatic
        val instance = ActivityMonitor()
    }
}
