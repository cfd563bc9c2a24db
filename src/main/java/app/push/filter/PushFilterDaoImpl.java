/*
 * Keeps push message rows (id, data, creation time, expiry time) in the push_data_not_show_filter
 * table through Room, as the PushFilterDao implementation. The insert and the two deletes each
 * compile their SQL once in the constructor and reuse it on every call. queryLatest reads back the
 * newest row that has not expired and was created more than 15 minutes before the given time, or
 * null. Every method first asserts it is not inside a suspending transaction and then runs its
 * statement in a transaction of its own.
 */
package app.push.filter;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PushFilterDaoImpl implements PushFilterDao {

    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteExpiredStatement;

    public final EntityInsertionAdapter<PushFilterEntry> insertAdapter;

    public final SharedSQLiteStatement deleteByIdStatement;

    public PushFilterDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds in column order: message id, data, create time, expire time. A null string is
        // bound as SQL NULL, and OR REPLACE swaps out any row that conflicts on a unique key
        // instead of failing.
        this.insertAdapter = new EntityInsertionAdapter<PushFilterEntry>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `push_data_not_show_filter` (`push_msg_id`,`push_msg_data`,`create_time`,`expire_time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PushFilterEntry entity) {
                if (entity.getPushMsgId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPushMsgId());
                }

                if (entity.getPushMsgData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPushMsgData());
                }

                statement.bindLong(3, entity.getCreateTime());
                statement.bindLong(4, entity.getExpireTime());
            }
        };

        this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The strict ? > expire_time keeps a row whose expiry equals the given time. For
                // example, a row with expire_time 1000 survives a call at 1000 and is deleted by a
                // call at 1001.
                return "\n" +
                        "        DELETE FROM push_data_not_show_filter \n" +
                        "        WHERE \n" +
                        "        ? > expire_time\n" +
                        "    ";
            }
        };

        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM push_data_not_show_filter \n" +
                        "        WHERE \n" +
                        "        push_msg_id == ? \n" +
                        "    ";
            }
        };
    }

    @Override
    public void deleteExpired(long curMillTime) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is released in the finally block, so it goes back for reuse even
        // when the delete throws.
        SupportSQLiteStatement statement = this.deleteExpiredStatement.acquire();
        statement.bindLong(1, curMillTime);
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExpiredStatement.release(statement);
        }
    }

    @Override
    public PushFilterEntry queryLatest(long curMilTime) {
        // At time 2,000,000, a row created at 1,000,000 with expire_time at or above 2,000,000
        // qualifies, since 1,000,000 > 900,000. A row created at 1,500,000 does not, since 500,000
        // is under 15 minutes. ORDER BY create_time DESC with LIMIT 1 picks the newest row that
        // qualifies.
        String sql = "\n" +
                "        SELECT * FROM push_data_not_show_filter \n" +
                "        WHERE \n" +
                "        expire_time >= ?  \n" +
                "        AND ? - create_time > 15*60*1000\n" +
                "        ORDER BY create_time  DESC\n" +
                "        LIMIT 1 \n" +
                "    ";

        // The same time is bound to both placeholders: the expiry check and the age check.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindLong(1, curMilTime);
        query.bindLong(2, curMilTime);


        this.database.assertNotSuspendingTransaction();
        PushFilterEntry entry = null;

        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                // When the cursor has no row, entry stays null.
                int pushMsgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "push_msg_id");
                int pushMsgDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "push_msg_data");
                int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                int expireTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expire_time");
                if (cursor.moveToFirst()) {
                    String pushMsgId = cursor.getString(pushMsgIdColumn);
                    String pushMsgData = cursor.getString(pushMsgDataColumn);
                    long createTime = cursor.getLong(createTimeColumn);
                    long expireTime = cursor.getLong(expireTimeColumn);
                    entry = new PushFilterEntry(pushMsgId, pushMsgData, createTime, expireTime);
                }
                // The transaction is marked successful whether or not a row was found.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }

        return entry;
    }

    @Override
    public long insert(PushFilterEntry entry) {
        this.database.assertNotSuspendingTransaction();
        long resultId;
        this.database.beginTransaction();

        try {
            // Returns the row id that SQLite assigns to the inserted or replacing row.
            resultId = this.insertAdapter.insertAndReturnId(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return resultId;
    }

    @Override
    public void deleteByMsgId(String pushMsgId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        // A null id binds NULL, and push_msg_id == NULL is never true in SQL, so a null id deletes
        // nothing.
        if (pushMsgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pushMsgId);
        }

        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

}
