/*
 * A full-size overlay that shows either an animated loading image or a state image with text, and
 * passes taps on these to a retry listener. Each show call first attaches the view to its
 * container, then swaps the image controller, resizes the image and sets the text. dismiss unbinds
 * the click listeners and detaches the view. The loading controller is built once and reused,
 * while each showState call builds a new one.
 */
package cn.galbelor.live.common.state

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ViewStateViewBinding
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import lib.live.common.core.state.OnRetryListener
import lib.live.common.core.state.StateResConvertor
import lib.live.common.core.state.StateView
import cn.galbelor.live.utils.bindClickListener
import cn.galbelor.live.utils.toPx
import cn.galbelor.live.utils.visibility

/**
 * 状态view
 */
class LiveStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), StateView, View.OnClickListener {

    /**
     * This is the target parent for attachToContainer. While it is null, attachToContainer adds
     * nothing and dismiss skips detaching.
     */
    private var container: ViewGroup? = null
    var resConvertor: StateResConvertor? = null
    private val binding: ViewStateViewBinding
    private val loadingDrawableController: PipelineDraweeController
    var onRetryListener: OnRetryListener? = null

    init {
        binding = ViewStateViewBinding.inflate(LayoutInflater.from(context), this)
        val builder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("asset:///anim_loading.webp"))
        builder.setAutoPlayAnimations(true)
        val loadingController = builder.build()
        // Fresco's builder is typed more broadly than the field, so init fails at once instead of
        // storing another controller type.
        if (loadingController !is PipelineDraweeController) {
            throw IllegalStateException("loading drawable controller is not initialized.")
        }
        this.loadingDrawableController = loadingController
    }

    /**
     * Nothing happens when the view is already inside container. Otherwise it first leaves its
     * current parent, because addView throws for a child that still has a parent.
     */
    private fun attachToContainer() {
        if (parent != null) {
            if (container == null) return
            if (parent == container) return
            detachFromParent()
        } else {
            if (parent == container) return
        }
        container?.addView(this, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    private fun clearImgAnim() {
        if (binding.sdvState.hasController()) {
            if (binding.sdvState.controller?.animatable?.isRunning == true) {
                binding.sdvState.controller?.animatable?.stop()
            }
        }
    }

    /**
     * Stops any running image animation, then removes the view from its parent when that parent is
     * a ViewGroup.
     */
    private fun detachFromParent() {
        clearImgAnim()
        parent?.let {
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(this)
            }
        }
    }

    /**
     * Makes the image a square of the given dp size, converted to pixels: 60 for loading and 115
     * for states.
     */
    private fun layoutStateImg(dp: Float) {
        val px = toPx(dp)
        binding.sdvState.layoutParams.height = px
        binding.sdvState.layoutParams.width = px
    }

    private fun showImg(uriStr: String) {
        val builder = Fresco.newDraweeControllerBuilder().setUri(uriStr)
        builder.setAutoPlayAnimations(true)

        val controller = builder.build()
        binding.sdvState.controller = controller
    }

    /**
     * An empty or null msg hides the text view.
     */
    private fun showText(msg: String? = null) {
        binding.tvState.text = msg
        binding.tvState.visibility(!msg.isNullOrEmpty())
    }

    /**
     * 从容器中移除，并清除资源
     *
     */
    override fun dismiss() {
        binding.sdvState.bindClickListener(null)
        binding.tvState.bindClickListener(null)
        if (container != null) {
            detachFromParent()
        }
    }

    override fun onClick(v: View?) {
        if (onRetryListener != null) {
            onRetryListener!!.onRetry()
        }
    }

    override fun showLoading(msg: String?) {
        attachToContainer()
        binding.sdvState.controller = loadingDrawableController
        loadingDrawableController.animatable?.start()
        layoutStateImg(60f)
        showText(msg)
        // Clears the click listeners left by an earlier showState, so tapping the spinner does not
        // trigger a retry.
        binding.sdvState.bindClickListener(null)
        binding.tvState.bindClickListener(null)
    }

    /**
     * A non-empty msg wins, then the convertor's text, then an empty string. The image falls back
     * to the empty-data mipmap. For example, if the state maps to ("", "No data") and msg is null,
     * the view shows "No data" over the empty-data image.
     */
    override fun showState(state: Int, msg: String?) {
        attachToContainer()

        val pair = resConvertor?.convert(state)
        var stateMsg = msg
        if (msg.isNullOrEmpty()) {
            stateMsg = pair?.second ?: ""
        }
        showText(stateMsg)
        showImg(pair?.first.takeIf { !it.isNullOrEmpty() } ?: UriUtil.getUriForResourceId(R.mipmap.img_state_data_empty).toString())
        layoutStateImg(115f)

        // Taps reach onClick, and so onRetry, only if a retry listener is already set when this
        // call runs.
        if (onRetryListener != null) {
            binding.sdvState.bindClickListener(this)
            binding.tvState.bindClickListener(this)
        }
    }

}
