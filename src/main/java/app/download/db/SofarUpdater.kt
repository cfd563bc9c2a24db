/*
 * Task_id-keyed partial download row; as an update entity it writes sofar_size.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class SofarUpdater(
    @ColumnInfo(name = "task_id")
    var taskId: Long = 0,

    @ColumnInfo("sofar_size")
    var sofar: Long? = null,
)
