/*
 * Partial download row for updateDataUpdater: matched on task_id, it overwrites path, status,
 * sofar_size and total_size, nulls included.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class DataUpdater(
    @ColumnInfo("task_id")
    var taskId: Long = 0,

    @ColumnInfo("path")
    var path: String? = null,

    @ColumnInfo("status")
    var status: Long? = null,

    @ColumnInfo("sofar_size")
    var sofar: Long? = null,

    @ColumnInfo("total_size")
    var total: Long? = null,
)
