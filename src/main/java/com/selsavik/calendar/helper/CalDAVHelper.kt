/*
 * insertCalDAVEvent builds one Events row from a CalendarEvent, adds an alert reminder for each
 * reminder that is set, then stores the pairing of importId and the new event id.
 * deleteCalDAVEvent deletes an Events row by its id. CalendarEvent times are in seconds, and the
 * provider is given milliseconds.
 */
package com.selsavik.calendar.helper

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.selsavik.calendar.CalendarManager
import com.selsavik.calendar.models.DataCalendarTaskResult

/**
 * Writes events into the calendar provider and removes them again. An inserted event is recorded
 * in the app's calendar task store under its importId, so the task can be found and removed later.
 */
class CalDAVHelper(val context: Context) {

    /**
     * Index i matches bit i of repeatRule: bit 0 is Monday and bit 6 is Sunday.
     */
    private val weekDays = arrayOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

    fun insertCalDAVEvent(event: CalendarEvent): Long {
        // The source must be "Caldav-" followed by the calendar id. For example, "Caldav-3" gives
        // 3; any text that is not a number throws NumberFormatException.
        val calendarId = event.source.removePrefix("Caldav-").toLong()
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            // Seconds are turned into milliseconds.
            put(CalendarContract.Events.DTSTART, event.startTS * 1000L)
            put(CalendarContract.Events.EVENT_TIMEZONE, event.timeZone)
            val rule = repeatRule(event)
            if (rule == null) {
                put(CalendarContract.Events.DTEND, event.endTS * 1000L)
            } else {
                // A repeating event takes a duration instead of an end time.
                put(CalendarContract.Events.RRULE, rule)
                // Duration in seconds. For example, a start of 1000 and an end of 4600 give
                // "P3600S".
                put(CalendarContract.Events.DURATION, "P${event.endTS - event.startTS}S")
            }
            // Flagged only when at least one reminder is set.
            put(CalendarContract.Events.HAS_ALARM, if (reminders(event).isEmpty()) 0 else 1)
        }
        // If the provider returns no uri, this throws before any reminder is added or any result
        // is stored.
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            ?: throw IllegalStateException("calendar provider refused the event")
        val eventId = ContentUris.parseId(uri)
        // One reminder row for each reminder value that is set; the uris these inserts return are
        // not checked.
        for (minutes in reminders(event)) {
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, minutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        }
        // Recorded only after the event and its reminders are written; if no store is set, nothing
        // is recorded.
        CalendarManager.calendarTaskStore?.saveTaskResult(DataCalendarTaskResult(event.importId, eventId))
        return eventId
    }

    fun deleteCalDAVEvent(id: Long) {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
        context.contentResolver.delete(uri, null, null)
    }

    /**
     * Negative values mean unset; 0 is kept and alerts at the start time.
     */
    private fun reminders(event: CalendarEvent): List<Int> =
        listOf(event.reminder1Minutes, event.reminder2Minutes, event.reminder3Minutes).filter { it >= 0 }

    private fun repeatRule(event: CalendarEvent): String? {
        // Only an interval of exactly one day or one week repeats; any other value returns null,
        // and the event gets an end time instead.
        val rule = when (event.repeatInterval) {
            86400 -> "FREQ=DAILY;INTERVAL=1"
            604800 -> {
                // For example, a repeatRule of 5 sets bits 0 and 2, giving
                // "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE". A rule of 0 adds no BYDAY.
                val days = weekDays.filterIndexed { index, _ -> event.repeatRule and (1 shl index) != 0 }
                "FREQ=WEEKLY;INTERVAL=1" + if (days.isEmpty()) "" else ";BYDAY=" + days.joinToString(",")
            }
            else -> return null
        }
        // A positive limit ends the series after that many times. For example, 10 adds
        // ";COUNT=10". Zero or less repeats with no end.
        return if (event.repeatLimit > 0) "$rule;COUNT=${event.repeatLimit}" else rule
    }
}
