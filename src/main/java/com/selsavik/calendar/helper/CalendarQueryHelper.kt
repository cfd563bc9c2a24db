/*
 * Deletes this app's own local calendar account through the calendar provider. Any error is caught
 * and printed, so the call never throws.
 */
package com.selsavik.calendar.helper

import android.content.Context
import android.provider.CalendarContract

object CalendarQueryHelper {

    private const val ACCOUNT_NAME = "Selsavik"

    /**
     * Removes the app's own calendar account (its calendars and their events) from the device.
     */
    fun deleteAccount(context: Context) {
        try {
            // The sync-adapter flag, with the account name and LOCAL type, makes the provider
            // treat the call as coming from that account's sync adapter.
            val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build()
            // Removes only the calendars whose account name matches ACCOUNT_NAME.
            context.contentResolver.delete(
                uri,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                arrayOf(ACCOUNT_NAME)
            )
        } catch (t: Throwable) {
            // A failure is only printed; the caller is not told.
            t.printStackTrace()
        }
    }
}
