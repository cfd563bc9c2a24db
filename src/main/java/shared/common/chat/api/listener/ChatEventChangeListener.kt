package shared.common.chat.api.listener

import com.solvevio.basedatawrapper.chat.data.XSession

/**
 * Told on the main thread when the member's chat sessions change (see
 * ChatInterfaceManager.addChatEventChangeListener).
 */
interface ChatEventChangeListener {
    fun onSessionListChanged()

    fun onSessionAdded(session: XSession?)

    fun onSessionUpdated(session: XSession)

    fun onSessionRemoved(session: XSession)

    fun onSessionRead(session: XSession?)
}
