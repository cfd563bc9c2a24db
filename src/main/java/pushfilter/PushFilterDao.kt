package pushfilter

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PushFilterDao {
    /** Returns the new row id; a message id already stored is left as it is and gives -1. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: PushFilterEntity): Long

    /** Rows expiring at or before now are deleted. */
    @Query("DELETE FROM push_deduplication_show_filter WHERE expire_time <= :now")
    fun deleteExpired(now: Long)

    @Query("SELECT * FROM push_deduplication_show_filter WHERE push_msg_id = :msgId LIMIT 1")
    fun getByMsgId(msgId: String): PushFilterEntity?

    /** The post ids of the pushes still unexpired, which the pull asks the server to skip. */
    @Query("SELECT push_post_id FROM push_deduplication_show_filter WHERE expire_time > :now")
    fun queryExpiredIds(now: Long): List<Long>
}
