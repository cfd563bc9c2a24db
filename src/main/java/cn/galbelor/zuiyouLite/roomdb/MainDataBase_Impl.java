/*
 * Room database implementation for two tables, post_info and download. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates the version-1 schema, and it forwards
 * create, open and destructive-migration events to the registered callbacks. The helper itself
 * comes from the factory in the configuration. clearAllTables deletes every row in one
 * transaction, then checkpoints the write-ahead log and vacuums. Each DAO accessor lazily creates
 * one implementation per database instance.
 */
package cn.galbelor.zuiyouLite.roomdb;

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

import app.db.PostInfoDao;
import app.db.PostInfoDaoImpl;

import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;

public final class MainDataBase_Impl extends MainDataBase {

    /**
     * Volatile so the unlocked fast path in postInfoDao sees a fully built DAO once it has been
     * published.
     */
    private volatile PostInfoDao _postInfoDao;

    private volatile DownloadDao _downloadInfoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1. RoomOpenHelper compares the first hash string with the one stored in
        // room_master_table when the database opens, so that string must match the value written
        // in createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `post_info` (`post_id` INTEGER NOT NULL, `post_string` TEXT, `create_time` INTEGER, `update_time` INTEGER, PRIMARY KEY(`post_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `download` (`task_id` INTEGER NOT NULL, `ref_post_id` INTEGER NOT NULL, `url` TEXT, `back_url` TEXT, `path` TEXT, `media_id` INTEGER, `status` INTEGER, `sofar_size` INTEGER, `total_size` INTEGER, `privilege` INTEGER, `create_time` INTEGER, `update_time` INTEGER, PRIMARY KEY(`task_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash that the open helper checks against the
                // hash passed to it.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82cf920a2496ae8ffa2185784cffe973')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After both tables are dropped, each callback is told about the destructive
                // migration on the same database.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `post_info`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `download`");
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    int size = MainDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MainDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    int size = MainDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MainDataBase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference and invalidation tracker are set up before the callbacks
                // run, so code in onOpen callbacks can already use them.
                MainDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                MainDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (MainDataBase_Impl.this.mCallbacks != null) {
                    int size = MainDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MainDataBase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected column set and compares it with what TableInfo.read finds in
                // the file. In each Column, the third argument is not-null and the fourth is the
                // primary-key position; for example, post_id is not null and is key column 1.
                HashMap hashMap = new HashMap(4);
                hashMap.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 1, null, 1));
                hashMap.put("post_string", new TableInfo.Column("post_string", "TEXT", false, 0, null, 1));
                hashMap.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
                hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, 1));
                Set<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                Set<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("post_info", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "post_info");
                // The first mismatching table returns at once with both descriptions in the
                // message, so download is not checked in that case.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "post_info(cn.galbelor.zuiyouLite.roomdb.post.DbPostInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(12);
                hashMap2.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("ref_post_id", new TableInfo.Column("ref_post_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap2.put("back_url", new TableInfo.Column("back_url", "TEXT", false, 0, null, 1));
                hashMap2.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                hashMap2.put("media_id", new TableInfo.Column("media_id", "INTEGER", false, 0, null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                hashMap2.put("sofar_size", new TableInfo.Column("sofar_size", "INTEGER", false, 0, null, 1));
                hashMap2.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, 1));
                hashMap2.put("privilege", new TableInfo.Column("privilege", "INTEGER", false, 0, null, 1));
                hashMap2.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
                hashMap2.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, 1));
                Set<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                Set<TableInfo.Index> hashSet4 = new HashSet<>(0);
                TableInfo tableInfo2 = new TableInfo("download", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "download");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "download(cn.galbelor.zuiyouLite.roomdb.download.DbDownloadInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Reached only when both tables match their expected shape exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "82cf920a2496ae8ffa2185784cffe973", "590fe1fc724aa7accac6f5124b2ad273");
        // The factory builds the helper with the configured context and name, and roomOpenHelper
        // as the callback that drives create, open and migration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // No shadow tables or views are mapped; the tracker watches only post_info and download.
        return new InvalidationTracker(this, hashMap, hashMap2, "post_info", "download");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `post_info`");
            writableDatabase.execSQL("DELETE FROM `download`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if a delete fails. VACUUM runs only when
            // no outer transaction is still open, because SQLite rejects VACUUM inside a
            // transaction.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked creation: the first read avoids locking once the DAO exists, and the check
     * inside the lock stops two threads each building one.
     */
    @Override
    public PostInfoDao postInfoDao() {
        if (this._postInfoDao != null) {
            return this._postInfoDao;
        }
        synchronized (this) {
            if (this._postInfoDao == null) {
                this._postInfoDao = new PostInfoDaoImpl(this);
            }
        }
        return this._postInfoDao;
    }

    @Override
    public DownloadDao downloadInfoDao() {
        if (this._downloadInfoDao != null) {
            return this._downloadInfoDao;
        }
        synchronized (this) {
            if (this._downloadInfoDao == null) {
                this._downloadInfoDao = new DownloadDaoImpl(this);
            }
        }
        return this._downloadInfoDao;
    }
}
