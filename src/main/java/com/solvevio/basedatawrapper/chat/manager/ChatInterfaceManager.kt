package com.solvevio.basedatawrapper.chat.manager

import analytics.log.ErrorLogger
import app.json.JsonHelper
import com.solvevio.basedatawrapper.chat.data.XSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Process-wide fan-out of chat session events to every registered ChatSessionListener.
 */
object ChatInterfaceManager {

    /**
     * Only stored here; none of these events is sent to it.
     */
    private var _listener: ChatInterfaceListener? = null

    fun setListener(listener: ChatInterfaceListener?) {
        _listener = listener
    }

    private val _listeners = mutableListOf<ChatSessionListener>()
    /**
     * Returns the live list, not a copy. Changing it while a dispatch iterates makes forEach throw
     * ConcurrentModificationException.
     */
    fun getListeners(): MutableList<ChatSessionListener> = _listeners

    fun onRefreshCrumb() {
        // Listeners run on an IO worker, and this method returns before they are called.
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onRefreshCrumb()
                }
            }
        }
    }

    fun onSessionCreated(session: XSession) {
        // The session is logged as JSON on the caller's thread, before dispatch.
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
        ErrorLogger.e("ChatInterfaceManager", "onSessionDeleted:   ${JsonHelper.toJsonString(session)}")
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onSessionDeleted(session)
                }
            }
        }
    }

    fun onSessionMsgRead(session: XSession) {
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
        // Unlike the other session events, state changes are not logged.
        GlobalScope.launch(Dispatchers.IO) {
            if (getListeners().size > 0) {
                getListeners().forEach { item ->
                    item.onSessionStateChanged(session)
                }
            }
        }
    }

}
