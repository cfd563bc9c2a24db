/*
 * A sliding overlay of call-control buttons that covers menuContainer and shows a button set
 * chosen from the connecting, isHost, muted and videoMode state. show() marks it showing,
 * refreshes the buttons, adds it to menuContainer with a 300 ms slide from the end, and schedules
 * a close after 5000 ms. A tap sends the button's int code to onMenuSelectListener, then
 * dismisses. Back press and the timer also dismiss, and dismiss slides it out. The state setters
 * refresh the buttons only while the menu is showing, so changes made while it is hidden take
 * effect at the next show().
 */
package cn.galbelor.live.room.scene.fans_call.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager

import cn.galbelor.live.R
import cn.galbelor.live.databinding.LayoutFansCallControlMenuBinding

import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setClickListener
import live.common.base.utils.setOnBackPressedListener

class FansCallControlMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    /**
     * Inflates with this view as the parent, so the layout's buttons become direct children of the
     * overlay.
     */
    private val menuBinding =
        LayoutFansCallControlMenuBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * Checked first in refreshMenu, so while connecting only hang-up is shown, whatever isHost is.
     */
    var connecting = false
        set(value) {
            field = value
            refreshMenu()
        }
    /**
     * Has no refreshing setter, so a change shows only at the next show() or the next change to
     * another state property.
     */
    var isHost: Boolean = false

    /**
     * Only changes the mute button's icon in the host layout.
     */
    var muted = false
        set(value) {
            field = value
            refreshMenu()
        }
    /**
     * In the non-host layout, true shows switch-camera and the audio-mode icon; false hides
     * switch-camera and shows the video-mode icon.
     */
    var videoMode = true
        set(value) {
            field = value
            refreshMenu()
        }

    var onMenuSelectListener: OnMenuSelectListener? = null

    /**
     * The parent that show() adds the overlay to; while null, show() and dismiss() skip the
     * transition and the add or remove.
     */
    var menuContainer: ViewGroup? = null

    private var anim: Animator? = null

    init {
        isFocusableInTouchMode = true
        isFocusable = true
        // Descendants get the first chance at focus; the overlay takes focus only when none of
        // them want it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        // The overlay fills the container, so this background dims everything under the menu.
        setBackgroundColor(ResourceUtils.getColor(R.color.black_60))
        menuBinding.ivMenuMuteFan.setClickListener(this)
        menuBinding.ivMenuSwitchCamera.setClickListener(this)
        menuBinding.ivMenuHangUp.setClickListener(this)
        menuBinding.ivMenuCallMode.setClickListener(this)

        setOnBackPressedListener {
            dismiss()
        }
    }

    /**
     * Cases are checked in order connecting, isHost, else; for example connecting=false,
     * isHost=true shows hang-up and mute and hides call-mode and switch-camera.
     */
    private fun refreshMenu() {
        // Nothing changes while hidden; show() sets showing first and then calls this.
        if (!showing) {
            return
        }
        when {
            connecting -> {
                menuBinding.ivMenuCallMode.visibility = GONE
                menuBinding.ivMenuHangUp.visibility = VISIBLE
                menuBinding.ivMenuMuteFan.visibility = GONE
                menuBinding.ivMenuSwitchCamera.visibility = GONE
            }
            isHost -> {
                menuBinding.ivMenuCallMode.visibility = GONE
                menuBinding.ivMenuHangUp.visibility = VISIBLE
                menuBinding.ivMenuSwitchCamera.visibility = GONE
                menuBinding.ivMenuMuteFan.visibility = VISIBLE

                menuBinding.ivMenuMuteFan.setImageResource(
                    if (muted)
                        R.mipmap.ic_fans_call_audio_enable
                    else
                        R.mipmap.ic_fans_call_audio_disable
                )
            }
            else -> {
                menuBinding.ivMenuCallMode.visibility = VISIBLE
                menuBinding.ivMenuHangUp.visibility = VISIBLE
                menuBinding.ivMenuSwitchCamera.visibility = if (videoMode) {
                    VISIBLE
                } else {
                    GONE
                }
                menuBinding.ivMenuMuteFan.visibility = GONE
                menuBinding.ivMenuCallMode.setImageResource(
                    if (videoMode)
                        R.mipmap.ic_fans_call_menu_mode_audio
                    else
                        R.mipmap.ic_fans_call_menu_mode_video
                )
            }
        }
    }

    private var showing = false
    private val autoClose = Runnable {
        dismiss()
    }

    fun dismiss() {
        showing = false
        // Drops a pending auto-close so a timer from an earlier show() cannot fire later.
        removeCallbacks(autoClose)
        if (menuContainer != null) {
            val transition = Slide(Gravity.END).apply { setDuration(300) }
            TransitionManager.beginDelayedTransition(menuContainer!!, transition)
            // Called after beginDelayedTransition so the removal is animated as a slide out to the
            // end.
            removeFromParent()
        }
    }

    /**
     * The listener is told first, and the menu closes even for an id not listed here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_menu_call_mode -> onMenuSelectListener?.onSelected(MENU_CALL_MODE)
            R.id.iv_menu_hang_up -> onMenuSelectListener?.onSelected(MENU_HANG_UP)
            R.id.iv_menu_switch_camera -> onMenuSelectListener?.onSelected(MENU_SWITCH_CAMERA)
            R.id.iv_menu_mute_fan -> onMenuSelectListener?.onSelected(MENU_MUTE)
        }
        dismiss()
    }

    /**
     * Removes the overlay at once with no transition and also clears showing.
     */
    fun removeFromParent() {
        anim?.cancel()
        showing = false
        menuContainer?.removeView(this)
    }

    fun show() {
        showing = true
        refreshMenu()
        if (menuContainer != null) {
            val transition = Slide(Gravity.END).apply { setDuration(300) }
            TransitionManager.beginDelayedTransition(menuContainer!!, transition)
            // Matches the container's current size in pixels, so the overlay covers the whole
            // container.
            menuContainer!!.addView(this, menuContainer!!.width, menuContainer!!.height)

        }
        // Closes after 5000 ms unless dismiss() cancels it first.
        postDelayed(autoClose, 5000)
    }

    /**
     * Codes passed to OnMenuSelectListener.onSelected, one per button.
     */
    companion object {
        const val MENU_CALL_MODE = 1
        const val MENU_SWITCH_CAMERA = 2
        const val MENU_MUTE = 3
        const val MENU_HANG_UP = 4
    }

    interface OnMenuSelectListener {

        /**
         *
         * @param menu [MENU_CALL_MODE], [MENU_SWITCH_CAMERA], [MENU_MUTE] or [MENU_HANG_UP]
         */
        fun onSelected(menu: Int)
    }
}
