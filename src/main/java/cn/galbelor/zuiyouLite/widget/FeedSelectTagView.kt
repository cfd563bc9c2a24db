/*
 * Displays one feed tab as a label and an icon that toggle between selected and unselected. The
 * init block reads the label and icon from XML attributes. select and deselect keep the selected
 * flag and the selected state of both children in step.
 */
package cn.galbelor.zuiyouLite.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.R
import cn.galbelor.zuiyouLite.databinding.LayoutFeedSelectTagViewBinding

@SuppressLint("CustomViewStyleable")
class FeedSelectTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var selected: Boolean = false
    var binding: LayoutFeedSelectTagViewBinding = LayoutFeedSelectTagViewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        // Attributes are read by position in the feed_tab_params array: index 1 as the label text
        // and index 0 as the icon. An empty label or a missing icon leaves the layout's own values
        // in place. Any failure is printed, and the array is still recycled in finally.
        var a: TypedArray? = null
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.feed_tab_params)
            val label = a.getText(1)
            val icon = a.getDrawable(0)
            if (!TextUtils.isEmpty(label)) {
                binding.feedTagViewName.text = label
            }
            icon?.let {
                binding.feedTagViewImg.setImageDrawable(it)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            a?.recycle()
        }
    }

    fun isSelectedTab(): Boolean {
        return selected
    }

    fun select() {
        selected = true
        binding.feedTagViewName.isSelected = true
        binding.feedTagViewImg.isSelected = true
    }

    /**
     * Changes only the flag; the label and icon keep their current selected state, so
     * isSelectedTab and the visuals can differ until select or deselect is called.
     */
    fun setSelectedTab(b: Boolean) {
        this.selected = b
    }

    /**
     * A null or empty title leaves the current label unchanged.
     */
    fun setText(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            binding.feedTagViewName.text = title
        }
    }

    fun deselect() {
        selected = false
        binding.feedTagViewName.isSelected = false
        binding.feedTagViewImg.isSelected = false
    }
}
