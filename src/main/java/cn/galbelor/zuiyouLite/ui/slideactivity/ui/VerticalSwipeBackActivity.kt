package cn.galbelor.zuiyouLite.ui.slideactivity.ui

/**
 * A page that closes by being dragged down or up: [OrientationSwipeBackActivity] with its drag set
 * to the vertical direction. [fullScreenShow] says whether the page lays out under the status bar.
 */
open class VerticalSwipeBackActivity : OrientationSwipeBackActivity() {

    override fun installSwipeLayout() {
        swipeLayout.setSwipeOrientation(OrientationSwipeBackLayout.ORIENTATION_VERTICAL)
        super.installSwipeLayout()
    }

    open fun fullScreenShow(): Boolean = true

    override fun isFullScreen(): Boolean = fullScreenShow()
}
