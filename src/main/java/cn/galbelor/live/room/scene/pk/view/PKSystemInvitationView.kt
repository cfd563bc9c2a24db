/*
 * Shows a PK system invitation card that slides in from the right edge of a host ConstraintLayout
 * and slides out again, driven by LiveData on LivePkViewModel. The public constructor stores the
 * view model and container, wires the join and close buttons, then subscribes observers with the
 * container's FragmentActivity as owner. Invitation events fill the card and call show(), certain
 * pkState and pkSystemState values call dismiss(), and countdown events update the label. The
 * dismissing flag and the single slideAnim slot settle overlapping show and dismiss calls.
 */
package cn.galbelor.live.room.scene.pk.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ViewPkSystemInvitationBinding
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel
import android.animation.AnimatorListenerAdapter
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.isViewVisible
import cn.galbelor.live.utils.onClick
import cn.galbelor.live.utils.setVisible

/**
 * pk系统邀请
 */
class PKSystemInvitationView @JvmOverloads private constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /**
     * Set only by the public constructor, before setupView and bindObservers read it.
     */
    private lateinit var container: ConstraintLayout

    private lateinit var pkViewModel: LivePkViewModel

    /**
     * True from dismiss() until the slide-out end callback runs or show() resets it; lets show()
     * tell a leaving card from one already shown.
     */
    private var dismissing = false

    /**
     * Holds the one running slide; each new slide cancels the previous one, and each end listener
     * clears this slot.
     */
    private var slideAnim: ObjectAnimator? = null

    val viewBinding: ViewPkSystemInvitationBinding =
        ViewPkSystemInvitationBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(
        context: Context,
        pkViewModel: LivePkViewModel,
        container: ConstraintLayout
    ) : this(context) {
        this.pkViewModel = pkViewModel
        this.container = container
        setupView()
        bindObservers()
    }

    private fun bindObservers() {
        // Observers are bound only when the container's context resolves to a FragmentActivity;
        // otherwise the card never reacts to the view model.
        ContextUtils.getFragmentActivity(container.context)?.run {
            pkViewModel.pkSystemInvitation.observeEvent(this) { action ->
                viewBinding.btnJoinPkSystem.setVisible(true)
                viewBinding.tvCountdown.setVisible(true)
                viewBinding.ivTargetAvatar.setVisible(false)
                // Falls back to the default invitation text when the event carries a null or empty
                // message.
                val text = if (action.message.isNullOrEmpty())
                    ResourceUtils.getString(R.string.live_pk_system_invitation_msg)
                else
                    action.message
                viewBinding.tvPkSystemTips.text = text
                viewBinding.btnClose.setVisible(action.getInvitationCloseable())
                show()
            }

            pkViewModel.pkState.observe(this) {
                // Any pkState of 1, 2 or 3 dismisses the card at once.
                if (it == 1 || it == 2 || it == 3) {
                    dismiss()
                }
            }
            pkViewModel.pkSystemState.observe(this) {
                when (it) {
                    // -1 is left out of this list so the failure text can stay on screen for 1 s
                    // before sliding out; so is the idle state (0) that follows each one-off state at once.
                    1, 2, -2, 3, -3 -> dismiss()
                    -1 -> {
                        // The failure text replaces the tips only while the card is visible, then
                        // the card slides out after a 1000 ms start delay.
                        if (this@PKSystemInvitationView.isViewVisible()) {
                            viewBinding.tvPkSystemTips.setText(R.string.live_pk_system_match_failed)
                            dismiss(delayMillis = 1000L)
                        }
                    }
                }
            }

            pkViewModel.invitationCountDown.observeEvent(this) { countDown ->
                updateCountDown(countDown)
            }
        }
    }

    private fun dismiss(delayMillis: Long = 0L) {
        // A delayed dismiss is dropped while another dismiss is under way, so it cannot restart
        // the delay; an immediate dismiss still goes ahead and replaces the running slide.
        if (dismissing && delayMillis > 0) return
        dismissing = true
        // When the card is not attached to container, nothing animates and dismissing stays true
        // until the next show() resets it.
        if (this.parent != null && this.parent == container) {
            slideOut(delay = delayMillis, endAction = {
                dismissing = false
                container.removeView(this@PKSystemInvitationView)
            })
        }
    }

    private fun setupView() {
        viewBinding.btnJoinPkSystem.onClick {
            pkViewModel.joinPKSystem(false)
        }
        viewBinding.btnClose.onClick {
            pkViewModel.leavePKSystem(true)
        }
    }

    /**
     * 显示
     */
    private fun show() {

        // Already attached: listeners are removed before cancel so the pending endAction never
        // removes the view, and translationX snaps back to 0 so the card stays fully shown.
        if (parent != null) {
            if (dismissing) {
                slideAnim?.removeAllListeners()
                slideAnim?.cancel()
                slideAnim = null
                dismissing = false
                translationX = 0f
            }
            return
        }
        dismissing = false
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.rightToRight = LayoutParams.PARENT_ID

        // UNSPECIFIED specs give measuredWidth and measuredHeight before the view is added and
        // laid out.
        val widthMeasureSpec =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(widthMeasureSpec, heightMeasureSpec)
        // With top, bottom and right pinned to the parent, this margin pushes the centred card
        // down by half its height, e.g. a 100 px tall card sits 50 px below centre.
        lp.topMargin = measuredHeight
        container.addView(this, lp)
        slideIn(measuredWidth)
    }


    private fun slideIn(measuredWidth: Int) {
        slideAnim?.cancel()
        // Starts one measured width to the right, e.g. 300 px for a 300 px wide card, and
        // decelerates to 0 over 300 ms.
        slideAnim = ObjectAnimator.ofFloat(this, "translationX", measuredWidth.toFloat(), 0f)
        slideAnim?.duration = 300L
        slideAnim?.interpolator = DecelerateInterpolator()
        slideAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                slideAnim = null
            }
        })
        slideAnim?.start()
    }

    private fun slideOut(delay: Long = 0L, endAction: Runnable? = null) {
        slideAnim?.cancel()
        // The end offset uses the laid-out width rather than the measured one.
        slideAnim = ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat())
        slideAnim?.duration = 300L
        slideAnim?.interpolator = AccelerateInterpolator()
        slideAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // cancel() on a started animator also reaches onAnimationEnd, so a cancelled
                // slide-out still runs endAction unless its listeners were removed first.
                endAction?.run()
                slideAnim = null
            }
        })
        slideAnim?.startDelay = delay
        slideAnim?.start()
    }

    private fun updateCountDown(countDown: Int) {
        // Ticks are ignored while detached; the text is the number followed by S, e.g. 10 gives
        // 10S.
        if (parent != null) {
            viewBinding.tvCountdown.text = "${countDown}S"
        }
    }
}
