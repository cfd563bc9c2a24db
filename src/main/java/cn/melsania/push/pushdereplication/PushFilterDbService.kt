/*
 * Wraps the Room DAO for the push de-duplication table and runs every DAO call behind one
 * ReentrantLock. Rows are keyed by message id and expire three days after insertion; expired rows
 * can be purged, and their post ids can be queried. insertIfAbsent does the id check and the
 * insert while holding the lock. This relies on the lock being reentrant, because both inner
 * methods lock again. DAO exceptions are logged or swallowed and become false or null instead of
 * being thrown.
 */
package cn.melsania.push.pushdereplication

import analytics.log.ErrorLogger
import androidx.room.Transaction
import cn.melsania.push.pushdereplication.db.PushFilterDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pushfilter.PushFilterEntity
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object PushFilterDbService {

    private val dao = PushFilterDataBase.getDao()
    val lock = ReentrantLock()

    fun clearInvalidDataAsync() {
        // Runs on the IO dispatcher in GlobalScope, so the caller returns at once and the work is
        // not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            clearExpiredData()
        }
    }

    fun clearExpiredData() {
        lock.withLock {
            try {
                dao.deleteExpired(System.currentTimeMillis())
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

        }
    }

    fun containsMsgId(pushMsgId: String?): Boolean {
        lock.withLock {
            // A null id counts as unseen, and a query failure is also reported as absent.
            if (pushMsgId == null) return false
            val data = try {
                dao.getByMsgId(pushMsgId)
            } catch (e: Exception) {
                null
            }
            return data != null
        }
    }

    @Transaction
    fun queryExpiredPostIds(): List<Long>? {
        lock.withLock {
            // Returns null, not an empty list, when the query throws.
            return try {
                dao.queryExpiredIds(System.currentTimeMillis())
            } catch (e: Exception) {
                null
            }
        }
    }

    @Transaction
    fun insertIfAbsent(msgId: String?, postId: Long?, pushData: String?): PushFilterEntity? {
        lock.withLock {
            if (containsMsgId(msgId)) {
                return null
            }
            return insertMessage(msgId, postId, pushData)
        }

    }

    fun insertMessage(msgId: String?, postId: Long?, pushData: String?): PushFilterEntity? {
        lock.withLock {
            return try {
                // A null msgId skips the insert and returns null.
                msgId?.let {
                    // Expiry is 3*24*60*60*1000 = 259,200,000 ms after now, which fits in Int
                    // range; a null postId becomes 0 and null pushData becomes an empty string.
                    val entity = PushFilterEntity(
                            msgId = it,
                            postId = postId ?: 0,
                            pushData = pushData ?: "",
                            date = System.currentTimeMillis(),
                            expired = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000
                    )
                    val result = dao.insert(entity)
                    if (result > 0) {
                        null
                    } else {
                        entity
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                null
            }
        }
    }
}
