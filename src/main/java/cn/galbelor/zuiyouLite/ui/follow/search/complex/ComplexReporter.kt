/*
 * Sends analytics events for the search page through StatLogger, all with page and source
 * "search". One view event carries how long the page stayed open. Four click events are told apart
 * by a click_position value, and only the topic and user clicks carry an id. Each click also
 * writes a debug log line first. reportClickTopic lacks @JvmStatic, so Java callers must reach it
 * through the object instance.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.complex

import android.content.Context
import analytics2.StatLogger
import analytics.log.XlogLogger

object ComplexReporter {
    @JvmStatic
    fun reportTopicView(context: Context, remainTimeMs: Long) {
        StatLogger.sendStatWithPage(context, "view", "search", "search", HashMap<String, Any>().apply {
            // The Long is boxed into the map as the value under "remain_time_ms".
            put("remain_time_ms", remainTimeMs)
        })
    }

    fun reportClickTopic(context: Context, topicId: Long) {
        XlogLogger.logDebug("ComplexReporter", "click topic")
        val map = HashMap<String, Any>().apply {
            put("topic_id", topicId)
            // The position value is the literal "topic_id", matching the user click's "user_id"
            // pattern; the id itself goes under its own key.
            put("click_position", "topic_id")
        }
        StatLogger.sendStatWithPage(context, "click", "search", "search", map)
    }

    @JvmStatic
    fun reportClickTopicMore(context: Context) {
        XlogLogger.logDebug("ComplexReporter", "click topic more")
        val map = HashMap<String, Any>().apply {
            put("click_position", "click_topic_more")
        }
        StatLogger.sendStatWithPage(context, "click", "search", "search", map)
    }

    @JvmStatic
    fun reportClickUser(context: Context, id: Long) {
        XlogLogger.logDebug("ComplexReporter", "click user")
        val map = HashMap<String, Any>().apply {
            put("user_id", id)
            put("click_position", "user_id")
        }
        StatLogger.sendStatWithPage(context, "click", "search", "search", map)
    }

    @JvmStatic
    fun reportClickUserMore(context: Context) {
        XlogLogger.logDebug("ComplexReporter", "click user more")
        val map = HashMap<String, Any>().apply {
            put("click_position", "click_user_more")
        }
        StatLogger.sendStatWithPage(context, "click", "search", "search", map)
    }
}
