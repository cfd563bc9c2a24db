/*
 * The constructor prepares an INSERT OR REPLACE adapter, an UPDATE adapter and a shared DELETE
 * statement. Both adapters fill columns 1 to 12 through bindTask, so their column order stays the
 * same. Device and detail pass to and from text through InsightConverters. Each write runs in its
 * own transaction, which is committed only if the statement returns normally. getTask reads at
 * most one row, and its cursor is closed even when reading throws.
 */
package androidx.app.frodo.insight.database;

import android.database.Cursor;

import androidx.app.frodo.insight.entity.CrashDetail;
import androidx.app.frodo.insight.entity.InsightDevice;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's implementation of InsightDao over the CrashTask table.
 */
public final class InsightDao_Impl implements InsightDao {
    /**
     * The database every statement runs on; its transactions wrap each write.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<InsightCrashTask> __insertionAdapterOfInsightCrashTask;

    /**
     * Converts the device and detail objects to and from their TEXT columns; one instance serves
     * both reads and writes.
     */
    private final InsightConverters __insightConverters = new InsightConverters();

    private final EntityDeletionOrUpdateAdapter<InsightCrashTask> __updateAdapterOfInsightCrashTask;

    /**
     * A DELETE statement that is handed out and taken back on each call, so it is not compiled
     * again every time.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearReportedTasks;

    public InsightDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInsightCrashTask = new EntityInsertionAdapter<InsightCrashTask>(__db) {
            @Override
            public String createQuery() {
                // The twelve placeholders follow the order in which bindTask fills them. REPLACE
                // removes an existing row with the same key before inserting.
                return "INSERT OR REPLACE INTO `CrashTask` (`key`,`is_crash`,`device`,`detail`,`crash_type`,`crash_desc`,`crash_code`,`task_id`,`log_path`,`ct`,`report_count`,`reported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InsightCrashTask value) {
                bindTask(stmt, value);
            }
        };
        this.__updateAdapterOfInsightCrashTask = new EntityDeletionOrUpdateAdapter<InsightCrashTask>(__db) {
            @Override
            public String createQuery() {
                // SET takes the same twelve values, and the WHERE key is placeholder 13. OR ABORT
                // fails the statement on a constraint conflict.
                return "UPDATE OR ABORT `CrashTask` SET `key` = ?,`is_crash` = ?,`device` = ?,`detail` = ?,`crash_type` = ?,`crash_desc` = ?,`crash_code` = ?,`task_id` = ?,`log_path` = ?,`ct` = ?,`report_count` = ?,`reported` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InsightCrashTask value) {
                bindTask(stmt, value);
                // The key is bound both as the new value and as the lookup, so an update never
                // moves a row to another key. A task whose key is not stored changes no rows.
                stmt.bindString(13, value.getKey());
            }
        };
        this.__preparedStmtOfClearReportedTasks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CrashTask WHERE reported = 1";
            }
        };
    }

    /**
     * The index order must match the column lists of both the insert and the update queries. Key,
     * device, crash type, description and code are bound with bindString without a null check, so
     * they must not be null, matching their NOT NULL columns. Detail, task id and log path are
     * bound as SQL NULL when absent.
     */
    private void bindTask(SupportSQLiteStatement stmt, InsightCrashTask value) {
        stmt.bindString(1, value.getKey());
        stmt.bindLong(2, value.is_crash());
        stmt.bindString(3, __insightConverters.device2String(value.getDevice()));
        // The conversion happens first so that a null result is stored as NULL in the nullable
        // detail column.
        final String _detail = __insightConverters.detail2String(value.getDetail());
        if (_detail == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, _detail);
        }
        stmt.bindString(5, value.getCrash_type());
        stmt.bindString(6, value.getCrash_desc());
        stmt.bindString(7, value.getCrash_code());
        if (value.getTask_id() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getTask_id());
        }
        if (value.getLog_path() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getLog_path());
        }
        // ct is the column getTask sorts by to find the oldest task.
        stmt.bindLong(10, value.getCt());
        stmt.bindLong(11, value.getReport_count());
        stmt.bindLong(12, value.getReported());
    }

    @Override
    public void insertTask(final InsightCrashTask task) {
        // Room raises an error here if a suspending transaction is open on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            __insertionAdapterOfInsightCrashTask.insert(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTask(final InsightCrashTask task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE for this one task; the count of affected rows is not used.
            __updateAdapterOfInsightCrashTask.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearReportedTasks() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and released in finally, so it is
        // returned for the next call even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearReportedTasks.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearReportedTasks.release(_stmt);
        }
    }

    @Override
    public InsightCrashTask getTask() {
        // Unreported rows, oldest ct first. With LIMIT 1, rows that share the lowest ct come back
        // in no defined order.
        final String _sql = "SELECT * FROM CrashTask WHERE reported = 0 ORDER BY ct ASC LIMIT 1";
        // The query has no bind arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the live cursor is used rather than a copy; no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so the column order of SELECT * does not
            // matter; a missing column throws.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfIsCrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crash");
            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
            final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
            final int _cursorIndexOfCrashType = CursorUtil.getColumnIndexOrThrow(_cursor, "crash_type");
            final int _cursorIndexOfCrashDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "crash_desc");
            final int _cursorIndexOfCrashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "crash_code");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "log_path");
            final int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
            final int _cursorIndexOfReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "report_count");
            final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
            final InsightCrashTask _result;
            // An empty result, meaning no unreported task, gives null.
            if (_cursor.moveToFirst()) {
                final InsightDevice _device = __insightConverters.string2Device(_cursor.getString(_cursorIndexOfDevice));
                // The detail column may hold NULL, which is passed to the converter as is.
                final CrashDetail _detail = __insightConverters.string2Detail(_cursor.getString(_cursorIndexOfDetail));
                // Constructor arguments follow the table's column order.
                _result = new InsightCrashTask(
                        _cursor.getString(_cursorIndexOfKey),
                        _cursor.getInt(_cursorIndexOfIsCrash),
                        _device,
                        _detail,
                        _cursor.getString(_cursorIndexOfCrashType),
                        _cursor.getString(_cursorIndexOfCrashDesc),
                        _cursor.getString(_cursorIndexOfCrashCode),
                        _cursor.getString(_cursorIndexOfTaskId),
                        _cursor.getString(_cursorIndexOfLogPath),
                        _cursor.getLong(_cursorIndexOfCt),
                        _cursor.getInt(_cursorIndexOfReportCount),
                        _cursor.getInt(_cursorIndexOfReported));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query object are released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
