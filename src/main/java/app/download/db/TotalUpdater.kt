/*
 * Argument of updateTotal: sets total_size of the task_id row, even to null.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class TotalUpdater(
    @ColumnInfo(name = "task_id")
    var taskId: Long = 0,

    @ColumnInfo("total_size")
    var total: Long? = null
)
