/*
 * Relays room-level callbacks to every registered room listener. Unlike the per-stream managers,
 * it stores all listeners under one fixed key. The keyed add, get and remove overrides refuse any
 * other key, and the overloads without a key supply the fixed one. Each callback fetches the set
 * once and calls its listeners in turn. With none registered, it does nothing.
 */
package com.zego.common

import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.entity.ZegoRoomInfo
import com.zego.zegoliveroom.entity.ZegoStreamInfo

import java.util.concurrent.CopyOnWriteArraySet

class ZegoRoomCallbackManager : AbsZegoStreamCallbackManager<IZegoRoomCallback>(), IZegoRoomCallback {
    companion object {
        // Room callbacks are not per stream, so they all live under this single key
        private const val KEY = "zego_room_callback"
    }

    /**
     * Any key other than KEY yields null before the base checks run. Because addCallback also
     * refuses other keys, KEY is the only entry the map can ever hold.
     */
    override fun getCallback(key: String?): CopyOnWriteArraySet<IZegoRoomCallback>? {
        if (KEY != key) {
            return null
        }
        return super.getCallback(key)
    }

    override fun onCustomTokenWillExpired(roomId: String?, remainSeconds: Int) {
        // The roomId is not used for lookup, so every room listener receives the event whichever
        // room it concerns.
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onCustomTokenWillExpired(roomId, remainSeconds)
        }
    }

    override fun onDisconnect(errorCode: Int, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onDisconnect(errorCode, roomId)
        }
    }

    override fun onKickOut(reason: Int, roomId: String?, customReason: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onKickOut(reason, roomId, customReason)
        }
    }

    override fun onNetworkQuality(roomId: String?, txQuality: Int, rxQuality: Int) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onNetworkQuality(roomId, txQuality, rxQuality)
        }
    }

    override fun onReconnect(errorCode: Int, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onReconnect(errorCode, roomId)
        }
    }

    override fun onRecvCustomCommand(userId: String?, userName: String?, content: String?, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onRecvCustomCommand(userId, userName, content, roomId)
        }
    }

    override fun onRoomInfoUpdated(info: ZegoRoomInfo?, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onRoomInfoUpdated(info, roomId)
        }
    }

    override fun onStreamExtraInfoUpdated(changedList: Array<out ZegoStreamInfo>?, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onStreamExtraInfoUpdated(changedList, roomId)
        }
    }

    /**
     * The changedList array is passed on as received, so all listeners share the same array
     * instance.
     */
    override fun onStreamUpdated(updateType: Int, changedList: Array<out ZegoStreamInfo>?, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onStreamUpdated(updateType, changedList, roomId)
        }
    }

    override fun onTempBroken(errorCode: Int, roomId: String?) {
        val callbackSet = getCallback()
        callbackSet?.forEach {
            it.onTempBroken(errorCode, roomId)
        }
    }

    /**
     * Registers under KEY and returns false for a null listener or one already registered.
     */
    fun addCallback(callback: IZegoRoomCallback?): Boolean {
        return addCallback(KEY, callback)
    }

    /**
     * Enforces the single key, so removeCallback("s1", cb) returns false and leaves the set
     * untouched.
     */
    override fun removeCallback(key: String?, callback: IZegoRoomCallback?): Boolean {
        if (KEY != key) {
            return false
        }
        return super.removeCallback(key, callback)
    }

    /**
     * Enforces the single key, so addCallback("s1", cb) returns false and stores nothing.
     */
    override fun addCallback(key: String?, callback: IZegoRoomCallback?): Boolean {
        if (KEY != key) {
            return false
        }
        return super.addCallback(key, callback)
    }

    /**
     * Used by every room callback above to fetch the shared set, or null if no listener is
     * registered.
     */
    fun getCallback(): CopyOnWriteArraySet<IZegoRoomCallback>? {
        return getCallback(KEY)
    }

    /**
     * Once the last listener is removed, the base class drops KEY's set and getCallback returns
     * null.
     */
    fun removeCallback(callback: IZegoRoomCallback?): Boolean {
        return removeCallback(KEY, callback)
    }
}
