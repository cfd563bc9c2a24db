/*
 * A floating home icon that appears once, slides 40dp sideways and dims after a few seconds, and
 * slides back when the app returns to the foreground or the dimmed icon is tapped. Tapping it
 * while fully shown opens the item's scheme and logs a click. A small state machine drives this:
 * show() moves DEFAULT to SHOWING, and a delayed runnable or a touch on the container moves
 * SHOWING to HIDDEN. onForeground() or a click moves HIDDEN back to SHOWING. setIconUp() and
 * setIconDown() only shift the icon vertically and never touch the state.
 */
package cn.galbelor.zuiyouLite.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.LaunchManager
import com.facebook.drawee.view.SimpleDraweeView
import logging.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import scheme.SchemeUtil
import analytics2.StatLogger
import sg.selsavik.R
import util.DensityUtils
import app.info.ItemInfo

class HomeFloatingIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LaunchManager.AppForegroundListener, LifecycleObserver {

    companion object {
        const val TAG = "HomeFloatingIcon"
    }

    /**
     * Nothing ever sets the state back to DEFAULT, so show() takes effect at most once per
     * instance.
     */
    enum class State {
        DEFAULT,
        HIDDEN,
        SHOWING
    }

    private var state: State = State.DEFAULT
    private lateinit var icon: SimpleDraweeView

    init {
        inflate(context, R.layout.view_home_floating_icon, this)
        icon = findViewById(R.id.icon)
        // The view registers for foreground callbacks as soon as it is built. It unregisters only
        // in onDestroy(), which runs only if setLifeCycle() was given a non-null lifecycle.
        LaunchManager.INSTANCE.registerCallback(this)
    }

    fun setLifeCycle(lifecycle: Lifecycle? = null) {
        lifecycle?.addObserver(this)
    }

    // Slides the icon half out of view once it has been shown for a while
    private val cancelAnim = Runnable {
        hideWithAnim()
    }

    private fun hideWithAnim() {
        // The guard makes repeated hide triggers from the timer and touches harmless, and stops
        // the animation from replaying on an icon that is already hidden.
        if (state != State.SHOWING) {
            return
        }
        state = State.HIDDEN
        Logger.log(TAG, "hideWithAnim  $state")
        // The icon moves 40dp along +X and fades to half alpha over 200ms. showWithAnim() plays
        // the exact reverse, so the two always mirror each other.
        ObjectAnimator.ofFloat(icon, "translationX", 0F, DensityUtils.dp(40F).toFloat()).let { translateAnim ->
            ObjectAnimator.ofFloat(icon, "alpha", 1F, 0.5F).let { alphaAnim ->
                AnimatorSet().apply {
                    interpolator = DecelerateInterpolator()
                    playTogether(translateAnim, alphaAnim)
                    duration = 200L
                    start()
                }
            }
        }
    }

    private fun showWithAnim() {
        if (state != State.HIDDEN) {
            return
        }
        state = State.SHOWING
        Logger.log(TAG, "showWithAnim  $state")
        ObjectAnimator.ofFloat(icon, "translationX", DensityUtils.dp(40F).toFloat(), 0F).let { translateAnim ->
            ObjectAnimator.ofFloat(icon, "alpha", 0.5F, 1F).let { alphaAnim ->
                AnimatorSet().apply {
                    interpolator = DecelerateInterpolator()
                    playTogether(translateAnim, alphaAnim)
                    duration = 200L
                    start()
                }
            }
        }
        // Clearing first keeps at most one pending auto-hide. The 3200ms delay is the 200ms
        // slide-in plus 3000ms fully visible, matching the 3000ms that show() uses with no
        // animation.
        removeCallbacks(cancelAnim)
        postDelayed(cancelAnim, 3200L)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LaunchManager.INSTANCE.unRegisterCallback(this)
    }

    override fun onForeground() {
        if (state == State.HIDDEN) {
            showWithAnim()
        }
    }

    override fun onBackground() {}

    /**
     * A press on the container hides the icon, but the event still goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            hideWithAnim()
        }
        return super.onTouchEvent(event)
    }

    fun setData(data: ItemInfo) {
        if (!TextUtils.isEmpty(data.iconUrl)) {
            // TextUtils.isEmpty treats null as empty, so a null or empty URL falls back to the
            // bundled drawable. Passing the old controller lets Fresco reuse it.
            icon.controller = Fresco.newDraweeControllerBuilder().setUri(data.iconUrl).setOldController(icon.controller).build()
        } else {
            icon.setActualImageResource(R.drawable.ic_home_floating)
        }
        icon.setOnClickListener {
            // A tap on a dimmed icon only brings it back. A second tap, while it is SHOWING, opens
            // the scheme. Taps in DEFAULT do nothing.
            when (state) {
                State.HIDDEN -> showWithAnim()
                State.SHOWING -> {
                    // The scheme opens and the click is logged only when the view was inflated
                    // with an Activity context.
                    if (context is Activity) {
                        SchemeUtil.open(context as Activity, data.scheme, "home_floating_icon")
                        val arg = HashMap<String, Any>()
                        if (data.scheme.contains("webpage") && data.scheme.contains("slotMachine")) {
                        }
                        StatLogger.statWithContext(
                            BaseApplication.getAppContext(),
                            "click",
                            "floating_icon",
                            "home",
                            arg
                        )
                    }
                }
                else -> {}
            }
        }
    }

    fun setIconDown() {
        // Moves the icon from 47dp above its rest position down to it. setIconUp() does the
        // reverse. Both fade alpha from 1 to 0.5 whatever the direction.
        ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, -DensityUtils.dp(47F).toFloat(), DensityUtils.dp(0F).toFloat()).let { yTranslate ->
            ObjectAnimator.ofFloat(icon, "alpha", 1F, 0.5F).let { alphaAnim ->
                AnimatorSet().apply {
                    interpolator = DecelerateInterpolator()
                    playTogether(alphaAnim, yTranslate)
                    duration = 200L
                    start()
                }
            }
        }
    }

    fun setIconUp() {
        ObjectAnimator.ofFloat(
            icon, View.TRANSLATION_Y, DensityUtils.dp(0F).toFloat(), -DensityUtils.dp(47F).toFloat()).let { yTranslate ->
            ObjectAnimator.ofFloat(icon, "alpha", 1F, 0.5F).let { alphaAnim ->
                AnimatorSet().apply {
                    interpolator = DecelerateInterpolator()
                    playTogether(alphaAnim, yTranslate)
                    duration = 200L
                    start()
                }
            }
        }
    }

    fun show() {
        if (state != State.DEFAULT) {
            return
        }
        state = State.SHOWING
        // The view becomes visible only here, and the auto-hide is scheduled 3000ms later.
        visibility = View.VISIBLE
        removeCallbacks(cancelAnim)
        postDelayed(cancelAnim, 3000L)
    }
}
