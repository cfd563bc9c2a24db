/*
 * Forwards each list from the sync chain to a ChatFetchCallback, and prints each error before
 * forwarding it; completion is dropped.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import com.solvevio.basedatawrapper.chat.data.Chat
import rx.Observer

/**
 * 聊天记录拉取观察者
 */

class ChatFetchObserver(private val listener: ChatFetchCallback) : Observer<List<Chat?>?> {
    override fun onNext(result: List<Chat?>?) {
        listener.onChatsFetched(result)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        listener.onError(e)
    }

    override fun onCompleted() {
        // 空实现
    }
}
