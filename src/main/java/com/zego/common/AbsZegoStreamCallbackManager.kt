/*
 * Keeps a set of listeners of type T for each string key, so subclasses can fan each SDK event out
 * to the listeners registered for that key. Add and remove lock the map, so creating a set for a
 * new key and deleting a just-emptied set cannot interleave. Lookups through getCallback take no
 * lock. A null, empty or "0" key is rejected by all three methods, and a key's set is dropped once
 * its last listener is removed.
 */
package com.zego.common

import cn.galbelor.live.utils.LogUtils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

abstract class AbsZegoStreamCallbackManager<T> {
    private val callbackMap = ConcurrentHashMap<String, CopyOnWriteArraySet<T>?>()

    open fun addCallback(key: String?, callback: T?): Boolean {
        if (key.isNullOrEmpty() || "0" == key || callback == null) {
            return false
        }
        LogUtils.log("AbsZegoStreamCallbackManager", "addCallback $key")
        synchronized(callbackMap) {
            val callbackSet: CopyOnWriteArraySet<T>?
            if (callbackMap.containsKey(key)) {
                callbackSet = callbackMap[key]
            } else {
                callbackSet = CopyOnWriteArraySet()
                callbackMap[key] = callbackSet
            }
            // The set ignores duplicates, so adding the same listener twice returns false the
            // second time and it is still called only once per event.
            return callbackSet!!.add(callback)
        }
    }

    fun clear() {
        // This runs outside the lock, so a concurrent add may create a fresh set just after the
        // clear.
        callbackMap.clear()
    }

    open fun getCallback(key: String?): CopyOnWriteArraySet<T>? {
        LogUtils.log("AbsZegoStreamCallbackManager", "getCallback $key")
        if (key.isNullOrEmpty() || "0" == key) {
            return null
        }
        return callbackMap[key]
    }

    open fun removeCallback(key: String?, callback: T?): Boolean {
        if (key.isNullOrEmpty() || "0" == key || callback == null) {
            return false
        }
        LogUtils.log("AbsZegoStreamCallbackManager", "removeCallback $key")
        synchronized(callbackMap) {
            val callbackSet = callbackMap[key]
            if (callbackSet?.remove(callback) == true) {
                // Dropping the emptied set means getCallback returns null, not an empty set, for a
                // key that has no listeners left.
                if (callbackSet.isEmpty()) {
                    callbackMap.remove(key)
                }
                return true
            }
            return false
        }
    }
}
