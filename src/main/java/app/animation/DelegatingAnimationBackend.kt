/*
 * Forwards every AnimationBackend call to a replaceable inner backend. When that backend is null,
 * it returns fixed defaults: 0 for sizes, frame counts, frame durations and current frame, -1 for
 * loop count and total duration, and false for drawing. Bounds, color filter and alpha are also
 * stored in private fields after being forwarded, even when there is no inner backend. Each method
 * checks animationBackend for null again, so subclasses may swap it between calls.
 */
package app.animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.IntRange

open class DelegatingAnimationBackend<T : AnimationBackend>(  var animationBackend: T?) : AnimationBackend {

    private var colorFilter: ColorFilter? = null
    private var bounds: Rect? = null
    /**
     * -1 means alpha has never been set, and setAlpha stores values from 0 to 255.
     */
    @IntRange(from = -1, to = 255)
    private var alpha =  -1

    override fun getIntrinsicWidth(): Int {
        // The !! after the null check is needed because Kotlin cannot smart-cast a mutable var
        // property.
        return if (animationBackend == null) 0 else animationBackend!!.getIntrinsicWidth()
    }

    override fun getIntrinsicHeight(): Int {
        return if (animationBackend == null) 0 else animationBackend!!.getIntrinsicHeight()
    }

    override fun getLoopCount(): Int {
        return if (animationBackend == null) -1 else animationBackend!!.getLoopCount()
    }

    override fun clear() {
        if (animationBackend != null) {
            animationBackend!!.clear()
        }
    }

    override fun setBounds(bounds: Rect) {
        if (animationBackend != null) {
            animationBackend!!.setBounds(bounds)
        }
        this.bounds = bounds
    }

    override fun getTotalDuration(): Int {
       return if (animationBackend == null) -1 else animationBackend!!.getTotalDuration()
    }


    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (animationBackend != null) {
            animationBackend!!.setColorFilter(colorFilter)
        }
        this.colorFilter = colorFilter
    }

    override fun getFrameWidth(): Int {
        return if (animationBackend == null) 0 else animationBackend!!.getFrameWidth()
    }


    override fun drawFrame(
        parent: Drawable,
        canvas: Canvas,
        frameNumber: Int
    ): Boolean {
        // With no inner backend this short-circuits to false, so callers see the frame as not
        // drawn.
        return  animationBackend != null && animationBackend!!.drawFrame(parent, canvas, frameNumber)
    }

    override fun setAnimationListener(listener: AnimationBackend.AnimationListener?) {
        if (animationBackend != null) {
            animationBackend!!.setAnimationListener(listener)
        }
    }

    override fun getFrameCount(): Int {
        return if (animationBackend == null) 0 else animationBackend!!.getFrameCount()
    }

    override fun getFrameDuration(frameNumber: Int): Int {
        return if (animationBackend == null) 0 else animationBackend!!.getFrameDuration(frameNumber)
    }

    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        if (animationBackend != null) {
            animationBackend!!.setAlpha(alpha)
        }
        this.alpha = alpha
    }

    override fun getCurrentFrame(): Int {
        return if (animationBackend == null) 0 else animationBackend!!.getCurrentFrame()
    }

}
