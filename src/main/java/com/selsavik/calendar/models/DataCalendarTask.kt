package com.selsavik.calendar.models

/**
 * A calendar task as a web page hands it over: times in seconds, reminders in minutes before the
 * start, repeatType 1 daily or 2 weekly, repeatCnt the number of repeats.
 */
data class DataCalendarTask(
    var id: Long = 0L,
    var title: String = "",
    var desc: String = "",
    var startTs: Long = 0L,
    var endTs: Long = 0L,
    var remender: List<Long> = emptyList(),
    var repeat: Boolean = false,
    var repeatType: Int = 0,
    var repeatCnt: Int = 0
)
