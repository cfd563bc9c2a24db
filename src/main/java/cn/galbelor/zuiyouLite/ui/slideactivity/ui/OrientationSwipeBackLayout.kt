/*
 * A FrameLayout that takes over a page's content view and lets a ViewDragHelper drag it along one
 * axis. Touches reach the helper only while the gesture is enabled and content exists;
 * DragCallback limits the drag to that axis, reports the fraction moved to swipe listeners and, on
 * release, settles the content back to 0 or fully off screen. computeScroll drives that settle
 * and, when the content was sent away, calls onSwipedAway once. close runs the same off-screen
 * settle without a touch.
 */
package cn.galbelor.zuiyouLite.ui.slideactivity.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Wraps a page's content so it can be dragged off screen to close the page: to the right when the
 * orientation is [ORIENTATION_HORIZONTAL], downwards when it is [ORIENTATION_VERTICAL]. A drag
 * past a third of the page (or a fling) finishes it through [onSwipedAway].
 */
class OrientationSwipeBackLayout(context: Context) : FrameLayout(context) {

    companion object {
        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1
    }

    /**
     * Passed to ViewDragHelper.create, which divides its touch slop by it, so a new value needs a
     * new helper.
     */
    private var sensitivity = 1f
    /**
     * When true, a drag only starts from the left edge (horizontal) or the top edge (vertical);
     * see tryCaptureView.
     */
    private var edgeOnly = true
    private var orientation = ORIENTATION_HORIZONTAL
    private var gestureEnabled = true
    private var content: View? = null
    /**
     * Set when a settle heads off screen; computeScroll clears it and calls onSwipedAway when the
     * settle stops.
     */
    private var swipedAway = false
    /**
     * Declared after orientation because createHelper reads orientation through updateEdges while
     * the properties are still being initialised in order.
     */
    private var dragHelper: ViewDragHelper = createHelper()

    /** Called once the content has left the screen. */
    var onSwipedAway: (() -> Unit)? = null

    private val swipeListeners = ArrayList<OnSwipeListener>()

    /** Told how far the content is dragged, as a fraction of the page in each direction. */
    interface OnSwipeListener {
        fun onSwipe(percentX: Float, percentY: Float)
    }

    fun addSwipeListener(listener: OnSwipeListener) {
        swipeListeners.add(listener)
    }

    /** The colour behind the content while it is dragged away. */
    fun setSwipeScrimColor(color: Int) {
        setBackgroundColor(color)
    }

    /** Slides the content away as a finished swipe does; unlaid content is reported away at once. */
    fun close() {
        val child = content ?: return
        val left = if (orientation == ORIENTATION_HORIZONTAL) width else 0
        val top = if (orientation == ORIENTATION_VERTICAL) height else 0
        // smoothSlideViewTo returns false when no movement is needed, so no settle would reach
        // computeScroll; the else branch then reports the full fraction (1 on the drag axis) and
        // calls the callback directly.
        if (dragHelper.smoothSlideViewTo(child, left, top)) {
            swipedAway = true
            postInvalidateOnAnimation()
        } else {
            val vertical = orientation == ORIENTATION_VERTICAL
            swipeListeners.forEach { it.onSwipe(if (vertical) 0f else 1f, if (vertical) 1f else 0f) }
            onSwipedAway?.invoke()
        }
    }

    /** The first child added (by [attachToActivity] or by the page itself) is the content. */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (content == null) content = child
    }

    fun setSwipeSensitivity(sensitivity: Float) {
        this.sensitivity = sensitivity
        // Sensitivity only takes effect when a helper is created, so the helper is rebuilt;
        // createHelper reapplies the edge setting to it.
        dragHelper = createHelper()
    }

    fun setEdgeOnly(edgeOnly: Boolean) {
        this.edgeOnly = edgeOnly
        updateEdges()
    }

    fun setSwipeOrientation(orientation: Int) {
        this.orientation = orientation
        updateEdges()
    }

    fun setSwipeGestureEnable(enable: Boolean) {
        gestureEnabled = enable
    }

    fun isSwipeGestureEnable(): Boolean = gestureEnabled

    /** Moves the activity's content view into this layout. */
    fun attachToActivity(activity: Activity) {
        val decor = activity.window.decorView as ViewGroup
        // With no child in the decor nothing is moved. The child must leave the decor before it is
        // added here, since a view can have only one parent.
        val child = decor.getChildAt(0) ?: return
        decor.removeView(child)
        addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content = child
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun createHelper(): ViewDragHelper =
        ViewDragHelper.create(this, sensitivity, DragCallback()).also { updateEdges(it) }

    private fun updateEdges(helper: ViewDragHelper? = null) {
        val h = helper ?: dragHelper
        h.setEdgeTrackingEnabled(if (orientation == ORIENTATION_VERTICAL) ViewDragHelper.EDGE_TOP else ViewDragHelper.EDGE_LEFT)
    }

    private fun edgeFlag() =
        if (orientation == ORIENTATION_VERTICAL) ViewDragHelper.EDGE_TOP else ViewDragHelper.EDGE_LEFT

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!gestureEnabled || content == null) return false
        return try {
            dragHelper.shouldInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!gestureEnabled || content == null) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here, which the helper needs to
        // follow the drag.
        return true
    }

    override fun computeScroll() {
        // Each frame advances the settle one step; when it stops, swipedAway is cleared before the
        // callback so the callback fires once per swipe.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        } else if (swipedAway) {
            swipedAway = false
            onSwipedAway?.invoke()
        }
    }

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            if (!gestureEnabled || child !== content) return false
            // Only the content can be captured; with edgeOnly the pointer must also have touched
            // the edge that the orientation uses.
            return !edgeOnly || dragHelper.isEdgeTouched(edgeFlag(), pointerId)
        }

        /**
         * A zero range on the other axis keeps the helper from treating movement along it as a
         * drag.
         */
        override fun getViewHorizontalDragRange(child: View): Int =
            if (orientation == ORIENTATION_HORIZONTAL) width else 0

        override fun getViewVerticalDragRange(child: View): Int =
            if (orientation == ORIENTATION_VERTICAL) height else 0

        /**
         * The content moves between 0 and the full size: with width 1080, left -50 becomes 0 and
         * 1200 becomes 1080; the other axis stays at 0.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            if (orientation == ORIENTATION_HORIZONTAL) left.coerceIn(0, width) else 0

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            if (orientation == ORIENTATION_VERTICAL) top.coerceIn(0, height) else 0

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // With width 1080 and left 540 listeners get 0.5; a zero size before layout gives 0
            // instead of dividing by zero.
            val percentX = if (width > 0) left.toFloat() / width else 0f
            val percentY = if (height > 0) top.toFloat() / height else 0f
            swipeListeners.forEach { it.onSwipe(percentX, percentY) }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val away = if (orientation == ORIENTATION_HORIZONTAL) {
                // Away means a forward fling faster than four times the helper's minimum velocity,
                // or a release past a third of the size: with width 1080 the mark is 360, so left
                // 400 leaves while a slow left 300 springs back to 0. A backward fling has
                // negative velocity and never counts.
                xvel > dragHelper.minVelocity * 4 || releasedChild.left > width / 3
            } else {
                yvel > dragHelper.minVelocity * 4 || releasedChild.top > height / 3
            }
            swipedAway = away
            val left = if (away && orientation == ORIENTATION_HORIZONTAL) width else 0
            val top = if (away && orientation == ORIENTATION_VERTICAL) height else 0
            // The settle itself advances in computeScroll, which the invalidate below sets going.
            dragHelper.settleCapturedViewAt(left, top)
            postInvalidateOnAnimation()
        }
    }
}
