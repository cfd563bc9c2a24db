/*
 * Boolean setting that copies ABTestManager's current flag for key() into AppStorage's boolean
 * prefs.
 */
package prefs

import abtest.ABTestManager
import cn.galbelor.zuiyouLite.common.instance.AppStorage

abstract class BooleanPreference {
    var lastValue: Int = -1
        private set

    abstract fun key(): String

    fun save() {
        AppStorage.getAbSecondBooleanPrefs().edit()
            .putBoolean(key(), ABTestManager.isEnabled(key()))
            .apply()
    }

}
