/*
 * Shows a list of strings one at a time in a single-line strip: each message scrolls sideways if
 * it is too long, then flips up to make way for the next. setMarqueeTextList starts the cycle by
 * creating a visible TextView for the first message. doHorizontalAnimation then loads the next
 * message into a hidden TextView and scrolls the current one left; when the scroll ends it posts
 * the shared runnable after MIN_FLIP_INTERVAL. The runnable slides the current view up and out
 * while the hidden view slides up into place, then the two references swap and the cycle repeats.
 * Lists that arrive mid-cycle wait in waitAddMessage and replace the rotation at the next preload.
 */
package cn.galbelor.live.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import cn.galbelor.live.R

import app.module.live.util.HandlerUtils

import java.util.ArrayList
import java.util.Arrays

import kotlin.math.roundToInt

open class FlipMarqueeTextView : FrameLayout {

    // 状态
    var state: STATE = STATE.IDLE

    //容器的多个View对应的消息，整个控件滚动的时候就是在这些消息之间切换
    var messages: ArrayList<String> = ArrayList(4) //滚动的消息

    //正在播放的时候如果又有新的数据进来了，就先保存下来，本次播放完成之后再重新启动播放
    private var waitAddMessage: ArrayList<String> = ArrayList(2)

    // 当前消息在数据中的index
    private var index: Int = 0

    // 当前View
    var tvCurrent: TextView? = null

    // 预加载下次要显示的消息 View
    var tvFake: TextView? = null

    /**
     * Container from the inflated layout that holds the message TextViews. addTextView adds to it,
     * and preload, update and reset remove from it.
     */
    private var flRoot: FrameLayout? = null

    // move in
    private var inAnimator: ObjectAnimator? = null

    // move out
    private var outAnimatorSet: AnimatorSet? = null

    // 横向滚动
    private var horizontalMoveAnimation: ObjectAnimator? = null

    private var containerWidth = 0 // 容纳文字View的父容器的宽
    /**
     * reset clears this before cancelling the animators, so the end callbacks that cancel() fires
     * see false and neither post a flip nor preload. Only setMarqueeTextList sets it back to true.
     */
    private var isStart = true // 是否开启滚动，保证消息是顺序播放的

    // 文字大小，单位sp
    private val textSize = 12

    companion object {

        /**
         * All three values are in milliseconds: the slide out, the slide in, and the pause after a
         * horizontal scroll before flipping.
         */
        const val MOVE_OUT_DURATION = 1000
        const val MOVE_IN_DURATION = 1000
        const val MIN_FLIP_INTERVAL = 3000

        const val TAG = "live_new_hour_tag"

        const val DEBUG = true

        /**
         * These are shared by every instance and filled by initialize. sScreenWidth always holds
         * the shorter screen side and sScreenHeight the longer one, whatever the rotation.
         */
        private var sPixelDensity = 0f
        private var sScreenHeight = 0
        private var sScreenWidth = 0

        /**
         * Measuring with UNSPECIFIED specs means the sizes passed do not limit the result, so
         * measuredWidth becomes the full single-line width of the text.
         */
        private fun preMeasureView(tv: View) {
            tv.measure(
                MeasureSpec.makeMeasureSpec(sScreenWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(sScreenHeight, MeasureSpec.UNSPECIFIED)

            )
        }

        /**
         * init calls this on every construction. It reads the density first, then the real display
         * size on API 17 and up (system bars included); on older versions it falls back to the
         * app-visible size.
         */
        fun initialize(context: Context) {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            sPixelDensity = metrics.density
            val display = wm.defaultDisplay
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics)
            } else {
                display.getMetrics(metrics)
            }
            val widthPixels = metrics.widthPixels
            val heightPixels = metrics.heightPixels
            // Sorting the two sides makes the values independent of rotation: a landscape
            // 2340x1080 display still gives a width of 1080 and a height of 2340.
            if (widthPixels >= heightPixels) {
                sScreenWidth = heightPixels
                sScreenHeight = widthPixels
            } else {
                sScreenWidth = widthPixels
                sScreenHeight = heightPixels
            }
        }
    }

    /**
     * The control is IDLE until a list is set and PREPARING while the first view is built. It is
     * MARQUEE once a horizontal scroll starts and FLIPPING while it waits for the flip. Only reset
     * returns it to IDLE, so in every other state setMarqueeTextList only queues its list.
     */
    enum class STATE {
        IDLE,
        PREPARING,
        MARQUEE,
        FLIPPING
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * initialize must run before dpToPx; otherwise sPixelDensity could still be 0 and
     * containerWidth would be 0. With a density of 3, containerWidth becomes 300 px.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.flip_marqueue_text_view, this)
        initialize(context)

        flRoot = findViewById<FrameLayout>(R.id.fl_root)
        containerWidth = dpToPx(100f)
        messages = ArrayList(4)
    }

    /**
     * Slides the preloaded view from the control's bottom edge (translationY equal to this view's
     * height) up to 0. When it arrives, the tvCurrent and tvFake references swap so the new view
     * becomes current, and its horizontal pass starts; that pass also removes the old view through
     * preloadNextTextView.
     */
    @SuppressLint("Recycle")
    fun moveViewInAnimation(textView: View?) {
        if (null != textView && isStart) {
            inAnimator = ObjectAnimator.ofFloat(textView, "translationY", this.height.toFloat(), 0f)
            textView.visibility = View.VISIBLE
            inAnimator?.duration = MOVE_IN_DURATION.toLong()
            inAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    val fake = tvCurrent
                    tvCurrent = tvFake
                    tvFake = fake
                    doHorizontalAnimation(tvCurrent)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }

            })
            inAnimator?.start()
        }
    }

    /**
     * Slides the view up by its own height over one second. As a second step of the set, it then
     * moves translationX from the view's current x back to 0 in 50 ms.
     */
    @SuppressLint("Recycle")
    fun moveViewOutAnimation(view: View?) {
        if (view != null && isStart) {
            val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -view.height.toFloat())
            animator.duration = MOVE_OUT_DURATION.toLong()
            val animatorX = ObjectAnimator.ofFloat(view, "translationX", view.x, 0f)
            animatorX.duration = 50
            outAnimatorSet = AnimatorSet()
            outAnimatorSet?.play(animatorX)?.after(animator)
            outAnimatorSet?.start()
        }
    }

    /**
     * The old hidden view is removed before a new one is created. Calling getNextMessage here
     * advances the rotation.
     */
    private fun preloadNextTextView() {
        if (tvFake != null) {
            flRoot?.removeView(tvFake)
        }
        tvFake = addTextView(getNextMessage(), View.INVISIBLE)
    }

    /**
     * The TextView gets an exact width equal to its text width instead of the container's, so long
     * text extends past containerWidth and the translationX scroll can reveal the rest.
     */
    private fun addTextView(message: String, visibility: Int): TextView {
        val tv = TextView(context)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        tv.setSingleLine()
        tv.setTextColor(Color.WHITE)
        tv.text = message
        tv.visibility = visibility
        preMeasureView(tv)
        val layoutParams = FrameLayout.LayoutParams(tv.measuredWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        flRoot?.addView(tv, layoutParams)
        return tv
    }

    private fun getCurrentMessage(): String {
        val currentMessage =
            if (messages.size == 0 || index < 0 || index >= messages.size) "" else messages[index]
        return currentMessage
    }

    /**
     * A queued list takes effect here: it replaces messages, and index is set to -1 so that the
     * pre-increment selects element 0. Otherwise index keeps growing and the modulo picks the
     * slot; with 3 messages and index 4, ++index gives 5 and 5 % 3 = 2.
     */
    private fun getNextMessage(): String {
        if (waitAddMessage.size > 0) {
            messages.clear()
            messages.addAll(waitAddMessage)
            waitAddMessage.clear()
            index = -1
        }
        val nextMessage = if (messages.size == 0) "" else messages.get(++index % messages.size)

        return nextMessage
    }

    /**
     * Only setMarqueeTextList calls this. It replaces any current view with a visible one and
     * starts the first horizontal pass.
     */
    private fun updateCurrentTextView(message: String) {
        val currentTextView = tvCurrent
        if (currentTextView != null) {
            flRoot?.removeView(currentTextView)
        }
        tvCurrent = addTextView(message, View.VISIBLE)
        doHorizontalAnimation(tvCurrent)
    }

    /**
     * The runnable is kept as a single instance so that removeCallbacks in reset and
     * onDetachedFromWindow can find the pending flip. Both animations start together, so the
     * outgoing and incoming views move in parallel.
     */
    var runnable = Runnable {
        moveViewOutAnimation(tvCurrent)
        moveViewInAnimation(tvFake)
    }

    /**
     * The result is how long the overflow takes to scroll at 30 dp per second, and text that fits
     * returns 0. For example, at density 2 containerWidth is 200 px; a 500 px text overflows by
     * 300 px, and at 0.06 px/ms that gives 5000 ms.
     */
    private fun calcStayDuration(view: View?): Int {
        if (view == null)
            return 0
        preMeasureView(view)
        val measuredWidth = view.measuredWidth
        if (measuredWidth <= containerWidth) {//文字没有超过容器宽度，等多少时间都没有用
            return 0
        }
        val needScrollWidth = measuredWidth - containerWidth
        val stayDuration = (needScrollWidth / (30 * sPixelDensity / 1000)).toInt()

        val defaultStayDuration = 0

        if (DEBUG) Log.d(
            TAG,
            "container width = $containerWidth, text width = $measuredWidth, needScrollWidth = $needScrollWidth, stayDuration = $stayDuration, defaultStayDuration = $defaultStayDuration, mPixelsPerMs = ${30 * sPixelDensity / 1000}"
        )
        return Math.max(stayDuration, defaultStayDuration)
    }

    /**
     * This runs for the first view and after every slide-in. It preloads the next view first, so
     * the hidden view is ready when the runnable fires. With a duration of 0 the scroll ends at
     * once, and the view simply waits MIN_FLIP_INTERVAL.
     */
    fun doHorizontalAnimation(textView: View?) {
        if (!isStart || textView == null) {
            return
        }
        preloadNextTextView()

        var translationXDistance = textView.measuredWidth - containerWidth
        //容器可显示的宽度大于文字真实宽度
        if (translationXDistance < 0) {
            translationXDistance = 0
        }

        horizontalMoveAnimation =
            ObjectAnimator.ofFloat(textView, "translationX", 0F, -translationXDistance.toFloat())
        horizontalMoveAnimation?.interpolator = DecelerateInterpolator()
        val animationDuration = calcStayDuration(textView)
        val delayDuration = MIN_FLIP_INTERVAL

        if (DEBUG) {
            Log.d(
                TAG,
                "doHorizontalAnimation containerWidth = $containerWidth, getWidth = $measuredWidth isStart = $isStart x = $translationXDistance animationDuration = $animationDuration delayDuration = $delayDuration"
            )
        }

        horizontalMoveAnimation?.duration = animationDuration.toLong()
        horizontalMoveAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // The isStart check is needed because cancel() in reset also delivers onAnimationEnd;
            // without it a cancelled scroll would post another flip.
            override fun onAnimationEnd(animator: Animator) {
                if (isStart) {
                    state = STATE.FLIPPING
                    HandlerUtils.postDelayed(MIN_FLIP_INTERVAL.toLong(), runnable)
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                state = STATE.MARQUEE
            }

        })
        horizontalMoveAnimation?.start()
    }

    fun dpToPx(dp: Float) = (sPixelDensity * dp).roundToInt()

    /**
     * Formats only the active rotation in Arrays.toString style, such as "[a, b]". Lists still
     * waiting in waitAddMessage are not included.
     */
    fun getCurrentShowTitle(): String {
        var titles: String = ""
        val strArray = messages.toArray()
        titles = Arrays.toString(strArray)

        return titles
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the pending flip is dropped here; running animators and isStart are left as they
        // are.
        HandlerUtils.removeCallbacks(runnable)
    }

    /**
     * Stops the cycle and empties both lists and flRoot. tvCurrent and tvFake keep their
     * references until the next setMarqueeTextList clears them.
     */
    fun reset(){
        isStart = false
        HandlerUtils.removeCallbacks(runnable)
        inAnimator?.cancel()
        outAnimatorSet?.cancel()
        horizontalMoveAnimation?.cancel();
        flRoot?.removeAllViews()
        state = STATE.IDLE
        messages.clear()
        waitAddMessage.clear()
    }

    /**
     * Null or empty lists are ignored. From IDLE the new list shows at once, starting at element
     * 0. Otherwise the list is appended to waitAddMessage, so several calls during a cycle
     * concatenate and take over together at the next preload.
     */
    fun setMarqueeTextList(marqueeTextList: List<String>?) {
        if (marqueeTextList == null || marqueeTextList.isEmpty()) {
            return
        }

        if (state == STATE.IDLE) {
            state = STATE.PREPARING
            flRoot?.removeAllViews()
            tvCurrent = null
            tvFake = null

            isStart = true
            index = 0
            messages.clear()
            messages.addAll(marqueeTextList)
            updateCurrentTextView(getCurrentMessage())
        } else {
            waitAddMessage.addAll(marqueeTextList)
        }
    }
}
