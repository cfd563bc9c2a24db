package com.selsavik.calendar.models

/**
 * A calendar task (taskId, as text) and the id of the system calendar event made for it.
 */
data class DataCalendarTaskResult(
    var taskId: String = "",
    var resultId: Long = 0L
)
