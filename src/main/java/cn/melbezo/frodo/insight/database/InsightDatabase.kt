/*
 * Provides one lazily built Room database, stored in frd-insight.db, whose InsightEntity rows are
 * read and written through InsightDao. getDatabase builds it on first use with double-checked
 * locking on the companion. closeDatabase closes and drops it under the same lock, so the next
 * getDatabase call builds a fresh one.
 */
package cn.melbezo.frodo.insight.database

import android.content.Context
import android.database.CursorWindow
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cn.melbezo.frodo.insight.FrodoInsight
import insightdb.InsightConverters
import insightdb.InsightDao
import insightdb.InsightEntity

@Database(entities = [InsightEntity::class], exportSchema = false, version = 1)
@TypeConverters(value = [InsightConverters::class])
abstract class InsightDatabase : RoomDatabase() {

    abstract fun insightDao(): InsightDao

    companion object {
        /**
         * Volatile so that a read outside the lock sees a fully published instance.
         */
        @Volatile
        private var instance: InsightDatabase? = null

        fun buildDatabase(context: Context): InsightDatabase {
            try {
                // Raises the process-wide CursorWindow size through reflection to 10 * 1024 * 1024
                // = 10,485,760 bytes. If the field is absent or cannot be set, the error is
                // printed and building continues with the existing size.
                val cursorWindowClass = CursorWindow::class.java
                val sCursorWindowSize = cursorWindowClass.getDeclaredField("sCursorWindowSize")
                sCursorWindowSize.isAccessible = true
                sCursorWindowSize.set(null, 10* 1024 * 1024)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
            return Room.databaseBuilder(context, InsightDatabase::class.java, "frd-insight.db")
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .allowMainThreadQueries()
                .build()
        }


        fun getDatabase(): InsightDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(FrodoInsight.getApplication()).also { instance = it }
            }
        }

        fun closeDatabase() {
            synchronized(this) {
                if (instance?.isOpen == true) {
                    instance?.close()
                }
                instance = null
            }
        }
    }


}
