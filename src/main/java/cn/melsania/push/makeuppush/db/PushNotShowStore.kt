/*
 * Wraps the deferred-push DAO so every read and write runs under one ReentrantLock. currentLock
 * exposes the lock so a caller can hold it across several calls, and because it is reentrant, the
 * same thread can call these methods while holding it. Each method catches exceptions and returns
 * normally.
 */
package cn.melsania.push.makeuppush.db

import analytics.log.ErrorLogger
import app.push.filter.PushFilterEntry
import java.util.concurrent.locks.ReentrantLock

object  PushNotShowStore{
    private val dao = PushNotShowDataBase.getDatabase().getPushNotShowDao()

    private val lock = ReentrantLock()
    fun currentLock() = lock

    //插入需要展示的数据
    fun insert(msgId: String?, pushData: String?): PushFilterEntry? {
        var rtnEntry :PushFilterEntry? = null
        try {
            currentLock().lock()
            if (msgId != null) {
                val currentTimeStamp = System.currentTimeMillis()
                //默认3天
                val expireTs = 259200000L + System.currentTimeMillis()
                val entry = PushFilterEntry(
                    pushMsgId = msgId,
                    pushMsgData = pushData ?: "",
                    createTime = currentTimeStamp,
                    expireTime = expireTs
                )
                val index = dao.insert(entry)
                // Only a non-positive row id returns the entry; a successful insert, a null msgId
                // or an exception returns null.
                if (index <= 0L) {
                    //插入失败,返回当前的数据使用
                    rtnEntry = entry
                }
            }
        } catch (e: Exception) {
            ErrorLogger.reportError()
            //数据库操作失败不存
        } finally {
            currentLock().unlock()
        }
        return rtnEntry
    }

    fun queryLatest(): PushFilterEntry? {
        try {
            currentLock().lock()
            val currentTimeStamp = System.currentTimeMillis()
            // Queries with the current time; any exception is swallowed and gives null.
            val latest = dao.queryLatest(currentTimeStamp) ?: return null
            return latest
        } catch (e: Exception) {
            //do nothing
        } finally {
            currentLock().unlock()
        }
        return null
    }

    fun deleteByMsgId(msgId: String?) {
        try {
            currentLock().lock()
            // A null msgId deletes nothing.
            msgId?.let { dao.deleteByMsgId(it) }
        } catch (e: Exception) {
            ErrorLogger.reportException(e)
        } finally {
            currentLock().unlock()
        }
    }

    fun deleteExpired() {
        try {
            currentLock().lock()
            val expire = System.currentTimeMillis()
            // The current time is the cutoff passed to the DAO.
            dao.deleteExpired(expire)
        } catch (e: Exception) {
            ErrorLogger.reportException(e)
        } finally {
            currentLock().unlock()
        }
    }
}
