/*
 * Room database that stores PostInfo and DbDownloadInfo tables in the file main_db. A lazily built
 * process-wide instance is cached in the companion, and its helper methods return the two DAOs.
 */
package cn.galbelor.zuiyouLite.roomdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.PostInfo
import app.db.PostInfoDao
import app.download.db.DbDownloadInfo
import app.download.db.DownloadDao

@Database(entities = [PostInfo::class, DbDownloadInfo::class], version = 1)
abstract class MainDataBase : RoomDatabase() {

    abstract fun postInfoDao(): PostInfoDao
    abstract fun downloadInfoDao(): DownloadDao

    companion object {
        private var db: MainDataBase? = null

        /**
         * Builds the database on the first call with that call's context and returns the cached
         * instance afterwards, so contexts passed later are not used.
         */
        fun getDatabase(context: Context): MainDataBase {
            if (db == null) {
                db = Room.databaseBuilder(context, MainDataBase::class.java, "main_db").build()
            }
            return db!!
        }

        fun getDownloadInfoDao(context: Context) = getDatabase(context).downloadInfoDao()

        fun getPostInfoDao(context: Context) = getDatabase(context).postInfoDao()
    }
}
