package cn.galbelor.live.sticker

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import common.core.live.sticker.model.StickerInfo

/**
 * Keeps the stickers of the room being watched up to date: the room's long connection hands it
 * each sticker message, and whoever shows the stickers listens here.
 */
object LiveStickerManager {

    fun interface Listener {
        fun onStickersChanged(sid: Long, info: StickerInfo)
    }

    private val listeners = LinkedHashSet<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** A sticker message of a watched room: {"id": sid, "data": {"stickers": [...]}}. */
    fun updatePlayRoomStickerTimely(message: JSONObject?) {
        val data = message?.getJSONObject("data") ?: return
        val info = Gson().fromJson(data.toJSONString(), StickerInfo::class.java) ?: return
        val sid = message.getLongValue("id")
        for (listener in listeners.toList()) listener.onStickersChanged(sid, info)
    }
}
