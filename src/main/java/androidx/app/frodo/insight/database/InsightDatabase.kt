/*
 * Room database holding only the CrashTask table, kept as a lazily built singleton. getInstance
 * creates it on first use from FrodoInsight.context. doAndClose runs one action on it and then
 * closes and clears it, so the next getInstance builds a new instance. destroyInstance can also be
 * called directly to release it.
 */
package androidx.app.frodo.insight.database

import android.content.Context
import android.database.CursorWindow
import androidx.app.frodo.insight.FrodoInsight
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import java.lang.reflect.Field

@Database(entities = [InsightCrashTask::class], version = 1, exportSchema = false)
@TypeConverters(InsightConverters::class)
abstract class InsightDatabase : RoomDatabase() {

    companion object {

        @Volatile
        private var instance: InsightDatabase? = null

        private fun buildDatabase(context: Context): InsightDatabase {
            try {
                // Sets the static CursorWindow size field through reflection to 10 * 1024 * 1024 =
                // 10,485,760 bytes before the build; any failure is printed and the build still
                // goes ahead.
                val field: Field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
                field.isAccessible = true
                field[null] = 10 * 1024 * 1024
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Uses TRUNCATE journal mode and allows queries on the main thread.
            return Room
                .databaseBuilder(context, InsightDatabase::class.java, "frd-insight.db")
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance(): InsightDatabase {
            // Double-checked locking on the @Volatile field keeps a single instance when threads
            // race on first use.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(FrodoInsight.context).also {
                    instance = it
                }
            }
        }

        /**
         * destroyInstance runs only after action returns normally; if action throws, the instance
         * stays open.
         */
        suspend inline fun doAndClose(action: suspend (InsightDatabase) -> Unit) {
            val db = getInstance()
            action(db)
            destroyInstance()
        }

        /**
         * Closes the instance only if it is open, but always clears the reference.
         */
        fun destroyInstance() {
            synchronized(this) {
                if (instance?.isOpen == true) {
                    instance?.close()
                }
                instance = null
            }
        }
    }

    abstract fun insightDao(): InsightDao
}
