package com.selsavik.calendar

import com.selsavik.calendar.models.DataCalendarTaskResult

/**
 * Where the app keeps which system calendar event each calendar task became.
 */
interface CalendarTaskStorage {
    fun saveTaskResult(data: DataCalendarTaskResult?)

    fun getTaskResult(newImportId: Long): DataCalendarTaskResult?

    fun removeTaskResult(newImportId: Long)
}
