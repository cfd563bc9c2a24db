/*
 * Argument of updateSofarStatus: sets status and sofar_size of the task_id row, even to null.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class SofarStatusUpdater(
    @ColumnInfo(name = "task_id")
    var taskId: Long = 0,

    @ColumnInfo(name = "status")
    var status: Long? = null,

    @ColumnInfo(name = "sofar_size")
    var sofar: Long? = null
)
