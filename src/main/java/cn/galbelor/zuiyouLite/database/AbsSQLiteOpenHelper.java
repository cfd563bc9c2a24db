/*
 * Base class for WCDB open helpers. On the first request for a database, it redirects SQLite's
 * temporary storage to a path under the app's files directory named after the database.
 * getWritableDatabase and getReadableDatabase each open through the parent, run
 * createTempStoreDir, and set mainTmpDirSet in a finally block. A setup that throws is therefore
 * logged and not tried again. tableExist is a standalone static check against sqlite_master.
 */
package cn.galbelor.zuiyouLite.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.storage.StorageDirs;

import analytics.log.XlogLogger;

import cn.galbelor.base.BaseApplication;

import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import android.database.Cursor;
import com.tencent.wcdb.DatabaseErrorHandler;

import java.io.File;

public abstract class AbsSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "AbsSQLiteOpenHelper";
    /**
     * Shared by both getters: whichever runs first does the temp-directory setup. The flag is set
     * whether or not that setup succeeded.
     */
    private boolean mainTmpDirSet = false;

    private void createTempStoreDir(SQLiteDatabase sqLiteDatabase) {
        File baseDir;
        File dbFile;
        File dbTempDirASParent;

        baseDir = BaseApplication.getAppContext().getFilesDir();

        File temp = new File(baseDir, "temp");
        dbTempDirASParent = new File(temp, "database");
        dbFile = new File(dbTempDirASParent, getDatabaseName());

        StorageDirs.getInstance().ensureDirectory(dbFile);

        if (dbFile.canWrite()) {
            String sql = "PRAGMA temp_store_directory = '" + dbFile.getAbsolutePath() + "'";
            XlogLogger.logDebug(TAG, sql);
            sqLiteDatabase.execSQL(sql);
        } else {
            XlogLogger.logError(TAG, "Database temp can't write");
        }
    }

    /**
     * A null or empty name returns false without querying. Otherwise it returns true when
     * sqlite_master holds a row of type table with that exact name.
     */
    public static boolean tableExist(SQLiteDatabase sqLiteDatabase, String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return false;
        }
        // the table name is bound as an argument instead of being spliced into the SQL
        String selectionArgs = "type='table' and name=?";
        // The builder only produces the SQL text, so selection gets null bind args and the table
        // name is bound through rawQuery's argument array instead.
        Cursor cursor = sqLiteDatabase.rawQuery(
                SupportSQLiteQueryBuilder
                        .builder("sqlite_master")
                        .columns(new String[]{"type", "name"})
                        .selection(selectionArgs, null)
                        .limit("1").create().getSql(), new String[]{tableName}
        );
        if (cursor != null) {
            // The finally block closes the cursor even if getCount throws.
            try {
                return cursor.getCount() > 0;
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /* ---------------------- 构造函数 --------------------------- */
    public AbsSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    public AbsSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, cursorFactory, version, errorHandler);
    }

    /**
     * The key variants hand the key, and in the last constructor a cipher spec, to WCDB to open an
     * encrypted database file.
     */
    public AbsSQLiteOpenHelper(Context context, String name, byte[] encryptionKey, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, encryptionKey, factory, version, errorHandler);
    }

    public AbsSQLiteOpenHelper(Context context, String name, byte[] encryptionKey, SQLiteCipherSpec cipherSpec, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, encryptionKey, cipherSpec, factory, version, errorHandler);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (!mainTmpDirSet) {
            try {
                SQLiteDatabase writableDatabase = super.getWritableDatabase();
                createTempStoreDir(writableDatabase);
                return writableDatabase;
            } catch (Throwable throwable) {
                XlogLogger.logError(TAG, throwable);
                return super.getWritableDatabase();
            } finally {
                mainTmpDirSet = true;
            }
        }
        return super.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (!mainTmpDirSet) {
            try {
                SQLiteDatabase readableDatabase = super.getReadableDatabase();
                createTempStoreDir(readableDatabase);
                return readableDatabase;
            } catch (Throwable throwable) {
                XlogLogger.logError(TAG, throwable);
                return super.getReadableDatabase();
            } finally {
                mainTmpDirSet = true;
            }
        }
        return super.getReadableDatabase();
    }
}
