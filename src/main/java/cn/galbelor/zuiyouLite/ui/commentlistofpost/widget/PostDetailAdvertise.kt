/*
 * A ConstraintLayout ad slot that inflates its layout into itself in each constructor. Callers
 * attach an image click handler and a close handler and set the image source. The setters act on
 * the binding, so they work only after construction, and each call replaces the listener set
 * before it.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.zuiyouLite.databinding.LayoutPostDetailAdvertiseBinding
import sg.selsavik.R

class PostDetailAdvertise : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_post_detail_advertise, this)
        binding = LayoutPostDetailAdvertiseBinding.bind(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_post_detail_advertise, this)
        binding = LayoutPostDetailAdvertiseBinding.bind(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_post_detail_advertise, this)
        binding = LayoutPostDetailAdvertiseBinding.bind(this)
    }

    /**
     * Declared below the constructors, yet its null initializer runs before each constructor body,
     * so the assignment in the body is the value that remains.
     */
    private var binding: LayoutPostDetailAdvertiseBinding? = null

    /**
     * The handler is invoked with no arguments; the clicked view is not passed on.
     */
    fun setAdvertiseClickListener(click: () -> Unit) {
        binding?.postDetailAdvertiseImg?.setOnClickListener {
            click.invoke()
        }
    }

    fun setAdvertiseClose(close: () -> Unit) {
        binding?.postDetailAdvertiseClose?.setOnClickListener {
            close.invoke()
        }
    }

    fun setImgUrl(url: String) {
        binding?.postDetailAdvertiseImg?.setImageURI(url)
    }
}
