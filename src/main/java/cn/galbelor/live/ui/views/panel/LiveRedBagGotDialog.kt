/*
 * Shows a red-bag dialog from a sender with a diamond amount, and lets the user open it. The
 * static show method stores the activity, user and amount, then shows the dialog centered.
 * initContentView binds the sender's avatar and name and wires the taps. willShow plays the entry
 * animation on clContainer, which grows from 0 to full size while fading in, then settles to 0.9
 * scale. Opening the bag runs unpack: the exit animation shrinks and fades the card to 0, and its
 * end plays the entry animation again. Meanwhile unpack swaps the views to the opened state, which
 * shows the amount. Both animator sets are built lazily, once each, and share two update listeners
 * that write to clContainer.
 */
package cn.galbelor.live.ui.views.panel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import kotlinx.android.synthetic.main.live_dialog_red_bg_got.*

import util.DensityUtils
import app.core.live.ui.anim.CubicBezierInterpolator

/**
 * 红包领取弹窗
 */
class LiveRedBagGotDialog : LiveBottomEnterDlg() {

    private var user: LiveUserSimpleInfo? = null
    private var amount: Long = 0L//钻个数
    private var startAnimatorSet: AnimatorSet? = null
    private var exitAnimatorSet: AnimatorSet? = null
    /**
     * Set only at the end of unpack. Only the ivGotBg tap checks it; the ivBuka tap calls unpack
     * regardless.
     */
    private var unpacked = false

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, user: LiveUserSimpleInfo, amount: Long): LiveRedBagGotDialog {
            val dialog = LiveRedBagGotDialog().also {
                it.activity = activity
                it.user = user
                it.amount = amount
            }
            dialog.showImp(Gravity.CENTER, false, false)
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_red_bg_got
    }

    override fun initContentView() {
        sdvAvatar.setImageURI(user?.avatar)
        tvUserName.text = user?.name
        ivGotBg.setOnClickListener {
            if (unpacked) return@setOnClickListener
            unpack()
        }
        ivGotClose.setOnClickListener { dismiss() }
        tvGotMsg.text = getString(R.string.live_red_bag_got_msg)
        ivBuka.setOnClickListener {
            unpack()
        }
    }

    override fun willShow() {
        startAnim()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun startAnim() {
        // Built on the first call and reused afterwards, so later calls (for example from the exit
        // animation's end) only restart it.
        if (startAnimatorSet == null) {
            startAnimatorSet = AnimatorSet()

            val sizeAnimator = ValueAnimator.ofFloat(0f, 1f)
            sizeAnimator.interpolator = CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f)
            sizeAnimator.duration = 240
            sizeAnimator.addUpdateListener(sizeUpdaterListener)

            val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            alphaAnimator.interpolator = CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f)
            alphaAnimator.duration = 240
            alphaAnimator.addUpdateListener(alphaUpdateListener)

            // Not part of the set. It is started when the set ends and shrinks the card from 1.0
            // to 0.9 over 160 ms (240 - 80), so the card comes to rest at 90% scale.
            val settleAnimator = ValueAnimator.ofFloat(1f, 0.9f)
            settleAnimator.interpolator = CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f)
            settleAnimator.duration = 240 - 80
            settleAnimator.addUpdateListener(sizeUpdaterListener)

            startAnimatorSet?.playTogether(sizeAnimator, alphaAnimator)
            startAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    settleAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        // isStarted stays true while the set is playing, so a call during playback does not
        // restart it.
        if (startAnimatorSet?.isStarted == false) startAnimatorSet?.start()
    }

    private fun exitAnim() {
        if (exitAnimatorSet == null) {
            exitAnimatorSet = AnimatorSet()

            val sizeAnimator = ValueAnimator.ofFloat(1f, 0f)
            sizeAnimator.interpolator = CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f)
            sizeAnimator.duration = 200
            sizeAnimator.addUpdateListener(sizeUpdaterListener)

            val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
            alphaAnimator.interpolator = CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f)
            alphaAnimator.duration = 200
            alphaAnimator.addUpdateListener(alphaUpdateListener)

            exitAnimatorSet?.playTogether(sizeAnimator, alphaAnimator)
            exitAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Once the card has shrunk and faded to 0, the entry animation grows it back.
                    // Its own end then settles the card again at 0.9, now showing the opened
                    // state.
                    startAnim()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        if (exitAnimatorSet?.isStarted == false) exitAnimatorSet?.start()
    }

    override fun onDismiss() {

    }

    /**
     * Shared by the size animators of both sets. Every animator is created with ofFloat, so the
     * cast to Float holds. When clContainer is null, the update is dropped.
     */
    private val sizeUpdaterListener = ValueAnimator.AnimatorUpdateListener { animation ->
        if (clContainer == null) {
            return@AnimatorUpdateListener
        }
        clContainer.scaleX = animation.animatedValue as Float
        clContainer.scaleY = animation.animatedValue as Float
    }

    private val alphaUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        if (clContainer == null) {
            return@AnimatorUpdateListener
        }
        clContainer.alpha = animation.animatedValue as Float
    }

    /**
     * The exit animation starts before the views are swapped, so the change happens while the card
     * shrinks and fades out.
     */
    private fun unpack() {
        exitAnim()
        ivGotBg.setActualImageResource(R.mipmap.live_hongbao_got_unpack)
        tvPackTitle.visibility = View.GONE
        tvGotMsg.visibility = View.GONE
        ivBuka.visibility = View.GONE
        ivGotClose.visibility = View.VISIBLE

        tvUnpackTitle.visibility = View.VISIBLE
        tvGotDiamond.visibility = View.VISIBLE
        // The amount is shown as a plain decimal number, for example 120 gives "120".
        tvGotDiamond.text = amount.toString()
        tvUnpackMsg.visibility = View.VISIBLE
        (sdvAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = R.id.tvGotDiamond
            topMargin = DensityUtils.dp2px(40f)
        }
        // After the bag is opened, a tap outside the dialog closes it.
        dialog?.setCanceledOnTouchOutside(true)
        unpacked = true
    }
}
