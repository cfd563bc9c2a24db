package network

import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject

/**
 * The network analytics service (found through ServiceLocator): it gets the events of each media
 * call and the data of each closed play session.
 */
interface ImageBadgeInfo {
    fun createHttpEventWrapper(call: Call): EventListener?

    fun report(playId: String, session: JSONObject)
}
