/*
 * Spreads chat session events to two groups of listeners. Each on* method first posts a task to
 * the main looper that tells every ChatEventChangeListener. It then starts a GlobalScope coroutine
 * on Dispatchers.IO that passes the matching event to each ChatSessionListener. The two groups
 * therefore run on different threads, and nothing orders one group against the other. Callers fill
 * the ChatSessionListener list directly through the live list returned by getListeners.
 * createChatFragment lets another screen embed the chat with a session.
 */
package com.solvevio.basedatawrapper.chat.manager

import analytics.log.ErrorLogger
import app.json.JsonHelper
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import cn.galbelor.zuiyouLite.ui.message.ChatDetailFragment
import com.solvevio.basedatawrapper.chat.data.XSession
import shared.common.chat.api.listener.ChatEventChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ChatInterfaceManager {

    private var _listener: ChatInterfaceListener? = null

    fun setListener(listener: ChatInterfaceListener?) {
        _listener = listener
    }

    /**
     * Has no add or remove methods of its own, so callers change it through getListeners, and the
     * IO coroutines iterate it directly.
     */
    private val _listeners = mutableListOf<ChatSessionListener>()
    fun getListeners(): MutableList<ChatSessionListener> = _listeners

    /** The manager itself, as the live module names it. */
    val instance: ChatInterfaceManager
        get() = this

    private val _chatEventChangeListeners = mutableListOf<ChatEventChangeListener>()
    /**
     * Lazy, so the main-looper Handler is created only when the first event is sent.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The live list of the chat-event listeners (told on the main thread). */
    fun chatEventChangeListeners(): MutableList<ChatEventChangeListener> = _chatEventChangeListeners

    fun addChatEventChangeListener(listener: ChatEventChangeListener?) {
        // Null and repeat registrations are ignored, so a listener added twice is still told only
        // once.
        if (listener != null && !_chatEventChangeListeners.contains(listener)) {
            _chatEventChangeListeners.add(listener)
        }
    }

    fun removeChatEventChangeListener(listener: ChatEventChangeListener?) {
        // Removing null or a listener that is not in the list changes nothing.
        _chatEventChangeListeners.remove(listener)
    }

    /** Forgets every chat-event listener. */
    fun release() {
        // Clears only the chat-event group, while the ChatSessionListeners and the stored
        // ChatInterfaceListener stay.
        _chatEventChangeListeners.clear()
    }

    /**
     * The app's chat with the session, as a fragment another screen (a live room) can hold; none
     * without a session (the chat screen closes its activity when it has none).
     */
    fun createChatFragment(session: XSession?, from: String?): Fragment? {
        // A null session returns null without building a fragment.
        session ?: return null
        return ChatDetailFragment.getInstance(session, from)
    }

    private fun tellChatEventListeners(event: (ChatEventChangeListener) -> Unit) {
        mainHandler.post {
            // Each task iterates a copy, so a listener may add or remove listeners during its
            // callback, and a later change to the list does not affect an event already posted.
            _chatEventChangeListeners.toList().forEach(event)
        }
    }

    fun onRefreshCrumb() {
        // On the main thread, a crumb refresh is reported as a change to the session list.
        tellChatEventListeners { it.onSessionListChanged() }
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onRefreshCrumb()
                }
            }
        }
    }

    fun onSessionCreated(session: XSession) {
        tellChatEventListeners { it.onSessionAdded(session) }
        // Created, deleted and read events log the session as JSON at error level, while state
        // changes and refreshes log nothing.
        ErrorLogger.e("ChatInterfaceManager", "onSessionCreated:   ${JsonHelper.toJsonString(session)}")
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onSessionCreated(session)
                }
            }
        }
    }

    fun onSessionDeleted(session: XSession) {
        tellChatEventListeners { it.onSessionRemoved(session) }
        ErrorLogger.e("ChatInterfaceManager", "onSessionDeleted:   ${JsonHelper.toJsonString(session)}")
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onSessionDeleted(session)
                }
            }
        }
    }

    /**
     * A read event becomes onSessionRead for the main-thread group and onSessionMsgRead for the IO
     * group.
     */
    fun onSessionMsgRead(session: XSession) {
        tellChatEventListeners { it.onSessionRead(session) }
        ErrorLogger.e("ChatInterfaceManager", "onSessionMsgReaded:   ${JsonHelper.toJsonString(session)}")
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onSessionMsgRead(session)
                }
            }
        }
    }

    fun onSessionStateChanged(session: XSession) {
        tellChatEventListeners { it.onSessionUpdated(session) }
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onSessionStateChanged(session)
                }
            }
        }
    }

}
