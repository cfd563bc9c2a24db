/*
 * Plays a 320 ms decelerating animation on a TextView that slides it down 16dp while fading its
 * alpha from 1 to 0.5. The AnimatorSet is built on the first show or hide call and reused after
 * that. show makes the view visible and starts the set. hide cancels it and leaves the view GONE.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import util.DensityUtils

class TextFadeAnimator(private val textView: TextView) {

    /**
     * Set to textView and never reassigned, so the listeners' !! calls find it non-null.
     */
    private var currentView: TextView? = textView

    private var animatorSet: AnimatorSet? = null

    @SuppressLint("ObjectAnimatorBinding")
    private fun buildAnimator() {
        val targetView = currentView ?: return
        val animator1 = ObjectAnimator.ofFloat(targetView, "translationY", 0f, DensityUtils.dpToPx(16f).toFloat())
        val animator2 = ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0.5f)
        animator1.interpolator = DecelerateInterpolator()
        animator1.duration = 320
        animator2.interpolator = DecelerateInterpolator()
        animator2.duration = 320
        animatorSet = AnimatorSet().apply {
            playTogether(animator1, animator2)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // End and cancel both reset the translation to 0, so the next show starts from the
                // original position. Alpha goes back to 1 from the animator's explicit start
                // value.
                override fun onAnimationEnd(animation: Animator) {
                    currentView!!.visibility = View.INVISIBLE
                    currentView!!.translationY = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentView!!.visibility = View.INVISIBLE
                    currentView!!.translationY = 0f
                }

                override fun onAnimationStart(animation: Animator) {
                    currentView!!.visibility = View.VISIBLE
                }

            })
        }
    }

    fun show() {
        if (animatorSet == null) {
            buildAnimator()
        }
        // Visibility is set before start, so a view left GONE by hide appears immediately.
        currentView?.visibility = View.VISIBLE
        animatorSet?.start()
    }

    fun hide() {
        if (animatorSet == null) {
            buildAnimator()
        }
        animatorSet?.cancel()
        // GONE is set after cancel, so it overrides any INVISIBLE set by the end or cancel
        // callbacks.
        currentView?.visibility = View.GONE
    }

}
