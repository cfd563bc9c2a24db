package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Transaction;

/**
 * post_info access; PostInfoDaoImpl implements insert and delete.
 */
@Dao
public interface PostInfoDao {
    /** Returns the row id, or -1 when the post is already stored (the row is kept). */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(PostInfo postInfo);

    @Delete
    void delete(PostInfo postInfo);

    /** Stores postInfo in place of any row with the same post id. */
    @Transaction
    default long insertOrReplace(PostInfo postInfo) {
        delete(postInfo);
        return insert(postInfo);
    }
}
