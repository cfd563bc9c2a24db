/*
 * A like button that stacks a Lottie animation under a static icon. At rest only the icon shows. A
 * click while the view is selected hides the icon and plays the animation once from its first
 * frame. When the animation ends, or the view is deselected while it runs, resetToIcon stops it
 * and brings the icon back. Animation assets are loaded from under the upanddown/ prefix, and
 * setAssetAndIcon lets callers swap both the asset and the icon after construction.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.galbelor.zuiyouLite.R
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView
import util.DensityUtils

/**
 * The view listens to its own animator, so the Lottie view's start and end events drive the frame
 * rewind and the swap back to the icon.
 */
class LikeImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Animator.AnimatorListener {
    private var animatorView: LottieAnimationExView
    private var iconView: ImageView
    /**
     * Holds the asset name without the upanddown/ prefix; getPrefix adds the prefix each time an
     * asset is loaded.
     */
    private var animationPath: String
    private var iconWidth: Float = 0f
    private var iconHeight: Float = 0f
    private var iconMarginTop: Float = 0f

    init {
        iconView = ImageView(context)
        animatorView = LottieAnimationExView(context)
        // Attributes are read by styleable index. The icon width defaults to 24 dp, while the
        // height and top margin default to 0.
        val array = context.obtainStyledAttributes(attrs, R.styleable.LikeImageView)
        val drawable = array.getDrawable(1)
        animationPath = "${array.getString(0)}"
        iconWidth = array.getFloat(7, 24f)
        iconHeight = array.getFloat(2, 0f)
        iconMarginTop = array.getFloat(6, 0f)
        array.recycle()
        // The animation fills the whole frame and is centered; the icon is added after it, so the
        // icon is drawn on top.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        addView(animatorView, lp)

        val lpIcon = LayoutParams(DensityUtils.dpToPx(iconWidth), DensityUtils.dpToPx(iconHeight))
        // The top margin is applied only when it is non-zero. All three sizes are dp values
        // converted to pixels.
        if (iconMarginTop != 0f) lpIcon.topMargin = DensityUtils.dpToPx(iconMarginTop)
        lpIcon.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        addView(iconView, lpIcon)

        // Both children take their drawable state, such as selected or pressed, from this layout.
        animatorView.isDuplicateParentStateEnabled = true
        iconView.isDuplicateParentStateEnabled = true
        animatorView.addAnimatorListener(this)
        // With repeatCount 0 the animation plays once per click; it stays hidden until callOnClick
        // shows it.
        animatorView.repeatCount = 0
        animatorView.visibility = View.INVISIBLE

        setAssetAndIcon(animationPath, drawable)
    }

    /**
     * Both end overloads lead to resetToIcon, so the icon comes back whichever one the animator
     * calls.
     */
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        resetToIcon()
    }

    /**
     * Both start overloads rewind to frame 0, so each play begins at the first frame.
     */
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        rewind()
    }

    private fun getAssetPath() = getPrefix() + animationPath

    private fun getPrefix(): String {
        return "upanddown/"
    }


    /**
     * Deselecting while the animation runs stops it at once. Selecting does not start anything,
     * because playback only begins in callOnClick.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!selected) {
            if (animatorView.isAnimating) {
                resetToIcon()
            }
        }
    }

    override fun callOnClick(): Boolean {
        if (isSelected) {
            iconView.visibility = View.INVISIBLE
            animatorView.visibility = View.VISIBLE
            val assetPath = getAssetPath()
            // The names are compared ignoring case, so the same asset is not reloaded on every
            // click.
            if (!assetPath.equals(animatorView.assetName, ignoreCase = true)) {
                animatorView.setAnimation(getAssetPath())
            }
            if (!animatorView.isAnimating) {
                animatorView.playAnimation()
            }
        } else {
            if (animatorView.isAnimating) {
                resetToIcon()
            }
        }
        // Returns false in both branches, whether or not anything played.
        return false
    }

    override fun onAnimationEnd(animation: Animator) {
        resetToIcon()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        rewind()
    }

    /**动画从头开始*/
    fun rewind() {
        animatorView.frame = 0
    }

    /**回到动画第一帧并停止播放*/
    fun resetToIcon() {
        // Order of steps: stop playback, swap visibility back to the icon, then zero the progress
        // and frame so the next play starts from the beginning.
        animatorView.cancelAnimation()
        animatorView.visibility = View.INVISIBLE
        iconView.visibility = View.VISIBLE
        animatorView.progress = 0f
        animatorView.frame = 0
    }

    /** After the selection was set from data: no animation runs, the icon shows the state. */
    fun refreshState() {
        // Resets when an animation is running or the icon is not visible. Otherwise the view is
        // left as it is.
        if (animatorView.isAnimating || iconView.visibility != View.VISIBLE) {
            resetToIcon()
        }
    }

    fun refresh() {
        refreshState()
    }

    /**设置animatorView和icon*/
    fun setAssetAndIcon(assetName: String, drawable: Drawable?) {
        animationPath = assetName
        iconView.setImageDrawable(drawable)
        // Reloads only when no asset is loaded or the loaded name does not begin with assetName.
        // The comparison is case-sensitive.
        if ((animatorView.assetName == null) ||
                !animatorView.assetName.startsWith(assetName, false)) {
            animatorView.setAnimation(getPrefix() + assetName)
        }
    }
}
