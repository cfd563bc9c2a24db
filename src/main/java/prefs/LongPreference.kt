/*
 * Long setting read from ABTestManager, falling back first to the value last saved in AppStorage
 * and then to the caller's value. save() stores the current ABTestManager value for that later
 * fallback.
 */
package prefs

import abtest.ABTestManager
import cn.galbelor.zuiyouLite.common.instance.AppStorage

abstract class LongPreference {

    abstract fun key(): String
    /**
     * -1 means unset, so a real value of -1 is never cached, and each get() then checks both
     * sources again.
     */
    private val defaultValue: Long = -1L
    private var cachedValue: Long = defaultValue

    fun get(valueIn: Long): Long {
        if (cachedValue == defaultValue) {
            ABTestManager.getLongValue(key(), defaultValue).let {
                if (it != defaultValue) {
                    cachedValue = it!!
                } else {
                    //读取上次保存的值
                    cachedValue =
                        AppStorage.getAbSecondLongPrefs().getLong(key(), defaultValue)
                    if (cachedValue == defaultValue) {
                        return valueIn
                    }
                }
            }
        }
        return cachedValue
    }

    fun save() {
        AppStorage.getAbSecondLongPrefs().edit()
            .putLong(key(), ABTestManager.getLongValue(key(), defaultValue))
            .apply()
    }

}
