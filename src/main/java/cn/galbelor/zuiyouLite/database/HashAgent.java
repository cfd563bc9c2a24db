/*
 * Stores string values under string keys in the hash table of the shared ZYDatabase connection.
 * When the key is null or no database is available, each method does nothing, returns false or
 * returns null. update_data treats a null value as a request to delete the key.
 */
package cn.galbelor.zuiyouLite.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

public class HashAgent {

    public static final String TABLE_NAME = "hash";
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (\"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,\"key\" text(64,0),\"value\" blob);";

    public static boolean update_data(String key, String value) {
        SQLiteDatabase sqLiteDatabase = ZYDatabase.getDatabase();
        if (sqLiteDatabase == null || key == null) {
            return false;
        }
        if (value == null) {
            delete_data(key);
            return true;
        }
        // Reading the key first to choose between update and insert keeps repeated calls for one
        // key from adding rows. The method returns true whatever the write affected.
        if (get_data(key) != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            sqLiteDatabase.update(TABLE_NAME, contentValues, "key=?", new String[]{key});
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("value", value);
            sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
        }

        return true;
    }

    public static void delete_data(String key) {
        SQLiteDatabase sqLiteDatabase = ZYDatabase.getDatabase();
        if (key != null && sqLiteDatabase != null) {
            sqLiteDatabase.delete(TABLE_NAME, "key=?", new String[]{key});
        }
    }

    public static String get_data(String key) {
        SQLiteDatabase sqLiteDatabase = ZYDatabase.getDatabase();
        if (key == null || sqLiteDatabase == null) {
            return null;
        }
        String ret = null;
        // Only the first matching row is read; a key with no row yields null.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where key=?", new String[]{key});
        if (cursor.moveToFirst()) {
            ret = cursor.getString(cursor.getColumnIndex("value"));
        }
        cursor.close();

        return ret;
    }
}
