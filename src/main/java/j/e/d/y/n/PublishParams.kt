package j.e.d.y.n

import cn.galbelor.zuiyouLite.ui.home.HomePageState

/**
 * What the publish screen is opened with.
 */
class PublishParams {
    companion object {
        /** Where the post is published from: the home tab on screen. */
        fun create(): String = HomePageState.value
    }
}
