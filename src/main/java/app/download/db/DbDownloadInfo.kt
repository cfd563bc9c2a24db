/*
 * Room entity for one download row, tied to a post by ref_post_id and holding its urls, file path,
 * media id, status and byte progress.
 */
package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * task_id is not generated, so callers supply it; both timestamps default to the clock when the
 * object is built, not when saved.
 */
@Entity(tableName = "download")
data class DbDownloadInfo(
    @PrimaryKey
    @ColumnInfo(name = "task_id")
    val taskId: Long,

    @ColumnInfo("ref_post_id")
    val refPostId: Long,

    @ColumnInfo("url")
    val url: String? = null,

    @ColumnInfo("back_url")
    val backUrls: String? = null,

    @ColumnInfo(name = "path")
    val path: String? = null,

    @ColumnInfo(name = "media_id")
    val mediaId: Long? = null,

    @ColumnInfo(name = "status")
    val status: Long? = null,

    @ColumnInfo(name = "sofar_size")
    val sofar: Long? = null,

    @ColumnInfo(name = "total_size")
    val total: Long? = null,

    @ColumnInfo("privilege")
    val privilege: Boolean? = null,

    @ColumnInfo(name = "create_time")
    val createTime: Long? = System.currentTimeMillis(),

    @ColumnInfo(name = "update_time")
    val updateTime: Long? = System.currentTimeMillis(),
){
    companion object EMPTY
}
