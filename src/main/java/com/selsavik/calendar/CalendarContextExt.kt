/*
 * Calendar helpers on Context: a permission check by number, and a query that hands each row of
 * its cursor to a callback.
 */
package com.selsavik.calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import androidx.core.content.ContextCompat
import analytics.log.ErrorLogger

/**
 * Calendar permissions by number: 1 read, 2 write.
 */
fun Context.hasPermission(permissionId: Int): Boolean {
    // Any other number returns false without checking anything.
    val permission = when (permissionId) {
        1 -> Manifest.permission.READ_CALENDAR
        2 -> Manifest.permission.WRITE_CALENDAR
        else -> return false
    }
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Runs callback on every row of the query. A failing query is logged when showErrors is set.
 */
fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    showErrors: Boolean = false,
    callback: (cursor: Cursor) -> Unit
) {
    // Exceptions from the query and from the callback are both caught here; when showErrors is
    // false they are dropped without a trace.
    try {
        // A null cursor means no rows; use closes the cursor even if the callback throws.
        contentResolver.query(uri, projection, selection, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        if (showErrors) {
            ErrorLogger.e("CalendarManager", e)
        }
    }
}
