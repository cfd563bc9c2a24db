/*
 * Room database with one table of PushFilterEntry rows, stored in push_not_show_db and reached
 * through a companion that builds the instance on first call and reuses it afterwards.
 */
package cn.melsania.push.makeuppush.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.galbelor.base.BaseApplication
import app.push.filter.PushFilterDao
import app.push.filter.PushFilterEntry

@Database(entities = [ PushFilterEntry::class], version = 1)
abstract class PushNotShowDataBase :RoomDatabase(){
    companion object {
        private var db: PushNotShowDataBase? = null
        fun getDatabase(): PushNotShowDataBase {
            if (db == null) {
                db = Room.databaseBuilder(
                    BaseApplication.getAppContext(),
                    PushNotShowDataBase::class.java, "push_not_show_db"
                ).build()
            }
            return db!!
        }
    }
    /**
     * Room supplies the implementation of this DAO for the built instance.
     */
    abstract  fun getPushNotShowDao():PushFilterDao
}
