package com.selsavik.calendar.helper

import android.content.Context
import android.provider.CalendarContract

object LocalCalendarHelper {

    /**
     * The id of a calendar kept on the device only (account type LOCAL), or -1 when there is none
     * or it can't be read.
     */
    @JvmStatic
    fun findLocalCalendarId(context: Context): Long {
        try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                arrayOf(CalendarContract.ACCOUNT_TYPE_LOCAL),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return -1L
    }
}
