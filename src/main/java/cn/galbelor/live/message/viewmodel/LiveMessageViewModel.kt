package cn.galbelor.live.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import chat.ChatDatabase
import com.solvevio.basedatawrapper.chat.data.XSession

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The member's private chat sessions and their unread total, read from the chat database.
 */
class LiveMessageViewModel : ViewModel() {
    private val unread = MutableLiveData<Int>()

    val sessions = MutableLiveData<List<XSession>>()

    /** The unread total of the private chats, read again each time it is asked for. */
    val unreadMessageSum: LiveData<Int>
        get() {
            Observable.fromCallable { ChatDatabase.unreadTotal(XSession.TYPE_CHAT) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ unread.value = it }, { unread.value = 0 })
            return unread
        }

    fun loadSessions() {
        Observable.fromCallable { ChatDatabase.loadSessions(XSession.TYPE_CHAT) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sessions.value = it }, { sessions.value = emptyList() })
    }
}
