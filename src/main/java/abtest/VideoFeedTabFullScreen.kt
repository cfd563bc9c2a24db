/*
 * Reads a long preference where 1 means show the video feed tab full screen and 2 means show it
 * forced; get falls back to 0.
 */
package abtest

import prefs.LongPreference

object VideoFeedTabFullScreen : LongPreference() {

    override fun key(): String {
        return "video_feed_tab_full_screen_show"
    }

    fun isFullScreenShow(): Boolean {
        val value = get(0L)
        return value == 1L || value == 2L
    }

    fun isFullScreenForced(): Boolean {
        return get(0L) == 2L
    }
}
