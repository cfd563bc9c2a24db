/*
 * Receives the messages loaded from the local store, or the load error.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import com.solvevio.basedatawrapper.chat.data.Chat

/**
 * 聊天列表加载回调接口
 */
interface ChatListCallback {
    fun onChatsLoaded(list: List<Chat>?)
    fun onError(throwable: Throwable?)
}
