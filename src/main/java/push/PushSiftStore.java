/*
 * Keeps push message ids in a WCDB SQLite database so that repeated pushes can be detected and old
 * rows trimmed. recordPushMessage writes ids, hasPushMessage and shouldFilter read them,
 * getLatestRecommendTime returns the newest type 2 row's creation time, and trimSiftTables caps
 * two tables by deleting their oldest rows. The PushSift and PushMsgs name sets both point at
 * msg_push_sift, so the ids written here are the ones counted by the second trim.
 */
package push;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import android.database.Cursor;
import cn.galbelor.zuiyouLite.database.ZYDatabase;

import com.tencent.wcdb.database.SQLiteDatabase;

public final class PushSiftStore {

    /**
     * Returns true for every type other than 1. For type 1 it returns true only when the id is
     * already stored, so type 1 with a new id returns false.
     */
    public static boolean shouldFilter(int type, String msgId) {
        return 1 != type || hasPushMessage(msgId);
    }

    /**
     * Runs count queries and deletes, so it belongs off the main thread, as its annotation marks.
     */
    @WorkerThread
    public static void trimSiftTables() {
        final SQLiteDatabase database = ZYDatabase.getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SQL_QUERY_SIFT_COUNT, null);
            // Column 1 holds the count, since column 0 of the query is rowid; an empty result
            // counts as 0.
            final int count = cursor.moveToFirst() ? cursor.getInt(1) : 0;
            // At 500 or more rows, msg_sift is cut to its 250 newest by create_time, so it shrinks
            // to half the cap rather than to just under it.
            if (count >= MAX_SIFT_RECORD_COUNT) {
                database.execSQL("delete from msg_sift where rowid not in (select rowid from msg_sift order by create_time desc limit 250);");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        try {
            cursor = database.rawQuery(SQL_QUERY_PUSH_SIFT_COUNT, null);
            final int count = cursor.moveToFirst() ? cursor.getInt(1) : 0;
            // The same rule applies to msg_push_sift: at 1000 or more rows it keeps the 500
            // newest.
            if (count >= MAX_PUSH_SIFT_RECORD_COUNT) {
                database.execSQL("delete from msg_push_sift where rowid not in (select rowid from msg_push_sift order by create_time desc limit 500);");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * String.valueOf turns a null id into the text null, so a null id only matches a row whose id
     * is that text.
     */
    public static boolean hasPushMessage(String msgId) {
        boolean result = false;

        final SQLiteDatabase database = ZYDatabase.getDatabase();
        Cursor cursor = null;
        try {
            // Quotes are doubled so the id cannot break out of the SQL literal
            final String sql = SupportSQLiteQueryBuilder.builder(Tables.PushMsgs.TABLE_NAME)
                    .columns(new String[]{Tables.PushMsgs.MSG_ID, Tables.PushMsgs.CREATE_TIME})
                    .selection(Tables.PushMsgs.MSG_ID + "='" + String.valueOf(msgId).replace("'", "''") + "'", null)
                    .create()
                    .getSql();
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns the create_time of the newest type 2 row, read from column 1, or 0 when no such row
     * exists.
     */
    public static long getLatestRecommendTime() {
        long result = 0L;

        final SQLiteDatabase database = ZYDatabase.getDatabase();
        Cursor cursor = null;
        try {
            final String sql = SupportSQLiteQueryBuilder.builder(Tables.PushMsgs.TABLE_NAME)
                    .columns(new String[]{Tables.PushMsgs.MSG_ID, Tables.PushMsgs.CREATE_TIME})
                    .selection(Tables.PushMsgs.MSG_TYPE + "=2", null)
                    .orderBy(Tables.PushMsgs.CREATE_TIME + " desc")
                    .limit("1")
                    .create()
                    .getSql();
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getLong(1);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Empty or null ids are skipped. An update is tried first; only when no row matched is
     * create_time added and a row inserted. An existing row therefore keeps its first creation
     * time while its type is overwritten.
     */
    public static void recordPushMessage(String msgId, int type) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        final SQLiteDatabase database = ZYDatabase.getDatabase();
        final ContentValues values = new ContentValues();
        values.put(Tables.PushMsgs.MSG_ID, msgId);
        values.put(Tables.PushMsgs.MSG_TYPE, type);
        final int count = database.updateWithOnConflict(Tables.PushMsgs.TABLE_NAME, values, Tables.PushMsgs.MSG_ID + "=?", new String[]{msgId}, 4);
        if (count < 1) {
            values.put(Tables.PushMsgs.CREATE_TIME, System.currentTimeMillis());
            database.insert(Tables.PushMsgs.TABLE_NAME, null, values);
        }
    }

    private static final String SQL_QUERY_PUSH_SIFT_COUNT = "select rowid," + "count(" + Tables.PushSift.MSG_ID + ") from " + Tables.PushSift.TABLE_NAME;
    private static final int MAX_PUSH_SIFT_RECORD_COUNT = 1000;

    @SuppressWarnings("SpellCheckingInspection")
    private static final String SQL_QUERY_SIFT_COUNT = "select rowid," + "count(" + Tables.Sift.MSG_ID + ") from " + Tables.Sift.TABLE_NAME;
    private static final int MAX_SIFT_RECORD_COUNT = 500;

    static final class Tables {
        static final class Sift {
            private static final String TABLE_NAME = "msg_sift";
            private static final String MSG_ID = "msg_id";
        }

        static final class PushSift {
            private static final String TABLE_NAME = "msg_push_sift";
            private static final String MSG_ID = "msg_id";
        }

        static final class PushMsgs {
            private static final String TABLE_NAME = "msg_push_sift";
            private static final String MSG_ID = "msg_id";
            private static final String MSG_TYPE = "msg_type";
            private static final String CREATE_TIME = "create_time";
        }
    }

}
