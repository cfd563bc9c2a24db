/*
 * Room access to the download table: lookups, an insert that skips taken task ids, delete, and
 * partial column updates. DbPostDownload results also load the linked post in one transaction.
 */
package app.download.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.db.PostInfo

@Dao
interface DownloadDao {
    @Query("SELECT * FROM download WHERE download.task_id = :taskId")
    fun findByTaskId(taskId: Long): DbDownloadInfo?

    @Transaction
    @Query(
        """
        SELECT * FROM download
        WHERE download.ref_post_id = :pid
    """
    )
    fun findByRefPostId(pid: Long) : DbPostDownload?

    @Transaction
    @Query(
        """
        SELECT * FROM download
        WHERE download.ref_post_id = :pid
        and download.media_id = :mediaId
    """
    )
    fun findByPostIdAndMediaId(pid: Long, mediaId: Long) : DbPostDownload?

    @Transaction
    @Query(
        """
        SELECT * FROM download
        WHERE download.status in (:status)
    """
    )
    /**
     * A null in the list matches nothing, since IN never equals NULL.
     */
    fun findByStatusIn(status: List<Long?>) : List<DbPostDownload>

    /**
     * A null in the list makes NOT IN never true, giving an empty list.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM download
        WHERE download.status not in (:status)
    """
    )
    fun findByStatusNotIn(status: List<Long?>) : List<DbPostDownload>

    /**
     * Returns the new row id, or -1 when this task_id already exists and the row is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(dbDownload: DbDownloadInfo) : Long

    @Delete
    fun delete(dbDownloadInfo: DbDownloadInfo)

    @Query("""
        SELECT * FROM post_info
        INNER JOIN download 
        ON post_info.post_id = download.ref_post_id
        WHERE download.url = :url
    """)
    fun findPostByUrl(url: String) : PostInfo?

    @Transaction
    @Query(
        """
        SELECT * FROM download
        WHERE download.path = :path
    """)
    /**
     * A null path never equals anything in SQL, so this returns null.
     */
    fun findByPath(path: String?) : DbPostDownload?

    @Update(entity = DbDownloadInfo::class)
    fun updateTotal(obj: TotalUpdater)


    @Query("SELECT * FROM download WHERE download.url = :url")
    fun findByUrl(url: String) : DbDownloadInfo?


    @Update(entity = DbDownloadInfo::class)
    fun updateSofarStatus(obj: SofarStatusUpdater)

    /**
     * These updates match on task_id and write every field of the object, so a null clears its
     * column.
     */
    @Update(entity = DbDownloadInfo::class)
    fun updateDataUpdater(obj: DataUpdater)
}
