/*
 * A BooleanPreference whose key() is feed_sliding_focus.
 */
package abtest

import prefs.BooleanPreference

object FeedSlidingFocusTab : BooleanPreference() {

    override fun key(): String {
        return "feed_sliding_focus"
    }
}
