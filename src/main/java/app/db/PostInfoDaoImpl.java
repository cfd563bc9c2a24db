/*
 * Implements the post-info DAO on a Room database. The constructor builds three statement adapters
 * (insert, delete, update), each binding a PostInfo's fields to the `?` placeholders of its SQL.
 * The insert and delete methods each run one adapter inside its own database transaction.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PostInfoDaoImpl implements PostInfoDao {
  public final RoomDatabase db;

  /**
   * The insert uses INSERT OR IGNORE, so a row whose post_id already exists is left unchanged
   * instead of replaced.
   */
  public final EntityInsertionAdapter<PostInfo> __insertionAdapterOfPostInfo;

  public final EntityDeletionOrUpdateAdapter<PostInfo> __deletionAdapterOfPostInfo;

  public final EntityDeletionOrUpdateAdapter<PostInfo> __updateAdapterOfPostInfo;

  public PostInfoDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPostInfo = new EntityInsertionAdapter<PostInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `post_info` (`post_id`,`post_string`,`create_time`,`update_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostInfo value) {
        stmt.bindLong(1, value.getPostId());
        // Placeholders are 1-based and follow the column order in the query. The nullable string
        // and time fields go in as SQL NULL rather than being skipped.
        if (value.getPostString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostString());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUpdateTime());
        }
      }
    };
    this.__deletionAdapterOfPostInfo = new EntityDeletionOrUpdateAdapter<PostInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `post_info` WHERE `post_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostInfo value) {
        stmt.bindLong(1, value.getPostId());
      }
    };
    // post_id is bound twice: slot 1 writes the key column and slot 5 picks the row. The update
    // therefore targets the row whose post_id equals the object's own id, and OR ABORT stops the
    // statement on a constraint conflict.
    this.__updateAdapterOfPostInfo = new EntityDeletionOrUpdateAdapter<PostInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `post_info` SET `post_id` = ?,`post_string` = ?,`create_time` = ?,`update_time` = ? WHERE `post_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostInfo value) {
        stmt.bindLong(1, value.getPostId());
        if (value.getPostString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostString());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUpdateTime());
        }
        stmt.bindLong(5, value.getPostId());
      }
    };
  }

  @Override
  public long insert(PostInfo postInfo) {
    // Room checks that no suspending transaction is active on this thread before this blocking
    // transaction starts.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfPostInfo.insertAndReturnId(postInfo);
      // The transaction commits only if it is marked successful before endTransaction. If
      // insertAndReturnId throws, the finally block ends the transaction unmarked, and the insert
      // is rolled back.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(PostInfo category) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Only the post_id is bound, so any PostInfo with a matching id deletes the row. An id with
      // no row deletes nothing.
      this.__deletionAdapterOfPostInfo.handle(category);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
