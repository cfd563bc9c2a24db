/*
 * Hosts a rendering view chosen by a type number, with an optional stream-state overlay stacked
 * above it, and sizes that view from the video's dimensions and a display mode. setVideoSize and
 * the playViewMode setter call layoutPlayViewWithViewMode. That method compares the container and
 * video ratios and passes a LayoutValue to layoutPlayView for the final size and margins. The same
 * instance moves between normalContainer and a lazily created LiveFloatingLayout, telling the
 * overlay at once and refitting on a posted runnable. StreamStateView calls on this layout forward
 * to the overlay and do nothing while it is null.
 */
package cn.galbelor.live.room.widget

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.galbelor.live.R
import com.youth.banner.Banner
import util.DensityUtils
import lib.shared.core.player.state.StreamStateView
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils

class PlaySurfaceLayout @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var playViewType: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        LiveFloatingLayout.Listener, StreamStateView {
    private var playView: View
    var videoWidth: Int = 0
    var videoHeight = 0
    /**
     * Setting any mode refits immediately; values outside 0 to 4 only log.
     */
    var playViewMode: Int = 0
        set(value) {
            field = value
            layoutPlayViewWithViewMode()
        }

    var onPlaySurfaceFloatingListener: PlaySurfaceFloatingListener? = null
    var normalContainer: ViewGroup? = null
    var floating: Boolean = false
        private set
    var floatingLayout: LiveFloatingLayout? = null
    /**
     * Replacing the overlay removes the old view and adds the new one filling this layout; since
     * it is added after the play view, it draws above it. Assigning the same instance again is
     * ignored.
     */
    var streamStateView: StreamStateView? = null
        set(value) {
            if (field === value) return
            if (field is View) {
                removeView(field as View)
            }
            if (value is View) {
                addView(value, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
            field = value
        }

    init {
        // A constructor type other than 0 wins over the playViewType XML attribute.
        if (this.playViewType == 0) {
            context.obtainStyledAttributes(attrs, R.styleable.PlaySurfaceLayout).apply {
                this@PlaySurfaceLayout.playViewType = getInt(getIndex(R.styleable.PlaySurfaceLayout_playViewType), 0)
                recycle()
            }
        }
        playView = createPlayView(this.playViewType)
        addView(playView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Int.MAX_VALUE for width or height means this layout's current size. With aspectRatio above
     * zero, the side not driving is derived from the other, so its passed value is ignored.
     */
    class LayoutValue {
        var aspectRatio = 0f
            private set
        var widthDriven = true
            private set
        var leftMargin = 0
            private set
        var topMargin = 0
            private set
        var width = Int.MAX_VALUE
            private set
        var height = Int.MAX_VALUE
            private set
        constructor(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
        constructor(leftMargin: Int, topMargin: Int, width: Int, height: Int, aspectRatio: Float, widthDriven: Boolean) {
            this.leftMargin = leftMargin
            this.topMargin = topMargin
            this.width = width
            this.height = height
            this.aspectRatio = aspectRatio
            this.widthDriven = widthDriven
        }
    }

    /**
     * Unchecked cast: callers must ask for the class createPlayView built, e.g. TextureView for
     * type 3, or a ClassCastException follows where the result is used.
     */
    fun <T : View> getPlayView() = playView as T

    fun showLoading(msg: CharSequence?) = showStreamState("asset:///anim_loading.webp", msg)

    fun exitFloating() {
        if (floating) {
            floatingLayout?.dismiss()
            toNormalContainer()
        }
    }

    interface PlaySurfaceFloatingListener {
        fun onNormal()
        fun onFloating()
    }

    /**
     * The same type only reshows the view that resetPlayView hid. Type 0 removes the view and adds
     * none, though playView still refers to it. Other unknown types get a SurfaceView but keep the
     * passed number, e.g. 7.
     */
    fun setPlayViewType(playType: Int) {
        if (playType == this.playViewType) {
            playView.visibility = VISIBLE
            return
        }
        removeView(playView)
        if (playType != 0) {
            playView = createPlayView(playType)
            addView(playView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        this.playViewType = playType
    }

    fun createPlayView(playType: Int): View {
        LogUtils.log("PlaySurfaceLayout","createPlayView type:$playType")
        var nPlayView: View? = null
        when (playType) {
            2 -> {
                nPlayView = GLSurfaceView(context)
            }
            3 -> {
                nPlayView = TextureView(context)
            }
            4 -> {
                nPlayView = Banner<Any, Nothing>(context)
                nPlayView.setIntercept(true)
            }
            else -> {
                playViewType = 1
                nPlayView = SurfaceView(context)
            }
        }
        return nPlayView
    }

    private fun removeFromParent() {
        parent?.let {
            if (it is ViewGroup) {
                it.removeView(this)
            }
        }
    }

    fun layoutPlayView(layoutValue: LayoutValue) {
        LogUtils.log("PlaySurfaceLayout","layoutPlayView parent:$width,$height")
        // Example: LayoutValue(0, 0, Int.MAX_VALUE, 0, 0.5625f, true) in a 1080-wide layout gives
        // 1080 x 1920.
        var width = if (layoutValue.width == Int.MAX_VALUE) this.width else layoutValue.width
        var height = if (layoutValue.height == Int.MAX_VALUE) this.height else layoutValue.height
        if (layoutValue.aspectRatio > 0f) {
            if (layoutValue.widthDriven) {
                height = (width / layoutValue.aspectRatio).toInt()
            } else {
                width = (height * layoutValue.aspectRatio).toInt()
            }
        }
        val layoutParams = FrameLayout.LayoutParams(width, height)

        layoutParams.topMargin = layoutValue.topMargin
        layoutParams.leftMargin = layoutValue.leftMargin

        LogUtils.log("PlaySurfaceLayout","layoutPlayView playView:${layoutValue.leftMargin},${layoutValue.topMargin},$width,$height")
        playView.layoutParams = layoutParams
        playView.requestLayout()
    }

    override fun dismissStreamState() {
        streamStateView?.dismissStreamState()
    }

    fun layoutPlayViewWithViewMode() {
        // There is nothing to fit until both video dimensions are known; resetPlayView relies on
        // this early return.
        if (videoHeight == 0 || videoWidth == 0) {
            return
        }

        val screenWidth = width
        val screenHeight = height

        val playContainerRatio = screenWidth.toFloat() / screenHeight.toFloat()
        val playRatio = videoWidth.toFloat() / videoHeight.toFloat()

        when (playViewMode) {
            0 -> { //原始
                // Mode 0 fills the layout, ignoring the video ratio.
                layoutPlayView(LayoutValue(0, 0, Int.MAX_VALUE, Int.MAX_VALUE, 0f, false))
            }
            1 -> { // 全屏适应
                // Modes 1 and 2 cover the layout and center the overflow with a negative margin.
                // Example: layout 1080x1920, video 1920x1080: height 1920 drives, width 1920 *
                // 1.78 = 3413, leftMargin (1080 - 3413) / 2 = -1166.
                if (playContainerRatio > playRatio) {
                    val playViewHeight = screenWidth / playRatio
                    val topMargin: Int = ((screenHeight - playViewHeight) / 2).toInt()
                    layoutPlayView(LayoutValue(0, topMargin, Int.MAX_VALUE, 0, playRatio, true))
                } else {
                    val playViewWidth = screenHeight * playRatio
                    val leftMargin: Int = ((screenWidth - playViewWidth) / 2).toInt()
                    layoutPlayView(LayoutValue(leftMargin, 0, 0, Int.MAX_VALUE, playRatio, false))
                }
            }
            2 -> { // 短边适应
                if (playContainerRatio < playRatio) {
                    val playViewWidth = screenHeight * playRatio
                    val leftMargin: Int = ((screenWidth - playViewWidth) / 2).toInt()
                    layoutPlayView(LayoutValue(leftMargin, 0, 0, Int.MAX_VALUE, playRatio, false))
                } else {
                    val playViewHeight = screenWidth / playRatio
                    val topMargin: Int = ((screenHeight - playViewHeight) / 2).toInt()
                    layoutPlayView(LayoutValue(0, topMargin, Int.MAX_VALUE, 0, playRatio, true))
                }
            }
            3 -> { // 20:9 适应
                // Mode 3 uses a box 20/9 of the layout width tall, in integer math: width 1080
                // gives 2400. A 1920x1080 video then gets width 4266 and leftMargin -1593, and a
                // 1920-high layout gives topMargin -240.
                if (playContainerRatio < playRatio) {
                    val playViewHeight = screenWidth * 20 / 9
                    val leftMargin: Int = ((screenWidth - playViewHeight * playRatio) / 2).toInt()
                    val topMargin: Int = (screenHeight - playViewHeight) / 2
                    layoutPlayView(LayoutValue(leftMargin, topMargin, 0, playViewHeight, playRatio, false))
                } else {
                    // Here the width-derived height is passed and drives, which brings the width
                    // back to the layout width; e.g. 1080 wide with a 0.45 video gives height
                    // 2400.
                    val playViewHeight = screenWidth / playRatio
                    val topMargin: Int = ((screenHeight - playViewHeight) / 2).toInt()
                    layoutPlayView(LayoutValue(0, topMargin, 0, playViewHeight.toInt(), playRatio, false))
                }
            }
            4 -> { //自适应
                // Mode 4 ignores the video ratio: full width, height width * 16 / 9, placed 110 dp
                // plus the status bar height from the top.
                layoutPlayView(LayoutValue(0,
                    ResourceUtils.dpToPx(110f) + DensityUtils.getStatusBarHeight(context), Int.MAX_VALUE,
                    0, 9f/16f, true))
            }
            else -> {
                LogUtils.log("PlaySurfaceLayout","layoutPlayViewWithViewMode never happen.")
            }
        }
    }

    fun resetPlayView() {
        // Zeroing the size first makes the mode setter's relayout return early. The play view
        // stays hidden until setPlayViewType reshows or replaces it.
        streamStateView?.dismissStreamState()
        videoWidth = 0
        videoHeight = 0
        playViewMode = 0
        playView.visibility = View.GONE
    }

    fun toNormalContainer() {
        // The layoutParams from the previous parent are edited in place, so the view must have
        // been attached before.
        removeFromParent()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Index 2 needs normalContainer to hold at least two children, or ViewGroup.addView
        // throws; a null container leaves this view detached.
        normalContainer?.addView(this, 2)
        (streamStateView as? PlaySurfaceLayout.PlaySurfaceFloatingListener)?.onNormal()
        floating = false
        // Width and height still reflect the previous container right after reparenting, so the
        // mode layout is posted to the view's message queue.
        post(Runnable {
            // The outer listener hears onNormal only after this refit, while the overlay has
            // already switched to its large look.
            layoutPlayViewWithViewMode()
            onPlaySurfaceFloatingListener?.onNormal()
        })
        requestLayout()
    }

    fun toFloating() {
        if (!floating) {
            // Created once; registering this routes the window's onDismiss back to
            // toNormalContainer and its onFloating to the outer listener.
            if (floatingLayout == null) {
                floatingLayout = LiveFloatingLayout(context)
                floatingLayout?.floatingListener = this
            }
            removeFromParent()
            // The floating size is fixed at 98 x 162 dp; the posted relayout then fits the video
            // into this size under the current mode.
            layoutParams.width = ResourceUtils.dpToPx(98f)
            layoutParams.height = ResourceUtils.dpToPx(162f)
            floatingLayout?.playViewContainer?.addView(this)

            floatingLayout?.show()

            (streamStateView as? PlaySurfaceLayout.PlaySurfaceFloatingListener)?.onFloating()
            post(Runnable {
                layoutPlayViewWithViewMode()
            })
            requestLayout()
            // Set last; toFloating and exitFloating check it, so repeated calls do nothing.
            floating = true
        }
    }

    override fun onDismiss() {
        toNormalContainer()
    }

    override fun onFloating() {
        onPlaySurfaceFloatingListener?.onFloating()
    }

    override fun setStreamCover(coverUrl: String?) {
        streamStateView?.setStreamCover(coverUrl)
    }
    override fun showVideoEnable(enable: Boolean) {
        streamStateView?.showVideoEnable(enable)
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        layoutPlayViewWithViewMode()

    }

    override fun showStreamState(img: String?, msg: CharSequence?) {
        streamStateView?.showStreamState(img, msg)
    }
}
