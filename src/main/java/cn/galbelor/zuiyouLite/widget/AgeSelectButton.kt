/*
 * An option button that reuses the gender select layout. Its title and left padding come from the
 * AgeSelectButton styleable attributes. setSelectOption copies one selected flag onto both the
 * container and the image, which start unselected.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import cn.galbelor.zuiyouLite.R
import cn.galbelor.zuiyouLite.databinding.GenderSelectButtonBinding

class AgeSelectButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    var binding: GenderSelectButtonBinding? = null

    init {

        val styledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.AgeSelectButton)
        // A missing title leaves null text. A missing titleLeft gives 0, which means no left
        // padding.
        val title = styledAttributes.getString(1)
        val titleLeft = styledAttributes.getDimension(0, 0.0f)
        // The TypedArray is recycled once both values are read and is not touched afterwards.
        styledAttributes.recycle()

        GenderSelectButtonBinding.inflate(LayoutInflater.from(context), this, true).also {
            binding = it
            it.container?.isSelected = false
            it.selectImg?.isSelected = false
            it.selectTv?.text = title
            // Sets the container's top, right and bottom padding to 0 and keeps only the left
            // value. toInt truncates the pixel dimension, so 12.7 becomes 12.
            it.container?.setPadding(
                titleLeft.toInt(),
                0,
                0,
                0,
            )
        }
    }

    /**
     * Does nothing if binding is null. The title text is left unchanged.
     */
    fun setSelectOption(select: Boolean) {
        binding?.let {
            it.container?.isSelected = select
            it.selectImg?.isSelected = select
        }
    }
}
