package com.solvevio.media.analytic

import android.net.Uri
import network.ImageBadgeInfo
import org.json.JSONObject

/**
 * The analytics of one play of a media uri: its play id (sent as a request header) and the
 * attributes and timed events of its network calls, handed to the service when it is closed.
 */
class AnalyticsSession(val uri: Uri) {
    private val playId: String = VideoIdGenerator.generateVideoId()
    private val attributes = JSONObject()
    private val events = JSONObject()

    fun playId(): String? {
        return playId
    }

    @Synchronized
    fun addAttribute(name: String, value: Any) {
        attributes.put(name, value)
    }

    @Synchronized
    fun addStringAttribute(name: String, value: String) {
        attributes.put(name, value)
    }

    @Synchronized
    fun addEvent(name: String, value: Any) {
        events.put(name, value)
    }

    @Synchronized
    fun close(service: ImageBadgeInfo?) {
        val session = JSONObject()
        session.put("uri", uri.toString())
        session.put("attributes", attributes)
        session.put("events", events)
        service?.report(playId, session)
    }
}
