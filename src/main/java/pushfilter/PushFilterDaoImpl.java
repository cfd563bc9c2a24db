/*
 * Implements the push show filter over one Room database. It inserts rows keyed by message id,
 * deletes rows whose expiry has passed, looks up one row by message id, and lists the post ids of
 * rows not yet expired. Both writes run inside a transaction. The reads use a pooled query that is
 * released in finally. Each method first asserts it is not running inside a suspending
 * transaction.
 */
package pushfilter;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * PushFilterDao over Room, as Room's compiler writes it (the build runs no annotation processor).
 */
public final class PushFilterDaoImpl implements PushFilterDao {
    private final RoomDatabase database;
    /**
     * Built once; bind fills the five placeholders in the order the INSERT lists its columns.
     */
    private final EntityInsertionAdapter<PushFilterEntity> insertAdapter;
    private final SharedSQLiteStatement deleteExpiredStatement;

    public PushFilterDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PushFilterEntity>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE turns a row whose message id is already stored into a no-op, and
                // insertAndReturnId then gives -1.
                return "INSERT OR IGNORE INTO `push_deduplication_show_filter` (`push_msg_id`,`push_post_id`,`push_msg_data`,`create_time`,`expire_time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PushFilterEntity entity) {
                statement.bindString(1, entity.getMsgId());
                statement.bindLong(2, entity.getPostId());
                statement.bindString(3, entity.getPushData());
                statement.bindLong(4, entity.getDate());
                statement.bindLong(5, entity.getExpired());
            }
        };
        // Compiled once and shared; acquire hands the statement out and release returns it for the
        // next call.
        this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM push_deduplication_show_filter WHERE expire_time <= ?";
            }
        };
    }

    @Override
    public long insert(PushFilterEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteExpired(long now) {
        database.assertNotSuspendingTransaction();
        // Bound before the transaction opens and released in finally even if the delete throws, so
        // the shared statement is always returned.
        SupportSQLiteStatement statement = deleteExpiredStatement.acquire();
        statement.bindLong(1, now);
        database.beginTransaction();
        try {
            // The cutoff is inclusive: with now 1000, a row expiring at 1000 is deleted and one
            // expiring at 1001 is kept.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteExpiredStatement.release(statement);
        }
    }

    @Override
    public PushFilterEntity getByMsgId(String msgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM push_deduplication_show_filter WHERE push_msg_id = ? LIMIT 1", 1);
        query.bindString(1, msgId);
        database.assertNotSuspendingTransaction();
        // false means the cursor is read directly and not copied first.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // No matching row gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws.
            return new PushFilterEntity(
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "push_msg_id")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "push_post_id")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "push_msg_data")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "create_time")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "expire_time")));
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Long> queryExpiredIds(long now) {
        // The complement of deleteExpired: with now 1000, a row expiring at 1001 is listed and one
        // expiring at 1000 is not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT push_post_id FROM push_deduplication_show_filter WHERE expire_time > ?", 1);
        query.bindLong(1, now);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sized to the row count; no rows gives an empty list, not null.
            List<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is push_post_id, the only column selected.
                ids.add(cursor.getLong(0));
            }
            return ids;
        } finally {
            // Both the cursor and the pooled query are given back even when reading throws.
            cursor.close();
            query.release();
        }
    }
}
