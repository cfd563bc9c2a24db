/*
 * Keeps one process-wide writable database, opened lazily through ZYDBHelper with double-checked
 * locking over a volatile field. close shuts it and clears the field, so the next getDatabase
 * opens a fresh helper and connection. init only forces the first open.
 */
package cn.galbelor.zuiyouLite.database;

import cn.galbelor.base.BaseApplication;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteTrace;

import java.util.List;

public class ZYDatabase {
    private static volatile SQLiteDatabase INSTANCE;

    private static SQLiteTrace mSQLiteTrace = new SQLiteTrace() {
        @Override
        public void onSQLExecuted(SQLiteDatabase sqLiteDatabase, String sql, int type, long time) {

        }

        @Override
        public void onDatabaseCorrupted(SQLiteDatabase sqLiteDatabase) {

        }

        @Override
        public void onConnectionPoolBusy(SQLiteDatabase sqLiteDatabase, String sql, long waitTime, boolean isPrimary, List<SQLiteTrace.TraceInfo<String>> requests, List<SQLiteTrace.TraceInfo<StackTraceElement[]>> messages) {

        }

        @Override
        public void onConnectionObtained(SQLiteDatabase sqLiteDatabase, String sql, long waitTime, boolean isPrimary) {

        }
    };

    public synchronized static void init(String tmp) {
        getDatabase();
    }

    /**
     * References obtained before close still point at the closed database.
     */
    public synchronized static void close() {
        if (INSTANCE != null) {
            INSTANCE.close();
            INSTANCE = null;
        }
    }

    public static SQLiteDatabase getDatabase() {
        // Reading the field into a local once lets the fast path skip locking. The second read
        // inside the lock stops two threads from both opening a helper.
        SQLiteDatabase db = INSTANCE;
        if (db == null) {
            synchronized (ZYDatabase.class) {
                db = INSTANCE;
                if (db == null) {
                    db = INSTANCE = new ZYDBHelper(BaseApplication.getAppContext()).getWritableDatabase();
                }
            }
        }
        return db;
    }
}
