package cn.galbelor.live.sticker.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/** A frame that hands its touches to a gesture listener, when one is set, before its children. */
class GestureDetectorFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var detector: GestureDetector? = null

    fun setOnGestureListener(listener: GestureDetector.OnGestureListener?) {
        detector = listener?.let { GestureDetector(context, it) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        detector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
