/*
 * Room access to the push_data_not_show_filter table, which is keyed by message id. An insert
 * replaces any row with the same id. Rows can be deleted by id or once they expire. queryLatest
 * returns the newest row that is still unexpired and was created more than 15*60*1000 time units
 * earlier.
 */
package app.push.filter

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PushFilterDao {
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    @Transaction
    fun insert(data: PushFilterEntry): Long

    @Query(
        value = """
        DELETE FROM push_data_not_show_filter 
        WHERE 
        push_msg_id == :msgId 
    """
    )
    @Transaction
    fun deleteByMsgId(msgId: String)

    /**
     * Deletes only rows whose expire_time is strictly below the given time, so a row expiring
     * exactly at that time is kept.
     */
    @Query(
        value = """
        DELETE FROM push_data_not_show_filter 
        WHERE 
        :expireTime > expire_time
    """
    )
    @Transaction
    fun deleteExpired(expireTime: Long)

    /**
     * With currentTime 1,000,000, a row created at 100,000 is excluded because the difference is
     * exactly 900,000 and not greater, while a row created at 99,999 qualifies.
     */
    @Query(
        value = """
        SELECT * FROM push_data_not_show_filter 
        WHERE 
        expire_time >= :currentTime  
        AND :currentTime - create_time > 15*60*1000
        ORDER BY create_time  DESC
        LIMIT 1 
    """
    )
    @Transaction
    fun queryLatest(currentTime: Long): PushFilterEntry?
}
