/*
 * Reads one column of the cursor's current row by name; a column the cursor lacks throws
 * IllegalArgumentException.
 */
package com.selsavik.calendar.helper

import android.database.Cursor

object CursorUtils {
    @JvmStatic
    fun getInt(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))
}
