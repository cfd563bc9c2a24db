package com.selsavik.calendar.helper

/**
 * An event to write into the system calendar. Times are in seconds, reminders in minutes before
 * the start (-1 for none), repeatInterval in seconds (0: no repeat), repeatRule the weekday bits
 * of a weekly repeat (bit 0 Monday), repeatLimit the number of repeats (0: unlimited), and source
 * "Caldav-<calendar id>".
 */
class CalendarEvent {
    var startTS: Long = 0L
    var endTS: Long = 0L
    var title: String = ""
    var description: String = ""
    var reminder1Minutes: Int = -1
    var reminder2Minutes: Int = -1
    var reminder3Minutes: Int = -1
    var repeatInterval: Int = 0
    var repeatRule: Int = 0
    var repeatLimit: Long = 0L
    var importId: String = ""
    var timeZone: String = ""
    var lastUpdated: Long = 0L
    var source: String = ""
}
