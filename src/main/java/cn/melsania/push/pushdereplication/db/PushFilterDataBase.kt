/*
 * Builds the Room database file "push_pull_filter_db" lazily, keeps one instance in the companion,
 * and returns its PushFilterDao.
 */
package cn.melsania.push.pushdereplication.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.galbelor.base.BaseApplication
import pushfilter.PushFilterDao
import pushfilter.PushFilterEntity

/**
 * the database stores the push data that have been received and shown
 * */
@Database(entities = [
    PushFilterEntity::class
],
        version = 1)
abstract class PushFilterDataBase : RoomDatabase() {

    abstract fun getPushFilterDao(): PushFilterDao

    companion object {

        /**
         * Cached after the first getDatabase call, so later calls reuse the same instance.
         */
        private var db: PushFilterDataBase? = null

        fun getDatabase(): PushFilterDataBase {
            if (db == null) {
                db = Room.databaseBuilder(BaseApplication.getAppContext(), PushFilterDataBase::class.java, "push_pull_filter_db")
                        .build()
            }
            return db!!
        }

        fun getDao(): PushFilterDao {
            return getDatabase().getPushFilterDao()
        }
    }

}
