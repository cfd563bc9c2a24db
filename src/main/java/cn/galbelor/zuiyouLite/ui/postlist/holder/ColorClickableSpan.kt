/*
 * Base for clickable text spans that paint their own color and optional underline. Subclasses
 * still supply onClick.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder

import android.text.TextPaint
import android.text.style.ClickableSpan

import util.getColor

abstract class ColorClickableSpan(private val textColor :Int, val showUnderLine :Boolean): ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // The stored value goes through getColor before it is set on the paint, and this overrides
        // the color and underline the superclass just applied.
        ds.color = textColor.getColor()
        ds.isUnderlineText = showUnderLine
    }
}
