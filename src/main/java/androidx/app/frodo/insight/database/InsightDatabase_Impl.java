/*
 * Tells Room how to create, open, check and clear the database that holds the CrashTask table, and
 * hands out one shared InsightDao. createOpenHelper passes a schema version 1 delegate to the
 * configured SQLite helper factory. On open, Room compares the stored identity hash and runs
 * onValidateSchema to check the live table against the expected columns. Callbacks registered with
 * Room are told about create, open and destructive migration.
 */
package androidx.app.frodo.insight.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of InsightDatabase: the CrashTask table at schema version 1.
 */
public final class InsightDatabase_Impl extends InsightDatabase {
    /**
     * Created on the first insightDao call; volatile so other threads see the fully built object.
     */
    private volatile InsightDao _insightDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. When the file holds another version, Room migrates, or rebuilds
        // through dropAllTables where that is allowed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must agree with onValidateSchema and with
                // the binds in InsightDao_Impl. Only detail, task_id and log_path accept NULL, and
                // reported defaults to 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CrashTask` (`key` TEXT NOT NULL, `is_crash` INTEGER NOT NULL, `device` TEXT NOT NULL, `detail` TEXT, `crash_type` TEXT NOT NULL, `crash_desc` TEXT NOT NULL, `crash_code` TEXT NOT NULL, `task_id` TEXT, `log_path` TEXT, `ct` INTEGER NOT NULL, `report_count` INTEGER NOT NULL, `reported` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`key`))");
                // Room's bookkeeping table and its single row hold the identity hash that is
                // compared on later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38dcf26c0fd864b52d38afe0ef0b3f8c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table and all its rows, then tells each callback about the destructive
                // migration.
                _db.execSQL("DROP TABLE IF EXISTS `CrashTask`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored and the invalidation tracker set up before the
                // callbacks run, so the callbacks can already use both.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of CrashTask: twelve columns, with key as primary key at position
                // 1 and reported with default "0". There are no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
                _columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("is_crash", new TableInfo.Column("is_crash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("crash_type", new TableInfo.Column("crash_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("crash_desc", new TableInfo.Column("crash_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("crash_code", new TableInfo.Column("crash_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("log_path", new TableInfo.Column("log_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("ct", new TableInfo.Column("ct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("report_count", new TableInfo.Column("report_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo("CrashTask", _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(_db, "CrashTask");
                // Any difference in columns, types, nullability, primary key or defaults fails the
                // open with a message that shows the expected and found tables.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "CrashTask(androidx.app.frodo.insight.database.InsightCrashTask).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "38dcf26c0fd864b52d38afe0ef0b3f8c", "2f9e0820de4a83e28c7a166887d50702");
        // The helper gets the configured database name, and the callback above handles create,
        // open and migration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only CrashTask is tracked for changes; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CrashTask");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before touching the file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes the rows inside a transaction; the table itself stays.
            _db.execSQL("DELETE FROM `CrashTask`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves changes into the main file.
            // VACUUM then shrinks the file, but only when no transaction is still open on this
            // connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InsightDao insightDao() {
        // Double-checked creation: once the DAO exists, the fast path skips the lock, and the
        // recheck under the lock keeps two threads from making two DAOs.
        if (_insightDao != null) {
            return _insightDao;
        } else {
            synchronized (this) {
                if (_insightDao == null) {
                    _insightDao = new InsightDao_Impl(this);
                }
                return _insightDao;
            }
        }
    }
}
