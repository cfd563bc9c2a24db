/*
 * Runs SettingsFetchRunnable on the SDK executor when scheduleSettingsFetch is called. Unless
 * SdkGate reports the app context as limited, the runnable loads the app settings, feeds their raw
 * rules into ParameterRule and turns on the enabled flag. onActivityResumed starts
 * DetailExposeTracker on the activity only while that flag is on and at least one rule is loaded.
 * Each entry point returns early if CrashShield marks it as crashing, and it hands any throwable
 * to CrashShield instead of letting it propagate.
 */
package app.tracking

import android.app.Activity
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import app.belvera.CrashShield
import app.report.AppSettings
import app.report.ReportGate
import app.report.SdkGate
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ActivityLifecycleTracker {
    object SettingsFetchRunnable : Runnable {
        override fun run() {
            if (CrashShield.isObjectCrashing(this)) {
                return
            }
            try {
                val isInitialized = !SdkGate.isLimited(FacebookSdk.getApplicationContext())
                if (isInitialized) {
                    // Rules are loaded before the flag is set, so a resume that sees the flag on
                    // can already find the rules.
                    fetchAppSettings()
                    // The flag turns on even when the settings or rules are missing; in that case
                    // the rule check in onActivityResumed still keeps tracking off.
                    setEnabled(true)
                }
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, this)
            }
        }
    }

    private val TAG: String = ActivityLifecycleTracker::class.java.canonicalName

    private var enabled = false

    @UiThread
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashShield.isObjectCrashing(ActivityLifecycleTracker::class.java)) {
            return
        }
        try {
            // The inner catch silently drops any Exception from tracking, so only non-Exception
            // throwables reach CrashShield.
            try {
                if (enabled) {
                    if (ParameterRule.getRulesCopy().isNotEmpty()) {
                        DetailExposeTracker.startTracking(activity)
                    }
                }
            } catch (ignore: Exception) {
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ActivityLifecycleTracker::class.java)
        }
    }

    private fun setEnabled(enabled: Boolean) {
        if (CrashShield.isObjectCrashing(ActivityLifecycleTracker::class.java)) {
            return
        }
        try {
            ActivityLifecycleTracker.enabled = enabled
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, ActivityLifecycleTracker::class.java)
        }
    }

    @JvmStatic
    fun scheduleSettingsFetch() {
        if (CrashShield.isObjectCrashing(ActivityLifecycleTracker::class.java)) {
            return
        }
        try {
            try {
                // A rejected submission or any other Exception from the executor is logged through
                // ReportGate rather than rethrown.
                FacebookSdk.getExecutor().execute(SettingsFetchRunnable)
            } catch (error: Exception) {
                ReportGate.logException(TAG, error)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ActivityLifecycleTracker::class.java)
        }
    }

    private fun fetchAppSettings() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val settings: AppSettings? = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (settings != null) {
                // When the settings carry no raw rules, the method returns and the previously
                // loaded rules stay in place.
                val rules = settings.getRawRules() ?: return
                ParameterRule.loadRules(rules)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }
}
