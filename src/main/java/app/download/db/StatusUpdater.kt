/*
 * Task_id-keyed partial download row; as an update entity it writes status.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class StatusUpdater(
    @ColumnInfo(name = "task_id")
    var taskId: Long = 0,

    @ColumnInfo(name = "status")
    var status: Long? = null
)
