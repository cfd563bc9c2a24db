/*
 * Holds the known preferences and writes them all at once, boolean ones first and long ones
 * second.
 */
package prefs

import abtest.FeedSlidingFocusTab
import abtest.VideoFeedTabFullScreen

object PreferenceRegistry {

    private val booleanPrefs: MutableSet<BooleanPreference> = mutableSetOf()
    private val longPrefs: MutableSet<LongPreference> = mutableSetOf()

    fun saveAll() {
        booleanPrefs.forEach {
            it.save()
        }

        longPrefs.forEach {
            it.save()
        }
    }

    /**
     * Registration runs once, when the object is first used.
     */
    init {
        booleanPrefs.add(FeedSlidingFocusTab)
        longPrefs.add(VideoFeedTabFullScreen)
    }
}
