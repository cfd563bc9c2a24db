/*
 * A floating follow prompt that slides up and fades in, then fades out on its own five seconds
 * after it appears. Both constructors inflate and bind the layout before building the animators,
 * because the animators target followGuideLayout through the binding. When the show set starts, it
 * makes the view visible, logs an exposure stat and schedules startHideAnimation on a worker. The
 * hide set sets the view GONE when it ends. timerSubscription holds the pending hide so that a new
 * show or cancelTimer can drop it.
 */
package cn.galbelor.zuiyouLite.ui.user.member.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import analytics2.StatLogger
import cn.galbelor.zuiyouLite.databinding.LayoutFloatFollowGuideBinding
import rx.Subscription
import app.task.scheduler.AppScheduler
import sg.selsavik.R
import util.DensityUtils
import java.util.concurrent.TimeUnit

class ProfileFloatFollowGuide : FrameLayout {
    private var binding: LayoutFloatFollowGuideBinding? = null
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    private var timerSubscription: Subscription? = null

    companion object {
        /**
         * dpToPx's result times 1f gives a Float for the animator. For example, at density 3 the
         * prompt slides up 120px.
         */
        val guideOffset: Float = DensityUtils.dpToPx(40f) * 1f
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_float_follow_guide, this)
        binding = LayoutFloatFollowGuideBinding.bind(this)
        createShowAnimator()
        createHideAnimator()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_float_follow_guide, this)
        binding = LayoutFloatFollowGuideBinding.bind(this)
        createShowAnimator()
        createHideAnimator()
    }

    /**
     * Builds a fresh map for each event, holding the source and page tags sent with the exposure
     * stat.
     */
    private fun getExtraData() = HashMap<String, Any?>().apply {
        put("from", "cardfollow")
        put("page", "otherprofile")
    }

    fun startHideAnimation() {
        hideAnimator?.start()
    }

    fun createHideAnimator() {
        // Fades the layout from opaque to transparent over 400ms. The end listener then sets the
        // whole view GONE, so it no longer takes layout space or touches.
        ObjectAnimator.ofFloat(binding?.followGuideLayout, "alpha", 1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 400
        }.also { layoutGuideAnimator ->
            hideAnimator = AnimatorSet().also {
                it.playTogether(layoutGuideAnimator)
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                    }
                })
            }
        }
    }

    fun createShowAnimator() {
        // The slide lasts 800ms and the fade-in 400ms. playTogether starts both at once, so the
        // layout is fully opaque halfway up.
        ObjectAnimator.ofFloat(
            binding?.followGuideLayout,
            "translationY",
            0f,
            -guideOffset
        ).apply {
            interpolator = LinearInterpolator()
            duration = 800
        }.also { layoutTranslateAnimator ->
            ObjectAnimator.ofFloat(binding?.followGuideLayout, "alpha", 0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 400
            }.also { layoutGuideAnimator ->
                showAnimator = AnimatorSet().also {
                    it.playTogether(
                        layoutTranslateAnimator,
                        layoutGuideAnimator
                    )
                    it.addListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationStart(animation: Animator) {
                            visibility = View.VISIBLE
                            trackExpose()
                            // Drops any earlier pending hide, so replaying the show restarts the
                            // five-second countdown instead of hiding early.
                            timerSubscription?.unsubscribe()
                            timerSubscription =
                                AppScheduler.getScheduler().createWorker().also {
                                    it.schedule({ startHideAnimation() }, 5000, TimeUnit.MILLISECONDS)
                                }
                        }
                    })
                }
            }
        }
    }

    /**
     * Cancels only the pending auto-hide. A hide animation that is already running keeps going.
     */
    fun cancelTimer() {
        timerSubscription?.unsubscribe()
    }

    private fun trackExpose() {
        StatLogger.sendStatWithPage(
            context,
            "expose",
            "btn",
            "cardfollow",
            getExtraData()
        )
    }

}
