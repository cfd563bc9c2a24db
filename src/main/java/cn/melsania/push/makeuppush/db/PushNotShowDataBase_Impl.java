/*
 * Implements the push filter database on Room with a single table, push_data_not_show_filter, at
 * schema version 1. createOpenHelper supplies the callbacks that run when the file is created,
 * opened, migrated or checked, and wraps them in an open helper from the configured factory.
 * clearAllTables empties the table and compacts the file, createInvalidationTracker watches the
 * same table for change notifications, and getPushNotShowDao lazily builds one shared DAO bound to
 * this database.
 */
package cn.melsania.push.makeuppush.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.push.filter.PushFilterDao;
import app.push.filter.PushFilterDaoImpl;

public final class PushNotShowDataBase_Impl extends PushNotShowDataBase {
    /**
     * volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads that read it without the lock.
     */
    private volatile PushFilterDao _pushNotShowDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version, compared with the version stored in the database file when
        // it is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // push_msg_id is the primary key, so there is one row per message id; every column
                // is NOT NULL, and the validation below expects exactly these four.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push_data_not_show_filter` (`push_msg_id` TEXT NOT NULL, `push_msg_data` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, PRIMARY KEY(`push_msg_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in Room's master table; on later opens Room compares
                // the stored value with the one passed to RoomOpenHelper to detect a schema
                // change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3296c30d2cba7f62415d976ed08628d7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used on destructive migration: the table is dropped, then each registered
                // callback is told.
                _db.execSQL("DROP TABLE IF EXISTS `push_data_not_show_filter`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and invalidation tracking is set up before user callbacks
                // run, so onOpen callbacks can already query and observe.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema is built here and compared with what SQLite reports; the
                // fourth Column argument is the primary-key position, 1 for push_msg_id and 0 for
                // the rest.
                final HashMap<String, TableInfo.Column> _columnsPushNotShowData = new HashMap<String, TableInfo.Column>(4);
                _columnsPushNotShowData.put("push_msg_id", new TableInfo.Column("push_msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNotShowData.put("push_msg_data", new TableInfo.Column("push_msg_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNotShowData.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNotShowData.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotShowData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushNotShowData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushNotShowData = new TableInfo("push_data_not_show_filter", _columnsPushNotShowData, _foreignKeysPushNotShowData, _indicesPushNotShowData);
                final TableInfo _existingPushNotShowData = TableInfo.read(_db, "push_data_not_show_filter");
                // Any difference in columns, types, nullability or keys fails validation, with
                // both schemas in the message, and Room then refuses to open the database.
                if (!_infoPushNotShowData.equals(_existingPushNotShowData)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_data_not_show_filter(cn.melsania.push.makeuppush.db.PushNotShowData).\n"
                            + " Expected:\n" + _infoPushNotShowData + "\n"
                            + " Found:\n" + _existingPushNotShowData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3296c30d2cba7f62415d976ed08628d7", "0eeb89378ee62400969f2e411d1df57d");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks only push_data_not_show_filter, with no views or shadow tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_data_not_show_filter");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; the finally block always ends it, then runs a full
            // WAL checkpoint so the deletion reaches the main file.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `push_data_not_show_filter`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it runs only when the connection is
            // not in one; it reclaims the pages the delete freed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PushFilterDao getPushNotShowDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside synchronized ensures only one DAO is created when threads race.
        if (_pushNotShowDao != null) {
            return _pushNotShowDao;
        } else {
            synchronized(this) {
                if(_pushNotShowDao == null) {
                    _pushNotShowDao = new PushFilterDaoImpl(this);
                }
                return _pushNotShowDao;
            }
        }
    }
}
