package cn.galbelor.zuiyouLite.ui.slideactivity.ui

import android.os.Bundle
import cn.galbelor.zuiyouLite.ui.base.BaseActivity

/**
 * A page that closes by being dragged away ([OrientationSwipeBackLayout]), with its own enter and
 * exit animations. Subclasses tune the gesture in [installSwipeLayout] (through [swipeLayout]) and
 * the animations in [initWindowEnterAnim] / [initWindowExitAnim]. The drag direction is set with
 * [OrientationSwipeBackLayout.setSwipeOrientation] (horizontal or vertical).
 */
open class OrientationSwipeBackActivity : BaseActivity() {

    /** The drag layout around this page's content; set up in [onPostCreate]. */
    lateinit var swipeLayout: OrientationSwipeBackLayout

    /** The same layout, under the name older pages use. */
    val mSwipeBackLayout: OrientationSwipeBackLayout
        get() = swipeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindowEnterAnim()
        super.onCreate(savedInstanceState)
        swipeLayout = OrientationSwipeBackLayout(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        installSwipeLayout()
    }

    /** Wraps the content in [swipeLayout]; a finished drag closes the page. */
    protected open fun installSwipeLayout() {
        swipeLayout.onSwipedAway = {
            if (!isFinishing) {
                finish()
                overridePendingTransition(0, 0)
            }
        }
        swipeLayout.attachToActivity(this)
    }

    /** Runs before the page is created; override to set the enter transition. */
    protected open fun initWindowEnterAnim() {
    }

    /** Runs when the page finishes; override to set the exit transition. */
    protected open fun initWindowExitAnim() {
    }

    override fun enableSwipeBack(): Boolean = false

    override fun finish() {
        super.finish()
        initWindowExitAnim()
    }
}
