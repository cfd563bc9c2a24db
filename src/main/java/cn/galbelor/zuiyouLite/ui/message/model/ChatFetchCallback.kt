/*
 * Receives the messages read back after a server sync, or its error.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import com.solvevio.basedatawrapper.chat.data.Chat

/**
 * 聊天记录拉取回调接口
 */
interface ChatFetchCallback {
    fun onChatsFetched(result: List<Chat?>?)
    fun onError(throwable: Throwable)
}
