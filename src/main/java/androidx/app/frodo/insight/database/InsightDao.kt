/*
 * Queue-like access to CrashTask rows. insertTask adds or overwrites by key, getTask returns the
 * oldest row whose reported is 0, updateTask rewrites a row by key, and clearReportedTasks removes
 * rows whose reported is 1.
 */
package androidx.app.frodo.insight.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface InsightDao {

    /**
     * REPLACE overwrites a row that has the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(task: InsightCrashTask)

    /**
     * The oldest task not yet reported.
     */
    @Query("SELECT * FROM CrashTask WHERE reported = 0 ORDER BY ct ASC LIMIT 1")
    fun getTask(): InsightCrashTask?

    @Update
    fun updateTask(task: InsightCrashTask)

    @Query("DELETE FROM CrashTask WHERE reported = 1")
    fun clearReportedTasks()
}
