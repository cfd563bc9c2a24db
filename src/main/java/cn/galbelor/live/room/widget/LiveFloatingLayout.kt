/*
 * Floats by adding itself to the host activity's decor view and stops by removing itself, so
 * having a parent is its whole showing state. show and dismiss do nothing when already in that
 * state, so the listener hears only real changes. Dragging moves it by translation, with downX and
 * downY holding the pointer's offset from the current translation.
 */
package cn.galbelor.live.room.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import util.DensityUtils

/**
 * A small window floating over the screen the room was opened from, holding the room's player:
 * it can be dragged around, and its close button ends the floating.
 */
@SuppressLint("ViewConstructor")
class LiveFloatingLayout(context: Context) : FrameLayout(context) {

    interface Listener {
        /** The floating window was closed. */
        fun onDismiss()

        /** The floating window is showing. */
        fun onFloating()
    }

    var floatingListener: Listener? = null

    /** Where the player goes while floating. */
    val playViewContainer: FrameLayout = FrameLayout(context)

    private var downX = 0f
    private var downY = 0f

    init {
        addView(playViewContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val close = ImageView(context)
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        val size = DensityUtils.dp2px(24f)
        addView(close, LayoutParams(size, size, Gravity.END or Gravity.TOP))
        close.setOnClickListener { dismiss() }
    }

    private fun hostActivity(): Activity? {
        var ctx: Context? = context
        // Unwraps ContextWrapper base contexts until it reaches an Activity; any other context
        // ends at null, and show then adds nothing.
        while (ctx != null && ctx !is Activity) ctx = (ctx as? ContextWrapper)?.baseContext
        return ctx as? Activity
    }

    fun isShowing(): Boolean = parent != null

    fun show() {
        if (isShowing()) return
        val decor = hostActivity()?.window?.decorView as? ViewGroup ?: return
        // Starts at the bottom-right corner, and the drag translation stays on the view between
        // shows.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM)
        params.rightMargin = DensityUtils.dp2px(12f)
        params.bottomMargin = DensityUtils.dp2px(120f)
        decor.addView(this, params)
        floatingListener?.onFloating()
    }

    fun dismiss() {
        val parentGroup = parent as? ViewGroup ?: return
        parentGroup.removeView(this)
        floatingListener?.onDismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Example: raw x 300 with translation 50 stores 250, so a move to raw x 340 sets
                // translation to 90, the finger's 40 px.
                downX = event.rawX - translationX
                downY = event.rawY - translationY
            }
            MotionEvent.ACTION_MOVE -> {
                translationX = event.rawX - downX
                translationY = event.rawY - downY
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.rawX - translationX
            downY = ev.rawY - translationY
        }
        // Taking only moves lets taps reach the close button and the player. Once a drag is taken,
        // onTouchEvent uses the offset stored here on down.
        return ev.actionMasked == MotionEvent.ACTION_MOVE
    }
}
