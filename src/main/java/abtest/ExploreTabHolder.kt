/*
 * Caches on first read whether the explore_tab experiment is enabled, so ABTestManager is asked
 * only once.
 */
package abtest

object ExploreTabHolder {

    private var cachedFlag = -1

    val isExploreTab : Boolean
        get() {
            if (cachedFlag == -1) {
                cachedFlag = if (ABTestManager.isEnabled("explore_tab")) 1 else 0
            }
            return cachedFlag == 1
        }
}
