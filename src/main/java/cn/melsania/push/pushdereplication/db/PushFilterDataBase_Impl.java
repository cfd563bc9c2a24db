/*
 * Room database implementation holding one table, push_deduplication_show_filter, whose five
 * non-null columns are keyed by the text column push_msg_id. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 1 that creates, drops, validates and opens the table,
 * stores an identity hash in room_master_table, and forwards lifecycle events to the registered
 * callbacks. createInvalidationTracker watches that one table, clearAllTables empties it off the
 * main thread, and getPushFilterDao lazily creates one DAO bound to this database.
 */
package cn.melsania.push.pushdereplication.db;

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

import pushfilter.PushFilterDao;
import pushfilter.PushFilterDaoImpl;

public final class PushFilterDataBase_Impl extends PushFilterDataBase {
  private volatile PushFilterDao _pushFilterDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version; the first hash passed at the end equals the one createAllTables
    // writes into room_master_table, which RoomOpenHelper compares against the stored row when
    // opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // IF NOT EXISTS keeps these statements harmless on an existing file, and INSERT OR REPLACE
      // on the fixed id 42 keeps a single hash row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_deduplication_show_filter` (`push_msg_id` TEXT NOT NULL, `push_post_id` INTEGER NOT NULL, `push_msg_data` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, PRIMARY KEY(`push_msg_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0228e093bb74fefe6d155aeccf7227cc')");
      }

      // The table is dropped before callbacks are told, so onDestructiveMigration sees the
      // database already without its data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `push_deduplication_show_filter`");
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

      // mDatabase and the invalidation tracker are set before user callbacks run, so a callback's
      // onOpen already sees a usable database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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

      // Builds the expected shape of the table and compares it with what TableInfo.read finds in
      // the file: push_msg_id is primary-key position 1, the others 0, all not null, with no
      // defaults, foreign keys or indices. Any difference, for example create_time stored as
      // nullable, fails validation with a message listing both shapes.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPushDeduplicationShowFilter = new HashMap<String, TableInfo.Column>(5);
        _columnsPushDeduplicationShowFilter.put("push_msg_id", new TableInfo.Column("push_msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDeduplicationShowFilter.put("push_post_id", new TableInfo.Column("push_post_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDeduplicationShowFilter.put("push_msg_data", new TableInfo.Column("push_msg_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDeduplicationShowFilter.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushDeduplicationShowFilter.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushDeduplicationShowFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushDeduplicationShowFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushDeduplicationShowFilter = new TableInfo("push_deduplication_show_filter", _columnsPushDeduplicationShowFilter, _foreignKeysPushDeduplicationShowFilter, _indicesPushDeduplicationShowFilter);
        final TableInfo _existingPushDeduplicationShowFilter = TableInfo.read(_db, "push_deduplication_show_filter");
        if (! _infoPushDeduplicationShowFilter.equals(_existingPushDeduplicationShowFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "push_deduplication_show_filter(cn.melsania.push.pushdereplication.db.PushFilter).\n"
                  + " Expected:\n" + _infoPushDeduplicationShowFilter + "\n"
                  + " Found:\n" + _existingPushDeduplicationShowFilter);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0228e093bb74fefe6d155aeccf7227cc", "c9091182ca49d4d780d3ae099a8760f6");
    // The helper takes the configured database name and the callback above, and the factory from
    // the configuration decides which SQLite implementation backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty since the database declares no FTS shadow tables and no views, so only
    // the one table name is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_deduplication_show_filter");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `push_deduplication_show_filter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally even if the delete failed; VACUUM is skipped
      // while an outer transaction is still open because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PushFilterDao getPushFilterDao() {
    // Double-checked locking: the volatile field lets the unsynchronized read see a fully built
    // DAO, and the second check inside the lock keeps two racing threads from creating two DAOs.
    if (_pushFilterDao != null) {
      return _pushFilterDao;
    } else {
      synchronized(this) {
        if(_pushFilterDao == null) {
          _pushFilterDao = new PushFilterDaoImpl(this);
        }
        return _pushFilterDao;
      }
    }
  }
}
