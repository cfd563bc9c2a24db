/*
 * Plays a timed noble entrance effect: a user's avatar scales in inside an animated APNG border,
 * stays for about five seconds, then fades and is hidden. showEffect stores the user and the
 * effect model, sets the border height and starts all three animators at once. When the fade-in
 * starts, its callback makes the view visible and calls performEffect, which loads the avatar and
 * the border file stored by showEffect. When the fade-out ends, its callback hides the view and
 * notifies onFinishListener.
 */
package cn.galbelor.live.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo

import com.facebook.drawee.view.SimpleDraweeView
import com.github.penfeizhou.animation.apng.APNGDrawable

import shared.core.live.model.noble.NobleEffectModel
import cn.galbelor.live.utils.ResourceUtils


class OpeningNobleEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG =
        OpeningNobleEffectView::class.java.simpleName
    private var userSimpleInfo: LiveUserSimpleInfo? = null
    private val avatarBorderView: SimpleDraweeView
    private val avatarView: SimpleDraweeView
    private var model: NobleEffectModel? = null
    private var containerInAnim: ObjectAnimator
    private var containerOutAnim: ObjectAnimator
    private var avatarAnim: ObjectAnimator
    /**
     * Called once the fade-out has ended and the view is GONE.
     */
    var onFinishListener: OnOpeningNobleEffectFinishListener? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_opening_noble_effect, this, true)
        avatarBorderView = view.findViewById<SimpleDraweeView>(R.id.iv_opening_noble_anim_avatar_border)!!
        avatarView = view.findViewById<SimpleDraweeView>(R.id.iv_opening_noble_anim_avatar)!!

        containerInAnim = ObjectAnimator.ofFloat(this, "alpha", 0.3f, 1f).apply {
            duration = 150
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    visibility = View.VISIBLE
                    performEffect()
                }
            })
        }

        containerOutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f).apply {
            duration = 150
            // Starts together with the other animators but waits 4850ms, so it ends 5000ms after
            // showEffect (4850 + 150).
            startDelay = 4850
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                    onFinishListener?.onFinished()
                }
            })
        }

        // 24 keyframes spaced evenly over the 800ms of progress. Scale rises from 0.5 to 1.2 over
        // the first seven steps and holds at 1.2 through the 21st value. It then settles through
        // 1.15 and 1.1 to 1.
        avatarAnim = ObjectAnimator.ofPropertyValuesHolder(
            avatarView,
            PropertyValuesHolder.ofFloat(
                "scaleX",
                0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f,
                1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.15f, 1.1f, 1f
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f,
                1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.15f, 1.1f, 1f
            )
        ).apply {
            duration = 800
        }
    }

    private fun changeBorderHeight(height: Int) {
        // Changes the existing layout params directly; the new height is applied on the next
        // layout pass.
        avatarBorderView.layoutParams.height = height
    }

    private fun performEffect() {
        userSimpleInfo?.let {
            avatarView.setImageURI(it.avatar)
        }
        model?.let {
            // Reads the APNG from the model's file path and limits it to one loop, so the border
            // animation plays once for each effect.
            val apngDrawable = APNGDrawable.fromFile(it.filePath)
            avatarBorderView.scaleType = ImageView.ScaleType.CENTER_CROP

            avatarBorderView.setImageDrawable(apngDrawable)
            apngDrawable.setLoopLimit(1)
            apngDrawable.start()
        }
    }

    fun showEffect(userSimpleInfo: LiveUserSimpleInfo, model: NobleEffectModel) {
        this.model = model
        this.userSimpleInfo = userSimpleInfo
        // Level 6 lets the border fill the view's height; every other level gets a fixed height of
        // 300dp.
        if (userSimpleInfo.nobleLevel == 6) {
            changeBorderHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            changeBorderHeight(ResourceUtils.dp2px(300f))
        }
        containerInAnim.start()
        containerOutAnim.start()
        avatarAnim.start()
    }

}
