/*
 * Task_id-keyed partial download row; as an update entity it writes both sizes, nulls included.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class SizeUpdater(
    @ColumnInfo(name = "task_id")
    var taskId: Long = 0,

    @ColumnInfo("sofar_size")
    var sofar: Long? = null,

    @ColumnInfo("total_size")
    var total: Long? = null,
)
