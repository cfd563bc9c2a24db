/*
 * Draws an optional icon in the bottom-right corner of whatever bounds it is given, inset by a
 * fixed margin. setAlpha and setColorFilter do nothing, and the drawable always reports itself as
 * translucent.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import util.DensityUtils

class CornerIconDrawable(private val icon: Drawable?) : Drawable() {

    override fun draw(canvas: Canvas) {
        icon?.let {
            // The icon box is rightOffset wide and bottomOffset tall, and ends margin in from the
            // right and bottom edges. If dpToPx gave 26, 18 and 4, then bounds right 300 and
            // bottom 200 give the box 270..296 by 178..196.
            it.setBounds(
                bounds.right - rightOffset - margin,
                bounds.bottom - bottomOffset - margin,
                bounds.right - margin,
                bounds.bottom - margin)
            it.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        private val margin = DensityUtils.dpToPx(4f)
        private val bottomOffset = DensityUtils.dpToPx(18f)
        private val rightOffset = DensityUtils.dpToPx(26f)
    }
}
