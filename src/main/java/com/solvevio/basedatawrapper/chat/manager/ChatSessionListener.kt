/*
 * Receives chat session changes from ChatInterfaceManager, and each call runs inside a coroutine
 * on a Dispatchers.IO thread.
 */
package com.solvevio.basedatawrapper.chat.manager

import com.solvevio.basedatawrapper.chat.data.XSession

interface ChatSessionListener {

    fun onSessionCreated(session: XSession)

    fun onSessionMsgRead(session: XSession)

    fun onSessionDeleted(session: XSession)

    fun onSessionStateChanged(session: XSession)

    fun onRefreshCrumb()
}
