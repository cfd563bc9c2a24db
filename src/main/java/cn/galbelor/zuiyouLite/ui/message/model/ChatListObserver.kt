/*
 * Passes each loaded list and any error straight to a ChatListCallback; completion is not
 * forwarded.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import com.solvevio.basedatawrapper.chat.data.Chat
import rx.Observer

/**
 * 聊天列表加载观察者
 */
class ChatListObserver(private val listener: ChatListCallback) : Observer<List<Chat>?> {

    override fun onNext(list: List<Chat>?) {
        listener.onChatsLoaded(list)
    }

    override fun onError(t: Throwable?) {
        listener.onError(t)
    }

    override fun onCompleted() {
        // 空实现
    }
}
