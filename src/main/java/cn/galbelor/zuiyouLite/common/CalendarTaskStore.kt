/*
 * Persists calendar task results as one JSON list in the calendar-task prefs under
 * key_calendar_task. Each operation parses the whole stored list, changes it in memory and writes
 * the whole list back only when something changed. Entries are matched by taskId compared as a
 * string. Errors of any kind are printed and swallowed: save and remove then change nothing, and
 * get returns null.
 */
package cn.galbelor.zuiyouLite.common

import android.text.TextUtils
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import com.selsavik.calendar.CalendarTaskStorage
import com.selsavik.calendar.models.DataCalendarTaskResult

class CalendarTaskStore : CalendarTaskStorage {

    override fun saveTaskResult(data: DataCalendarTaskResult?) {
        try {
            // Lets unchanged data skip the prefs write.
            var updated = false
            if (data != null) {
                var parseList = loadTaskResults()
                // With nothing stored, data becomes the only entry. Otherwise existing
                // entries with the same taskId get their resultId updated, and a new taskId is
                // appended.
                if (parseList.isNullOrEmpty()) {
                    updated = true
                    parseList = mutableListOf(data)
                } else {
                    for (item in parseList) {
                        // Every entry with this taskId gets the new resultId; an equal resultId
                        // leaves it alone and does not count as a change.
                        if (item.taskId == data.taskId && item.resultId != data.resultId) {
                            item.resultId = data.resultId
                            updated = true
                        }
                    }
                    if (parseList.none { it.taskId == data.taskId }) {
                        parseList.add(data)
                        updated = true
                    }
                }
                if (updated) {
                    AppStorage.getCalendarTaskPrefs().edit()
                        .putString(Keys.calendarTask, JsonHelper.toJsonString(parseList)).apply()
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first stored entry whose taskId equals newImportId as decimal text, so 42
     * matches "42". Returns null when nothing is stored, nothing matches or parsing fails.
     */
    override fun getTaskResult(newImportId: Long): DataCalendarTaskResult? {
        try {
            val json = AppStorage.getCalendarTaskPrefs()
                .getString(Keys.calendarTask, "")
            if (!TextUtils.isEmpty(json)) {
                val parseList = JsonHelper.parseList(json, DataCalendarTaskResult::class.java)!!
                for (item in parseList) {
                    if (item.taskId == newImportId.toString()) {
                        return item
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return null
    }

    override fun removeTaskResult(newImportId: Long) {
        try {
            // Ids of zero or below are ignored.
            if (newImportId > 0) {
                val parseList = loadTaskResults()
                var removed = false
                if (parseList!!.isNotEmpty()) {
                    // Removes every entry with a matching taskId, not only the first.
                    val iterator = parseList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().taskId == newImportId.toString()) {
                            iterator.remove()
                            removed = true
                        }
                    }
                }
                if (removed) {
                    AppStorage.getCalendarTaskPrefs().edit()
                        .putString(Keys.calendarTask, JsonHelper.toJsonString(parseList)).apply()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the key is empty or absent, or when parsing throws.
     */
    fun loadTaskResults(): MutableList<DataCalendarTaskResult>? {
        try {
            val json = AppStorage.getCalendarTaskPrefs()
                .getString(Keys.calendarTask, "")
            if (!TextUtils.isEmpty(json)) {
                return JsonHelper.parseList(json, DataCalendarTaskResult::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        object Keys {
            const val calendarTask = "key_calendar_task"
        }
    }
}
