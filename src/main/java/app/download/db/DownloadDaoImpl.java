/*
 * Stores and reads download records in the `download` table and pairs each record with its
 * `post_info` row. Writes go through prepared adapter objects that the constructor builds once.
 * Each adapter turns an entity, or a small updater object, into bound parameters for an INSERT,
 * DELETE or UPDATE keyed on `task_id`. Each write runs in its own transaction. Reads that return a
 * DbPostDownload run inside a transaction and walk the cursor twice: the first pass collects the
 * referenced post ids, `loadPostInfo` fills them in, and the second pass builds the results. The
 * single-table lookups read one row without a transaction of their own.
 */
package app.download.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.PostInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method calls `assertNotSuspendingTransaction` before it touches the database, so
 * all of them are blocking calls meant for a plain thread. They are not meant to run inside a
 * coroutine-scoped transaction.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Shared by every adapter and query in this class. Transactions begun here through the
     * database are what group the relation lookups with their main query.
     */
    public final RoomDatabase __db;

    /**
     * Built once and reused for each insert. Its statement ignores a row whose constraints
     * conflict instead of failing, so a duplicate `task_id` leaves the stored row unchanged.
     */
    public final EntityInsertionAdapter<DbDownloadInfo> __insertionAdapterOfDbDownloadInfo;

    /**
     * Deletes by primary key only. Whatever the passed entity holds besides its task id has no
     * effect on which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<DbDownloadInfo> __deletionAdapterOfDbDownloadInfo;

    /**
     * Rewrites all twelve columns of the row whose `task_id` matches the entity's own task id.
     */
    public final EntityDeletionOrUpdateAdapter<DbDownloadInfo> __updateAdapterOfDbDownloadInfo;

    /**
     * Partial-update adapter. Only the columns its query names are written, and every other column
     * of the row keeps its stored value.
     */
    public final EntityDeletionOrUpdateAdapter<DataUpdater> __updateAdapterOfDataUpdater;

    /**
     * Status-only updater. Like the other narrow adapters, it writes the key column back to its
     * own value so that the row's identity stays unchanged.
     */
    public final EntityDeletionOrUpdateAdapter<StatusUpdater> __updateAdapterOfStatusUpdater;

    /**
     * Writes only the downloaded-so-far size (`sofar_size`) for one task.
     */
    public final EntityDeletionOrUpdateAdapter<SofarUpdater> __updateAdapterOfSofarUpdater;

    /**
     * Writes status and `sofar_size` together in one statement. That keeps the two values from
     * being seen half-updated by another reader.
     */
    public final EntityDeletionOrUpdateAdapter<SofarStatusUpdater> __updateAdapterOfSofarStatusUpdater;

    /**
     * Writes `sofar_size` and `total_size` together for one task.
     */
    public final EntityDeletionOrUpdateAdapter<SizeUpdater> __updateAdapterOfSizeUpdater;

    /**
     * Writes only `total_size` for one task.
     */
    public final EntityDeletionOrUpdateAdapter<TotalUpdater> __updateAdapterOfTotalUpdater;

    /**
     * Builds every adapter eagerly from the one database handle. Each anonymous adapter pairs a
     * SQL string with a `bind` method, and the placeholder order in the string must match the
     * index order in `bind` exactly.
     */
    public DownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbDownloadInfo = new EntityInsertionAdapter<DbDownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders in column order. The bind method below fills them as 1 to
                // 12, so adding a column means changing both the string and the indices together.
                return "INSERT OR IGNORE INTO `download` (`task_id`,`ref_post_id`,`url`,`back_url`,`path`,`media_id`,`status`,`sofar_size`,`total_size`,`privilege`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbDownloadInfo value) {
                // The task and post ids are bound as primitives, with no null branch. Every other
                // field is a boxed or reference value and becomes SQL NULL when absent.
                stmt.bindLong(1, value.getTaskId());
                stmt.bindLong(2, value.getRefPostId());
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                // The entity's `getBackUrls` value is stored in the `back_url` column. Readers map
                // that column back to the same field, so the two names stay paired.
                if (value.getBackUrls() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBackUrls());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getMediaId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getMediaId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getStatus());
                }
                if (value.getSofar() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSofar());
                }
                if (value.getTotal() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTotal());
                }
                // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0,
                // and null stays NULL. For example, a privileged download is written with
                // `privilege` = 1.
                final Integer _tmp;
                if (value.getPrivilege() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getPrivilege() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp);
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUpdateTime());
                }
            }
        };
        this.__deletionAdapterOfDbDownloadInfo = new EntityDeletionOrUpdateAdapter<DbDownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // One placeholder, bound from the entity's task id. A task id with no matching row
                // deletes nothing and raises no error.
                return "DELETE FROM `download` WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbDownloadInfo value) {
                stmt.bindLong(1, value.getTaskId());
            }
        };
        this.__updateAdapterOfDbDownloadInfo = new EntityDeletionOrUpdateAdapter<DbDownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops this statement and raises an error on a constraint
                // conflict. Because the caller's transaction then rolls back, nothing from the
                // update is kept.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`ref_post_id` = ?,`url` = ?,`back_url` = ?,`path` = ?,`media_id` = ?,`status` = ?,`sofar_size` = ?,`total_size` = ?,`privilege` = ?,`create_time` = ?,`update_time` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbDownloadInfo value) {
                // Parameters 1 to 12 are the SET values, in the same order as the insert binding.
                stmt.bindLong(1, value.getTaskId());
                stmt.bindLong(2, value.getRefPostId());
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getBackUrls() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBackUrls());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getMediaId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getMediaId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getStatus());
                }
                if (value.getSofar() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSofar());
                }
                if (value.getTotal() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTotal());
                }
                final Integer _tmp;
                if (value.getPrivilege() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getPrivilege() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp);
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUpdateTime());
                }
                // The thirteenth parameter is the WHERE key. It uses the same task id as the first
                // SET value, so the primary key is rewritten to itself and never moves.
                stmt.bindLong(13, value.getTaskId());
            }
        };
        this.__updateAdapterOfDataUpdater = new EntityDeletionOrUpdateAdapter<DataUpdater>(__db) {
            @Override
            public String createQuery() {
                // Touches path, status and both sizes, but not the url, post reference, media id,
                // privilege or timestamps.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`path` = ?,`status` = ?,`sofar_size` = ?,`total_size` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataUpdater value) {
                stmt.bindLong(1, value.getTaskId());
                // A null field in the updater writes NULL into the column rather than skipping it.
                // Callers must therefore fill every field this updater covers, not only the ones
                // they mean to change.
                if (value.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPath());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getStatus());
                }
                if (value.getSofar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getSofar());
                }
                if (value.getTotal() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTotal());
                }
                // The sixth parameter is the WHERE key. It repeats the task id bound first.
                stmt.bindLong(6, value.getTaskId());
            }
        };
        this.__updateAdapterOfStatusUpdater = new EntityDeletionOrUpdateAdapter<StatusUpdater>(__db) {
            @Override
            public String createQuery() {
                // For example, task 5 with status 3 runs SET `task_id`=5, `status`=3 WHERE
                // `task_id`=5, which changes the status column alone.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`status` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StatusUpdater value) {
                stmt.bindLong(1, value.getTaskId());
                if (value.getStatus() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getStatus());
                }
                stmt.bindLong(3, value.getTaskId());
            }
        };
        this.__updateAdapterOfSofarUpdater = new EntityDeletionOrUpdateAdapter<SofarUpdater>(__db) {
            @Override
            public String createQuery() {
                // Only the progress column changes. A missing row makes this a silent no-op.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`sofar_size` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SofarUpdater value) {
                stmt.bindLong(1, value.getTaskId());
                if (value.getSofar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSofar());
                }
                stmt.bindLong(3, value.getTaskId());
            }
        };
        this.__updateAdapterOfSofarStatusUpdater = new EntityDeletionOrUpdateAdapter<SofarStatusUpdater>(__db) {
            @Override
            public String createQuery() {
                // The status is bound before `sofar_size` because that is the order the SET list
                // names them. Parameter 4 is the key.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`status` = ?,`sofar_size` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SofarStatusUpdater value) {
                stmt.bindLong(1, value.getTaskId());
                if (value.getStatus() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getStatus());
                }
                if (value.getSofar() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSofar());
                }
                stmt.bindLong(4, value.getTaskId());
            }
        };
        this.__updateAdapterOfSizeUpdater = new EntityDeletionOrUpdateAdapter<SizeUpdater>(__db) {
            @Override
            public String createQuery() {
                // The order is `sofar_size` and then `total_size`, with the key last as parameter
                // 4.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`sofar_size` = ?,`total_size` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SizeUpdater value) {
                stmt.bindLong(1, value.getTaskId());
                if (value.getSofar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSofar());
                }
                if (value.getTotal() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getTotal());
                }
                stmt.bindLong(4, value.getTaskId());
            }
        };
        this.__updateAdapterOfTotalUpdater = new EntityDeletionOrUpdateAdapter<TotalUpdater>(__db) {
            @Override
            public String createQuery() {
                // Sets only the expected total. A null total clears the stored value to NULL.
                return "UPDATE OR ABORT `download` SET `task_id` = ?,`total_size` = ? WHERE `task_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TotalUpdater value) {
                stmt.bindLong(1, value.getTaskId());
                if (value.getTotal() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTotal());
                }
                stmt.bindLong(3, value.getTaskId());
            }
        };
    }

    @Override
    public long insert(final DbDownloadInfo downloadInfo) {
        // This check runs before the transaction opens, so a misuse is reported without leaving a
        // transaction open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id from the insert. When the OR IGNORE clause skips the row
            // because of a conflict, the platform reports -1 instead of an id.
            long _result = __insertionAdapterOfDbDownloadInfo.insertAndReturnId(downloadInfo);
            // The transaction is marked successful only after the insert returns. An exception
            // skips this step, and `endTransaction` then rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both paths. It commits when the transaction was marked successful and rolls
            // back otherwise.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DbDownloadInfo downloadInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter returns the count of deleted rows, but this method discards it. Callers
            // cannot tell whether a row existed.
            __deletionAdapterOfDbDownloadInfo.handle(downloadInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSofarStatus(final SofarStatusUpdater status) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes status and `sofar_size` for the updater's task id. This is the usual way to
            // record progress and a state change in one step.
            __updateAdapterOfSofarStatusUpdater.handle(status);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDataUpdater(final DataUpdater obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes path, status and both sizes in one statement and transaction.
            __updateAdapterOfDataUpdater.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTotal(final TotalUpdater obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes only the total size. This fits the point where the expected length becomes
            // known, without touching progress.
            __updateAdapterOfTotalUpdater.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DbDownloadInfo findByUrl(final String url) {
        final String _sql = "SELECT * FROM download WHERE download.url = ?";
        // Takes a statement object from a shared pool, sized for one argument. It must be given
        // back with `release`, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url is bound as SQL NULL. Because `url = NULL` is never true in SQL, a null
        // argument finds no row, and the method returns null.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        // Runs without a transaction of its own because only one table is read. Copying the cursor
        // into memory is not requested, since it is walked once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column position is looked up once, before rows are read. A missing column
            // throws here instead of yielding wrong values later.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final DbDownloadInfo _result;
            // Only the first matching row is used. If several downloads share a url, the rest are
            // ignored, and which one comes first is up to SQLite.
            if (_cursor.moveToFirst()) {
                final long _tmpTaskId;
                _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                final long _tmpRefPostId;
                _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                final String _tmpUrl;
                // The text columns are read directly. A NULL url, `back_url` or path comes back as
                // a null String.
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpBackUrls;
                _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Long _tmpMediaId;
                // The nullable numeric columns are checked with `isNull` first, so NULL stays null
                // instead of turning into 0.
                if (_cursor.isNull(_cursorIndexOfMediaId)) {
                    _tmpMediaId = null;
                } else {
                    _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                }
                final Long _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                }
                final Long _tmpSofar;
                if (_cursor.isNull(_cursorIndexOfSofar)) {
                    _tmpSofar = null;
                } else {
                    _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                }
                final Long _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                }
                final Boolean _tmpPrivilege;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                }
                // Any nonzero stored value reads as true, so 1 or 2 gives true and 0 gives false.
                // NULL stays null.
                _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                // The constructor arguments follow the table's column order, the same order the
                // insert binds. A reordered constructor would silently swap fields.
                _result = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
            } else {
                // An empty result gives null rather than an exception, so callers must check for
                // null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, on both the normal and
            // the exceptional path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DbDownloadInfo findByTaskId(final long taskId) {
        // The lookup uses the primary key, so at most one row can match. The first-row read below
        // is therefore exact.
        final String _sql = "SELECT * FROM download WHERE download.task_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The primitive id is bound directly and has no null case.
        _statement.bindLong(_argIndex, taskId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final DbDownloadInfo _result;
            if (_cursor.moveToFirst()) {
                final long _tmpTaskId;
                _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                final long _tmpRefPostId;
                _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpBackUrls;
                _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Long _tmpMediaId;
                if (_cursor.isNull(_cursorIndexOfMediaId)) {
                    _tmpMediaId = null;
                } else {
                    _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                }
                final Long _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                }
                final Long _tmpSofar;
                if (_cursor.isNull(_cursorIndexOfSofar)) {
                    _tmpSofar = null;
                } else {
                    _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                }
                final Long _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                }
                final Boolean _tmpPrivilege;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                }
                _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _result = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DbPostDownload findByRefPostId(final long postId) {
        // Selects whole download rows for one post. The matching post is attached afterwards by
        // `loadPostInfo` rather than by a join.
        final String _sql = "\n"
                + "        SELECT * FROM download\n"
                + "        WHERE download.ref_post_id = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        __db.assertNotSuspendingTransaction();
        // The download query and the `post_info` query run in one transaction, so both read the
        // same state of the database.
        __db.beginTransaction();
        try {
            // The true flag is passed only in the queries that read a relation and walk the cursor
            // twice.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
                final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                // Maps each distinct referenced post id to a PostInfo. The values start as null
                // and are filled by `loadPostInfo`. Duplicate ids collapse into one key, so each
                // post is fetched once.
                final LongSparseArray<PostInfo> _collectionPost = new LongSparseArray<PostInfo>();
                // First pass: collect post ids from every matching row, not only the first, even
                // though only the first is returned.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _collectionPost.put(_cursor.getLong(_cursorIndexOfRefPostId), null);
                    }
                }
                // Moves back to before the first row, so the next move starts from row 0 again.
                _cursor.moveToPosition(-1);
                // Must run before results are built. Afterwards each key maps to its post, or
                // stays null when no `post_info` row has that id.
                loadPostInfo(_collectionPost);
                final DbPostDownload _result;
                // Only the first row becomes the result. With no matching download the method
                // returns null.
                if (_cursor.moveToFirst()) {
                    final PostInfo _tmpPost;
                    final DbDownloadInfo _tmpDownload;
                    // The download part is null only when all twelve columns are NULL. If any
                    // column holds a value, a DbDownloadInfo is built.
                    if (! (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfRefPostId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfBackUrls) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSofar) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfPrivilege) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime))) {
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpRefPostId;
                        _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpBackUrls;
                        _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Long _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                        }
                        final Long _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                        }
                        final Long _tmpSofar;
                        if (_cursor.isNull(_cursorIndexOfSofar)) {
                            _tmpSofar = null;
                        } else {
                            _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                        }
                        final Long _tmpTotal;
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        final Boolean _tmpPrivilege;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                        }
                        _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _tmpDownload = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
                    } else {
                        _tmpDownload = null;
                    }
                    // The post comes from the map filled above. A ref id with no `post_info` row
                    // gives a DbPostDownload whose post is null.
                    if (_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _tmpPost = null;
                    } else {
                        _tmpPost = _collectionPost.get(_cursor.getLong(_cursorIndexOfRefPostId));
                    }
                    // Pairs the download with its post. Either side can be null, as described
                    // above.
                    _result = new DbPostDownload(_tmpDownload,_tmpPost);
                } else {
                    _result = null;
                }
                // Marked successful only after both queries finish. The finally blocks then close
                // the cursor, release the statement and end the transaction, in that order.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DbPostDownload findByPostIdAndMediaId(final long postId, final long mediaId) {
        final String _sql = "\n"
                + "        SELECT * FROM download\n"
                + "        WHERE download.ref_post_id = ?\n"
                + "        and download.media_id = ?\n"
                + "    ";
        // Two arguments: parameter 1 is the post id and parameter 2 is the media id. The order
        // matches the placeholders in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, mediaId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction and two-pass pattern as the lookup by post id, but narrowed to one
            // media item of the post.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
                final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                final LongSparseArray<PostInfo> _collectionPost = new LongSparseArray<PostInfo>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _collectionPost.put(_cursor.getLong(_cursorIndexOfRefPostId), null);
                    }
                }
                _cursor.moveToPosition(-1);
                loadPostInfo(_collectionPost);
                final DbPostDownload _result;
                // Only the first matching row is returned. With no match for both ids, the result
                // is null.
                if (_cursor.moveToFirst()) {
                    final PostInfo _tmpPost;
                    final DbDownloadInfo _tmpDownload;
                    if (! (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfRefPostId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfBackUrls) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSofar) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfPrivilege) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime))) {
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpRefPostId;
                        _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpBackUrls;
                        _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Long _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                        }
                        final Long _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                        }
                        final Long _tmpSofar;
                        if (_cursor.isNull(_cursorIndexOfSofar)) {
                            _tmpSofar = null;
                        } else {
                            _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                        }
                        final Long _tmpTotal;
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        final Boolean _tmpPrivilege;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                        }
                        _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _tmpDownload = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
                    } else {
                        _tmpDownload = null;
                    }
                    if (_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _tmpPost = null;
                    } else {
                        // A download with no matching post still comes back, paired with a null
                        // post.
                        _tmpPost = _collectionPost.get(_cursor.getLong(_cursorIndexOfRefPostId));
                    }
                    _result = new DbPostDownload(_tmpDownload,_tmpPost);
                } else {
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DbPostDownload findByPath(final String path) {
        final String _sql = "\n"
                + "        SELECT * FROM download\n"
                + "        WHERE download.path = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null path is bound as SQL NULL, which matches no row, so the method then returns null.
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The path lookup follows the same two-pass pattern, so the result carries the post
            // that owns the file at this path.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
                final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                final LongSparseArray<PostInfo> _collectionPost = new LongSparseArray<PostInfo>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _collectionPost.put(_cursor.getLong(_cursorIndexOfRefPostId), null);
                    }
                }
                _cursor.moveToPosition(-1);
                loadPostInfo(_collectionPost);
                final DbPostDownload _result;
                // The first row wins if several downloads share a path.
                if (_cursor.moveToFirst()) {
                    final PostInfo _tmpPost;
                    final DbDownloadInfo _tmpDownload;
                    if (! (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfRefPostId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfBackUrls) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSofar) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfPrivilege) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime))) {
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpRefPostId;
                        _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpBackUrls;
                        _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Long _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                        }
                        final Long _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                        }
                        final Long _tmpSofar;
                        if (_cursor.isNull(_cursorIndexOfSofar)) {
                            _tmpSofar = null;
                        } else {
                            _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                        }
                        final Long _tmpTotal;
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        final Boolean _tmpPrivilege;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                        }
                        _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _tmpDownload = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
                    } else {
                        _tmpDownload = null;
                    }
                    if (_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _tmpPost = null;
                    } else {
                        _tmpPost = _collectionPost.get(_cursor.getLong(_cursorIndexOfRefPostId));
                    }
                    _result = new DbPostDownload(_tmpDownload,_tmpPost);
                } else {
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DbPostDownload> findByStatusNotIn(final List<Long> status) {
        // The SQL is built at call time because the number of placeholders depends on the size of
        // the list. It cannot be a fixed string.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM download");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE download.status not in (");
        // One placeholder per list element. For example, statuses [2, 3] produce `not in (?,?)`
        // and bind 2 and 3.
        final int _inputSize = status.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, because the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The elements are bound in list order, starting at index 1. A null element is bound as
        // NULL, and in SQL a NULL inside NOT IN stops any row from matching. Rows whose status is
        // NULL are not returned either.
        for (Long _item : status) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
                final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                final LongSparseArray<PostInfo> _collectionPost = new LongSparseArray<PostInfo>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _collectionPost.put(_cursor.getLong(_cursorIndexOfRefPostId), null);
                    }
                }
                _cursor.moveToPosition(-1);
                loadPostInfo(_collectionPost);
                // Capacity is preset to the row count. Each row produces exactly one element,
                // including rows whose post is missing.
                final List<DbPostDownload> _result = new ArrayList<DbPostDownload>(_cursor.getCount());
                // Second pass: the cursor was reset after the id collection, so this loop starts
                // again at row 0.
                while (_cursor.moveToNext()) {
                    final PostInfo _tmpPost;
                    final DbDownloadInfo _tmpDownload;
                    if (! (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfRefPostId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfBackUrls) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSofar) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfPrivilege) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime))) {
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpRefPostId;
                        _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpBackUrls;
                        _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Long _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                        }
                        final Long _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                        }
                        final Long _tmpSofar;
                        if (_cursor.isNull(_cursorIndexOfSofar)) {
                            _tmpSofar = null;
                        } else {
                            _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                        }
                        final Long _tmpTotal;
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        final Boolean _tmpPrivilege;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                        }
                        _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _tmpDownload = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
                    } else {
                        _tmpDownload = null;
                    }
                    if (_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _tmpPost = null;
                    } else {
                        _tmpPost = _collectionPost.get(_cursor.getLong(_cursorIndexOfRefPostId));
                    }
                    // Each element pairs one download row with its shared PostInfo. Rows that
                    // point at the same post get the same object from the map.
                    final DbPostDownload _item_1 = new DbPostDownload(_tmpDownload,_tmpPost);
                    _result.add(_item_1);
                }
                // Committing after the list is fully built keeps the download rows and post rows
                // from one consistent read.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DbPostDownload> findByStatusIn(final List<Long> status) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM download");
        _stringBuilder.append("\n");
        // Same construction as the NOT IN variant. Here a row matches when its status equals one
        // of the listed values.
        _stringBuilder.append("        WHERE download.status in (");
        final int _inputSize = status.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null element matches nothing, because `status = NULL` is never true in SQL.
        for (Long _item : status) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                final int _cursorIndexOfRefPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_post_id");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfBackUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "back_url");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSofar = CursorUtil.getColumnIndexOrThrow(_cursor, "sofar_size");
                final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                final LongSparseArray<PostInfo> _collectionPost = new LongSparseArray<PostInfo>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _collectionPost.put(_cursor.getLong(_cursorIndexOfRefPostId), null);
                    }
                }
                _cursor.moveToPosition(-1);
                loadPostInfo(_collectionPost);
                // Result order is the cursor order. The query has no ORDER BY, so the order is up
                // to SQLite.
                final List<DbPostDownload> _result = new ArrayList<DbPostDownload>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PostInfo _tmpPost;
                    final DbDownloadInfo _tmpDownload;
                    if (! (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfRefPostId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfBackUrls) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSofar) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfPrivilege) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime))) {
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpRefPostId;
                        _tmpRefPostId = _cursor.getLong(_cursorIndexOfRefPostId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpBackUrls;
                        _tmpBackUrls = _cursor.getString(_cursorIndexOfBackUrls);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Long _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                        }
                        final Long _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
                        }
                        final Long _tmpSofar;
                        if (_cursor.isNull(_cursorIndexOfSofar)) {
                            _tmpSofar = null;
                        } else {
                            _tmpSofar = _cursor.getLong(_cursorIndexOfSofar);
                        }
                        final Long _tmpTotal;
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        final Boolean _tmpPrivilege;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfPrivilege)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfPrivilege);
                        }
                        _tmpPrivilege = _tmp == null ? null : _tmp != 0;
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _tmpDownload = new DbDownloadInfo(_tmpTaskId,_tmpRefPostId,_tmpUrl,_tmpBackUrls,_tmpPath,_tmpMediaId,_tmpStatus,_tmpSofar,_tmpTotal,_tmpPrivilege,_tmpCreateTime,_tmpUpdateTime);
                    } else {
                        _tmpDownload = null;
                    }
                    if (_cursor.isNull(_cursorIndexOfRefPostId)) {
                        _tmpPost = null;
                    } else {
                        _tmpPost = _collectionPost.get(_cursor.getLong(_cursorIndexOfRefPostId));
                    }
                    final DbPostDownload _item_1 = new DbPostDownload(_tmpDownload,_tmpPost);
                    _result.add(_item_1);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PostInfo findPostByUrl(final String url) {
        // The INNER JOIN returns only downloads whose `ref_post_id` matches an existing post. A
        // download without a post row gives null here.
        final String _sql = "\n"
                + "        SELECT * FROM post_info\n"
                + "        INNER JOIN download \n"
                + "        ON post_info.post_id = download.ref_post_id\n"
                + "        WHERE download.url = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Both tables have `create_time` and `update_time` columns. These lookups resolve each
            // name to a single column of the joined row.
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
            final int _cursorIndexOfPostString = CursorUtil.getColumnIndexOrThrow(_cursor, "post_string");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCreateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final PostInfo _result;
            // Only the first joined row is used. With no download for the url, the method returns
            // null.
            if (_cursor.moveToFirst()) {
                final long _tmpPostId;
                _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                final String _tmpPostString;
                _tmpPostString = _cursor.getString(_cursorIndexOfPostString);
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                final Long _tmpCreateTime_1;
                if (_cursor.isNull(_cursorIndexOfCreateTime_1)) {
                    _tmpCreateTime_1 = null;
                } else {
                    _tmpCreateTime_1 = _cursor.getLong(_cursorIndexOfCreateTime_1);
                }
                final Long _tmpUpdateTime_1;
                if (_cursor.isNull(_cursorIndexOfUpdateTime_1)) {
                    _tmpUpdateTime_1 = null;
                } else {
                    _tmpUpdateTime_1 = _cursor.getLong(_cursorIndexOfUpdateTime_1);
                }
                // The PostInfo is built from the post id, the post string and the first pair of
                // timestamp values read above.
                _result = new PostInfo(_tmpPostId,_tmpPostString,_tmpCreateTime,_tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills the values of `_map` in place with posts whose `post_id` equals a key. It returns
     * nothing, and callers read the filled map afterwards. It runs inside the caller's
     * transaction, if there is one.
     */
    public final void loadPostInfo(final LongSparseArray<PostInfo> _map) {
        // No keys means no query at all, which also avoids an `IN ()` with no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load in batches of the bind-parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement. They are split into sub-maps no larger than the
            // bind limit, and each sub-map is loaded by a recursive call. With the library limit
            // of 999 and 2,500 keys, three calls run, for 999, 999 and 502 keys.
            LongSparseArray<PostInfo> _tmpInnerMap = new LongSparseArray<PostInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                // A full batch has just been filled. It is loaded, its results are merged, and a
                // fresh batch starts.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPostInfo(_tmpInnerMap);
                    // Copies the loaded posts back into the caller's map. Keys with no post are
                    // copied as null, as they were before.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<PostInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Loads the final partial batch. It is skipped when the key count is an exact multiple
            // of the limit.
            if (_tmpIndex > 0) {
                loadPostInfo(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            // Returns here, so the oversized map is never sent as one statement.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Names the four columns explicitly and builds one placeholder per key.
        _stringBuilder.append("SELECT `post_id`,`post_string`,`create_time`,`update_time` FROM `post_info` WHERE `post_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The keys are bound in the map's index order. `LongSparseArray` keeps keys sorted, so the
        // order of the bound values is deterministic.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A cursor without a `post_id` column ends the load early and leaves every value null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups do not throw. A missing column yields -1, which is handled below by
            // defaults.
            final int _cursorIndexOfPostId_1 = CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfPostString = CursorUtil.getColumnIndex(_cursor, "post_string");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
            while (_cursor.moveToNext()) {
                // Rows with a NULL key cannot be matched to a requested id and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Only requested ids are filled, so the map keeps exactly the keys it came in
                    // with.
                    if (_map.containsKey(_tmpKey)) {
                        final PostInfo _item_1;
                        final long _tmpPostId;
                        // A missing column falls back to 0 for the id and null for the string and
                        // the timestamps.
                        if (_cursorIndexOfPostId_1 == -1) {
                            _tmpPostId = 0;
                        } else {
                            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId_1);
                        }
                        final String _tmpPostString;
                        if (_cursorIndexOfPostString == -1) {
                            _tmpPostString = null;
                        } else {
                            _tmpPostString = _cursor.getString(_cursorIndexOfPostString);
                        }
                        final Long _tmpCreateTime;
                        if (_cursorIndexOfCreateTime == -1 || _cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursorIndexOfUpdateTime == -1 || _cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _item_1 = new PostInfo(_tmpPostId,_tmpPostString,_tmpCreateTime,_tmpUpdateTime);
                        // Replaces the null placeholder for this key. A second row with the same
                        // id would overwrite the first.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed here even when the method returned early because the key column
            // was missing.
            _cursor.close();
        }
    }
}
