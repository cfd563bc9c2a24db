package cn.galbelor.zuiyouLite.database;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * The app's main database, "zuiyou.db": the push sift tables that record the pushes seen, so that
 * repeats are dropped and the newest recommendation time is known.
 */
public class ZYDBHelper extends AbsSQLiteOpenHelper {
    private static final int VERSION = 1;

    public ZYDBHelper(Context context) {
        super(context, "zuiyou.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS msg_sift (msg_id TEXT NOT NULL, create_time INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS msg_push_sift (msg_id TEXT NOT NULL, msg_type INTEGER NOT NULL DEFAULT 0, create_time INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
