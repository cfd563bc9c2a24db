/*
 * Shows a video post as a small cover tile that, on tap, animates to a larger size and plays
 * through the shared VideoPlayer controller into a TextureView this view owns. bind() sizes the
 * tile from the media's aspect ratio, loads a cover and a blurred thumbnail, and resets the
 * controls to idle. Controller callbacks arrive through onStateChange and onProgress, which turn
 * controller states into this view's own playState. updateControls then sets every control's
 * visibility from playState. Handler message 0 hides the controls three seconds after they appear,
 * and the fullscreen path lends the TextureView to a DetailFullPlayerView and reattaches it on
 * exit.
 */
package cn.galbelor.zuiyouLite.ui.detail.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import utils.ActivityUtils
import ui.widget.SingleClick
import app.messages.SwipeBackStateEvent
import app.push2.SafeHandler
import app.image.ImageLoadBuilder
import app.image3.ImageSources
import app.superlike.SuperlikeOverlay
import videoplayer.PlayerStatusReporter
import app.player3.VideoController
import app.player3.VideoPlayer
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailVideoPlayerBinding
import cn.galbelor.zuiyouLite.status.widget.GestureListenerView
import cn.galbelor.zuiyouLite.widget.CommentLikeHintView
import cn.galbelor.zuiyouLite.widget.LongClickLikeHintPopup

import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import playreport.PlayReportManager

import media.VideoUrlUtils

import sg.selsavik.R

import util.ColorUtils
import util.DensityUtils
import util.DurationFormatter

import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * Inline video player for the post detail page.
 *
 * Tap to expand and play in a TextureView; controls follow a small state machine.
 * Mute state follows the global setting. Uses LayoutDetailVideoPlayerBinding
 * from the layout_detail_video_player layout.
 */
class DetailVideoPlayer : FrameLayout, VideoController.ProgressListener {

    /**
     * Shared by all instances. These hold the first root width measured in animateResize for child
     * and non-child layouts. updateLayoutSize reads them so media already shown in this session
     * open at the expanded size rather than as the small tile.
     */
    companion object {
        // Expanded widths cached per layout type, reused for items that were already played
        var childWidth = 0
        /**
         * Each width is written only while it is still 0, so a later layout with a different width
         * never replaces it.
         */
        var normalWidth = 0
    }

    // --- Constants ---
    private val STATE_IDLE = 0
    /**
     * The code only tests these values for equality, so their numbers imply no order. BUFFERING
     * shows the cover and loading spinner, and also keeps the bottom bar when seeking is set.
     */
    private val STATE_BUFFERING = 1
    /**
     * The states 20 and 21 both mean playing and differ only in whether the controls overlay
     * shows. A single tap swaps them, and handler message 0 turns 20 into 21 after three seconds.
     */
    private val STATE_VISIBLE = 21       // playing, controls hidden
    private val STATE_PLAYING = 20       // playing, controls shown, auto-hide after 3s
    private val STATE_COMPLETED = 4
    /**
     * The two paused states swap on single tap, hiding or showing the play icon while staying
     * paused. Returning from fullscreen always restores 30.
     */
    private val STATE_PAUSED = 30        // play icon shown, paused
    private val STATE_PAUSED_NO_ICON = 31

    // --- Core state ---
    private var binding: LayoutDetailVideoPlayerBinding? = null
    /**
     * Created lazily and reused across binds. enterFullscreen hands it to the fullscreen view, and
     * attachTextureView puts it back into the inline container.
     */
    private var textureView: TextureView? = null
    private var imageBean: ServerImageBean? = null
    private var postData: PostDataBean? = null
    private var isChild = false
    /**
     * View-side state built from controller callbacks and taps. updateControls reads it to decide
     * what is visible.
     */
    private var playState = STATE_IDLE
    /**
     * Set when the user pauses from state 20. It is cleared when a different media id is bound or
     * when the controller reports state 2. While it is set, tryStartPlayback refuses to start.
     */
    private var paused = false
    /**
     * True from the start of a seek-bar drag until the controller next reports state 2 or 3. While
     * true it stops onProgress from moving the thumb under the finger and keeps the bottom bar
     * visible during buffering.
     */
    private var seeking = false
    /**
     * Created on first need. Its message 0 is the auto-hide timer for the controls.
     */
    private var controlHandler: SafeHandler? = null
    private var doubleClickListener: DoubleClickListener? = null
    /**
     * Inflated from the stub the first time the near-end hint fires, then reused.
     */
    private var commentLikeHint: CommentLikeHintView? = null
    /**
     * Sent with play reports as the source page and replaced on each bind.
     */
    private var fromPage = "other"

    /**
     * Both constructors inflate and bind the layout before wiring listeners, because both setup
     * methods reach the views only through binding.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutDetailVideoPlayerBinding.bind(
            View.inflate(context, R.layout.layout_detail_video_player, this)
        )
        setupListeners()
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutDetailVideoPlayerBinding.bind(
            View.inflate(context, R.layout.layout_detail_video_player, this)
        )
        setupListeners()
        bindClickListeners()
    }

    // --- Setup ---

    private fun bindClickListeners() {
        // One listener sends every control click through onControlClick, which applies the
        // SingleClick debounce.
        val listener = OnClickListener { v ->
            onControlClick(v)
        }

        binding?.detailVideoPlayerPlay?.setOnClickListener(listener)
        binding?.detailVideoPlayerCover?.setOnClickListener(listener)
        binding?.detailVideoPlayerMute?.setOnClickListener(listener)
        binding?.detailVideoPlayerFull?.setOnClickListener(listener)

        // The mute button starts hidden. updateMuteIcon still keeps its image matched to the
        // global mute flag.
        binding?.detailVideoPlayerMute?.visibility = GONE

        binding?.likeAnimation?.addAnimatorUpdateListener { valueAnimator ->
            onLikeAnimationUpdate(valueAnimator)
        }
    }

    // Hides the like animation once it has finished
    private fun onLikeAnimationUpdate(valueAnimator: ValueAnimator) {
        // Runs on every animation frame. Only the final frame, where the fraction reaches 1.0,
        // hides the view.
        if (valueAnimator.animatedFraction == 1.0f) {
            binding?.likeAnimation?.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        binding?.detailVideoPlayerSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            // Starting a drag cancels any pending auto-hide, so the controls stay up while the
            // thumb moves.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                controlHandler?.removeMessages(0)
            }

            // seeking stays true after release. onStateChange clears it when the controller
            // reports state 2 or 3, and until then updateControls keeps the bottom bar visible
            // during buffering.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                controlHandler?.removeMessages(0)
                val progress = binding?.detailVideoPlayerSeek?.progress ?: 0
                // The bar's current value is passed to seekTo unchanged. onProgress fills the same
                // bar from the controller's percent value.
                VideoPlayer.getController().seekTo(progress)
            }
        })

        binding?.detailVideoPlayerGesture?.setOnDetectorListener(object : GestureListenerView.OnDetectorListener {
            // Any touch-down dismisses a running comment-like hint. Returning true lets the
            // detector go on to recognise single and double taps.
            override fun onDown(event: MotionEvent?): Boolean {
                val hint = commentLikeHint
                if (hint != null && hint.isPlaying()) {
                    commentLikeHint?.hide()
                }
                return true
            }

            override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                // Single tap drives the state machine. Idle starts the expand animation, the two
                // playing states swap control visibility, and the two paused states swap the play
                // icon. Buffering and completed fall through and return false.
                when {
                    playState == STATE_IDLE -> {
                        animateResize()
                    }
                    playState == STATE_VISIBLE -> {
                        playState = STATE_PLAYING
                        updateControls()
                        if (controlHandler == null) createControlHandler()
                        controlHandler?.removeMessages(0)
                        // Restarts the three-second timer. For example, controls shown at time t
                        // send message 0 at t+3000 ms, which turns 20 into 21 if the view is still
                        // in 20.
                        controlHandler?.sendEmptyMessageDelayed(0, 3000L)
                        return true
                    }
                    playState == STATE_PLAYING -> {
                        playState = STATE_VISIBLE
                        updateControls()
                        if (controlHandler == null) createControlHandler()
                        // The controls are now hidden, so the pending hide message is dropped.
                        controlHandler?.removeMessages(0)
                        return true
                    }
                    playState == STATE_PAUSED -> {
                        playState = STATE_PAUSED_NO_ICON
                        updateControls()
                        return true
                    }
                    playState == STATE_PAUSED_NO_ICON -> {
                        playState = STATE_PAUSED
                        updateControls()
                        return true
                    }
                }
                return false
            }

            override fun onDoubleTap(event: MotionEvent?): Boolean {
                // Double tap acts only once playback has left idle. The listener is notified even
                // when the like animation is then skipped because the hint is playing.
                if (playState != STATE_IDLE && binding != null) {
                    doubleClickListener?.onDoubleClick()
                    val hint = commentLikeHint
                    if (hint != null && hint.isPlaying()) return true
                    // A run already in progress is cancelled, so each double tap starts a new run.
                    if (binding?.likeAnimation?.isAnimating == true) {
                        binding?.likeAnimation?.cancelAnimation()
                    }
                    binding?.likeAnimation?.visibility = View.VISIBLE
                    binding?.likeAnimation?.playAnimation()
                }
                return true
            }

            override fun onLongPress(event: MotionEvent?): Boolean {
                return false
            }
        })

        // The like animation is set up once here and stays hidden until a double tap.
        binding?.likeAnimation?.setAnimation("upanddown/doublelike.json")
        binding?.likeAnimation?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding?.likeAnimation?.visibility = View.GONE
    }

    // --- Control click handler ---

    private fun onControlClick(v: View) {
        // Clicks that SingleClick judges too close to the previous one are dropped.
        if (SingleClick.isSingleClick()) return
        when (v.id) {
            R.id.detail_video_player_play -> {
                // In idle the play button starts the expand animation, which starts playback when
                // it ends. In any other state it toggles play and pause.
                if (playState == STATE_IDLE) {
                    animateResize()
                } else {
                    togglePlayback()
                }
            }
            R.id.detail_video_player_mute -> {
                // Mute is one global flag. It is read from JZMediaManager and written to both
                // JZMediaManager and the shared controller so the two stay in step.
                val muted = cn.jzvd.JZMediaManager.isMuted()
                VideoPlayer.getController().setMuted(!muted)
                cn.jzvd.JZMediaManager.setMuted(!muted)
                updateMuteIcon()
            }
            R.id.detail_video_player_full -> {
                // Swipe-back is turned off through the event bus before the fullscreen view takes
                // over.
                EventBus.getDefault().post(SwipeBackStateEvent(false))
                enterFullscreen()
            }
            R.id.detail_video_player_cover -> {
                // The cover reacts only while idle. The expand animation disables it, and
                // updateControls re-enables it only in idle.
                if (playState == STATE_IDLE) {
                    animateResize()
                }
            }
        }
    }

    // --- Playback control ---

    private fun togglePlayback() {
        // Only states 20 and 30 act here. States 21, 31, buffering and completed do nothing, and
        // idle goes through tryStartPlayback.
        when (playState) {
            STATE_IDLE -> {
                tryStartPlayback()
            }
            STATE_PLAYING -> {
                VideoPlayer.getController().pause()
                // paused blocks tryStartPlayback until the controller reports state 2 or a
                // different media id is bound.
                paused = true
            }
            STATE_PAUSED -> {
                VideoPlayer.getController().start()
                if (controlHandler == null) createControlHandler()
                // Schedules the auto-hide so the controls fade after playback resumes.
                controlHandler?.sendEmptyMessageDelayed(0, 3000L)
            }
        }
    }

    // Starts playback only when not already playing and the video surface is attached
    private fun tryStartPlayback(): Boolean {
        if (playState != STATE_PLAYING && playState != STATE_VISIBLE && !paused) {
            if (imageBean == null) return false
            // The container must already hold the TextureView, which attachTextureView adds when
            // the expand animation ends.
            val childCount = binding?.detailVideoPlayerContainer?.childCount
            if (childCount != null && childCount > 0) {
                return startPlayback()
            }
        }
        return false
    }

    private fun startPlayback(): Boolean {
        // Returns false without touching any view when no URL map can be built for the media,
        // including when the map is empty.
        val image = imageBean ?: return false

        val map: LinkedHashMap<String, String>? = VideoUrlUtils.getVideoUrlMap(image, postData)
        if (map == null || map.isEmpty()) return false

        // Creates and attaches the surface on first play. The non-null assertion in the playUrls
        // call depends on this step.
        if (textureView == null) attachTextureView()

        binding?.detailVideoPlayerContainer?.visibility = View.VISIBLE
        // Playback is keyed by the media id. onStateChange compares getPlayKey() with this id to
        // ignore callbacks meant for another item.
        VideoPlayer.getController().playUrls(map, 0, image.id, this, textureView!!)
        VideoPlayer.getController().setPlayerPlayWhenReady(true)
        // Records the id so later binds of the same media open at the cached expanded width with
        // the large play icon.
        PostDetailAutoPlayHelper.addShownId(image.id)
        return true
    }

    // --- Animation ---

    private fun animateResize() {
        // Grows the tile over 200 ms by the ratio of this view's width to the tile's width, then
        // starts playback.
        val b = binding ?: return
        // The first expansion of each layout type caches its full width for updateLayoutSize.
        if (childWidth == 0 && isChild) childWidth = b.root.width
        if (normalWidth == 0 && !isChild) normalWidth = b.root.width

        // Example: a 1080 px wide view and a 540 px tile give a ratio of 2.0, so a 540×720 tile
        // animates to 1080×1440 and keeps its aspect ratio.
        val ratio = b.root.width * 1.0f / b.detailVideoPlayerRoot.width
        val animator = ValueAnimator.ofFloat(1.0f, ratio)
        animator.interpolator = LinearInterpolator()
        animator.duration = 200L

        // The same LayoutParams object is changed on every frame, scaling from the width and
        // height captured before the animation started.
        val params = b.detailVideoPlayerRoot.layoutParams
        val startWidth = params.width
        val startHeight = params.height

        animator.addUpdateListener { valueAnimator ->
            val fraction = valueAnimator.animatedValue as Float
            params.width = (startWidth * fraction).toInt()
            params.height = (startHeight * fraction).toInt()
            binding!!.detailVideoPlayerRoot.requestLayout()
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            // Hides the time label and play icon and disables the cover, so a tap cannot restart
            // the expansion mid-animation.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding!!.detailVideoPlayerPlay.visibility = View.INVISIBLE
                binding!!.detailVideoPlayerTime.visibility = View.GONE
                binding!!.detailVideoPlayerCover.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The play icon grows to 50dp to match the size updateLayoutSize uses for media
                // already shown.
                binding!!.detailVideoPlayerPlay.layoutParams.height = DensityUtils.dpToPx(50f)
                binding!!.detailVideoPlayerPlay.layoutParams.width = DensityUtils.dpToPx(50f)
                // The surface is sized from the final root height, so it must be attached only
                // after resizing finishes.
                attachTextureView()
                startPlayback()
            }
        })

        animator.start()
    }

    // --- Fullscreen ---

    private fun enterFullscreen() {
        // Returns without setting any flag when no activity, window, media or TextureView child is
        // found.
        val activity = ActivityUtils.findAppCompatActivity(context) ?: return
        if (activity.window == null || imageBean == null) return

        val b = binding ?: return
        val childView = b.detailVideoPlayerContainer.getChildAt(0) ?: return

        if (childView !is TextureView) return

        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val fullPlayerView = DetailFullPlayerView(activity)
        fullPlayerView.id = R.id.detail_player_id_fullscreen

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Any earlier fullscreen view with the same id is removed first, so the content view holds
        // at most one.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val existing = content.findViewById<DetailFullPlayerView>(R.id.detail_player_id_fullscreen)
        if (existing != null) {
            content.removeView(existing)
        }
        content.addView(fullPlayerView, params)

        // The TextureView is detached from the inline container so the fullscreen view can host
        // it. The current playState is passed along with it.
        b.detailVideoPlayerContainer.removeAllViews()

        fullPlayerView.startPlayback(
            childView, imageBean, postData, playState,
            object : DetailFullPlayerView.OnExitListener {
                override fun onExit() {
                    // On exit the orientation is set to portrait, and attachTextureView puts the
                    // surface back into the inline container at the current root size.
                    cn.jzvd.JZUtils.setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    attachTextureView()

                    // Only a playing state restarts the hide timer. A view paused without its icon
                    // comes back with the icon shown.
                    if (controlHandler != null) {
                        if (playState == STATE_VISIBLE || playState == STATE_PLAYING) {
                            controlHandler?.removeMessages(0)
                            controlHandler?.sendEmptyMessageDelayed(0, 3000L)
                        }
                    }
                    if (playState == STATE_PAUSED_NO_ICON) {
                        playState = STATE_PAUSED
                        updateControls()
                    }
                }
            }
        )
    }

    // --- Bind (entry point) ---

    fun bind(bean: ServerImageBean, data: PostDataBean, from: String, isChild: Boolean) {
        // paused is cleared only when a different media id is bound, so rebinding the same item
        // keeps the user's pause in force.
        if (imageBean?.id != bean.id) {
            paused = false
        }
        this.imageBean = bean
        this.postData = data
        this.fromPage = from
        this.isChild = isChild

        // Sizing comes first because later steps read the root size. onStateChange(0) then sets
        // playState to idle in every case, but refreshes controls only when this id is the
        // controller's play key. onProgress(0, 0) resets the time text and the seek bar.
        updateLayoutSize()
        loadThumbnail()
        updateDuration()
        updateMuteIcon()

        onStateChange(0)
        onProgress(0L, 0)
    }

    // --- Control state management ---

    private fun updateControls() {
        // Each visibility depends only on playState, plus seeking for the bottom bar. For example,
        // 20 shows the bar and a selected icon, 21 shows only video, 30 shows the bar and an
        // unselected icon, and 31 shows only video.
        val showBottom = playState == STATE_PLAYING || playState == STATE_PAUSED
                || playState == STATE_COMPLETED || (playState == STATE_BUFFERING && seeking)
        val showPlayIcon = playState == STATE_PLAYING || playState == STATE_PAUSED
                || playState == STATE_IDLE
        val playIconSelected = playState == STATE_PLAYING || playState == STATE_VISIBLE
                || playState == STATE_BUFFERING
        val showCover = playState == STATE_IDLE || playState == STATE_BUFFERING
        val showLoading = playState == STATE_BUFFERING

        binding?.detailVideoPlayerBottom?.visibility = if (showBottom) View.VISIBLE else View.GONE
        // Completed pins the bar at 100 even if the last onProgress reported less.
        if (playState == STATE_COMPLETED) {
            binding?.detailVideoPlayerSeek?.progress = 100
        }
        binding?.detailVideoPlayerLoading?.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding?.detailVideoPlayerPlay?.visibility = if (showPlayIcon) View.VISIBLE else View.GONE
        binding?.detailVideoPlayerPlay?.isSelected = playIconSelected
        binding?.detailVideoPlayerCover?.visibility = if (showCover) View.VISIBLE else View.GONE
        // Re-enabling happens only in idle, which undoes the disable set by the expand animation.
        if (playState == STATE_IDLE) {
            binding?.detailVideoPlayerCover?.isEnabled = true
        }
    }

    private fun updateMuteIcon() {
        val muted = cn.jzvd.JZMediaManager.isMuted()
        binding?.detailVideoPlayerMute?.setImageResource(
            if (muted) R.drawable.ic_player_voice_off else R.drawable.ic_player_voice_on
        )
    }

    /**
     * Clamps the media ratio to the range 3:4 to 16:9, using 1.0 when a dimension is missing. It
     * then sizes a 92dp tile: wide media keep a 92dp height and widen, and tall media keep a 92dp
     * width and grow taller.
     */
    private fun updateLayoutSize() {
        val bean = imageBean ?: return
        var ratio = 1.0f
        if (bean.width > 0 && bean.height > 0) {
            ratio = bean.width * 1.0f / bean.height
        }
        if (ratio.toDouble() > 1.7777777777777777) {
            ratio = 1.7777778f
        } else if (ratio.toDouble() < 0.75) {
            ratio = 0.75f
        }

        var width = DensityUtils.dpToPx(92f)
        var height = DensityUtils.dpToPx(92f)
        // Examples: 1920×1080 media clamp to about 1.78, giving roughly 163dp by 92dp. 720×1280
        // media clamp to 0.75, giving 92dp by about 122dp.
        if (ratio > 1.0f) {
            width = (width * ratio).toInt()
        } else {
            height = (height / ratio).toInt()
        }

        val cachedWidth = if (isChild) childWidth else normalWidth
        // Media already shown reuse the cached expanded width for their layout type. For example,
        // 1080 px at ratio 0.75 gives a height of 1440 px.
        if (PostDetailAutoPlayHelper.containsShownId(bean.id) && cachedWidth > 0) {
            width = cachedWidth
            height = (width / ratio).toInt()
        }

        binding?.detailVideoPlayerRoot?.layoutParams?.width = width
        binding?.detailVideoPlayerRoot?.layoutParams?.height = height

        val iconSize = if (PostDetailAutoPlayHelper.containsShownId(bean.id)) {
            DensityUtils.dpToPx(50f)
        } else {
            DensityUtils.dpToPx(32f)
        }
        binding?.detailVideoPlayerPlay?.layoutParams?.width = iconSize
        binding?.detailVideoPlayerPlay?.layoutParams?.height = iconSize

        // Resets the controls to the idle look, because bind's onStateChange call skips
        // updateControls when another item holds the play key.
        binding?.detailVideoPlayerPlay?.visibility = View.VISIBLE
        binding?.detailVideoPlayerBottom?.visibility = View.GONE
        binding?.detailVideoPlayerCover?.visibility = View.VISIBLE
        binding?.detailVideoPlayerCover?.isEnabled = true
        binding?.detailVideoPlayerTime?.visibility = View.VISIBLE
        binding?.detailVideoPlayerMask?.visibility = View.VISIBLE
    }

    /**
     * Duration is stored in seconds and formatted from milliseconds. When it is zero or missing,
     * the overlay time is hidden but the bottom-bar duration text is still set.
     */
    private fun updateDuration() {
        val bean = imageBean ?: return
        val dur = if (bean.videoBean == null) 0 else bean.videoBean.videoDur
        val formatted = DurationFormatter.format(dur * 1000L)

        if (dur <= 0) {
            binding?.detailVideoPlayerTime?.visibility = View.GONE
        } else {
            binding?.detailVideoPlayerTime?.visibility = View.VISIBLE
            binding?.detailVideoPlayerTime?.text = formatted
        }
        binding?.detailVideoPlayerDur?.text = formatted
    }

    private fun loadThumbnail() {
        val bean = imageBean ?: return

        // Both images use one cover URL. The cover shows it fit-centred, and the thumbnail shows a
        // blurred copy resized to 240×240 and centre-cropped behind it.
        val coverUrl = ImageSources.createImageSource(bean.id, imageBean, 0).url()

        ImageLoadBuilder.with(binding?.root?.context)
            .setActualScaleType(ScaleType.FIT_CENTER)
            .setImageUri(Uri.parse(coverUrl))
            .into(binding?.detailVideoPlayerCover)

        val imageRequest: ImageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(coverUrl))
            .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(1, 30))
            .setResizeOptions(ResizeOptions(240, 240))
            .setProgressiveRenderingEnabled(false)
            .build()

        val builder = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setAutoPlayAnimations(true) as PipelineDraweeControllerBuilder
        // The previous controller is passed in so the drawee view can reuse it when it is rebound.
        val controller = (builder
            .setOldController(if (binding?.detailVideoPlayerThumb != null) binding?.detailVideoPlayerThumb?.controller else null) as PipelineDraweeControllerBuilder)
            .build()

        val hierarchy = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(binding?.detailVideoPlayerThumb?.resources!!).build()
        hierarchy.setPlaceholderImage(android.graphics.drawable.ColorDrawable(ColorUtils.getColor(R.color.image_placeholder)))
        hierarchy.setActualImageScaleType(ScaleType.CENTER_CROP)

        binding?.detailVideoPlayerThumb?.setController(controller)
        binding?.detailVideoPlayerThumb?.setHierarchy(hierarchy)
        // The video container stays invisible until startPlayback shows it, so the idle tile
        // displays only the cover and the blurred thumbnail.
        binding?.detailVideoPlayerContainer?.visibility = View.INVISIBLE
    }

    // --- TextureView ---

    private fun attachTextureView() {
        // Sizes the surface to the root's current height and the media's own aspect ratio,
        // centred. For example, a 1080×1440 root with 720×1280 media gives 810×1440. Without
        // dimensions it fills the root.
        if (imageBean == null || binding == null) return

        if (textureView == null) {
            textureView = TextureView(context)
        }

        val params = LayoutParams(0, 0, Gravity.CENTER)
        if (imageBean!!.width > 0 && imageBean!!.height > 0) {
            val ratio = imageBean!!.width * 1.0f / imageBean!!.height
            params.height = binding!!.detailVideoPlayerRoot.layoutParams.height
            params.width = (params.height * ratio).toInt()
        } else {
            params.height = binding!!.detailVideoPlayerRoot.layoutParams.height
            params.width = binding!!.detailVideoPlayerRoot.layoutParams.width
        }

        // Clearing first leaves the container with at most this one child. addView still requires
        // the surface to have no other parent.
        binding!!.detailVideoPlayerContainer.removeAllViews()
        binding!!.detailVideoPlayerContainer.addView(textureView, params)
    }

    // --- Play tracking ---

    private fun reportVideoPlay() {
        // Called on state 2 before playState changes. The move into playing is reported once, and
        // later state-2 callbacks while already playing are skipped. A resume from 30 reports
        // again.
        if (playState == STATE_VISIBLE || playState == STATE_PLAYING) return
        if (imageBean == null || imageBean!!.videoBean == null) return

        val event = PlayReportManager.PlayEvent(
            imageBean!!.id, postData, false,
            imageBean!!.videoBean.videoDur.toLong(), fromPage, "review"
        )
        PlayReportManager.getInstance().track(event)
    }

    private fun createControlHandler() {
        // Handles only message 0 while still in 20. If the user already hid the controls or
        // paused, the message is ignored.
        controlHandler = SafeHandler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == 0 && playState == STATE_PLAYING) {
                    playState = STATE_VISIBLE
                    updateControls()
                    return true
                }
                return false
            }
        })
    }

    // --- Reporting ---

    private fun reportPlayback() {
        // Sends the controller's duration, current position and played seconds for this media id.
        // It is called on state 3 and on state 6.
        if (imageBean == null) return

        PlayReportManager.getInstance().report(
            imageBean!!.id,
            VideoPlayer.getController().getDuration(),
            VideoPlayer.getController().getCurrentPosition(),
            VideoPlayer.getController().getPlayedSeconds().toLong(),
            VideoPlayer.getController().getPlayedSeconds().toLong()
        )
    }

    // --- VideoController.EventListener overrides ---

    override fun onProgress(currPos: Long, percent: Int) {
        // The time text always updates, but the bar moves only while the user is not dragging it.
        binding?.detailVideoPlayerCurrent?.text = DurationFormatter.format(currPos)

        if (!seeking) {
            binding?.detailVideoPlayerSeek?.progress = percent
        }

        // Trigger comment like hint when near end of video
        if (percent >= 95
            && VideoPlayer.getController().getCurrentPosition() >= percent.toLong()
            && !LongClickLikeHintPopup.likeHintVisible
            && !SuperlikeOverlay.getInstance().isRunning
            && CommentLikeHintView.shouldShow()
        ) {
            if (binding?.likeAnimation?.isAnimating == false) {
                if (commentLikeHint == null) {
                    commentLikeHint = binding?.likeAnimationGuide?.inflate() as CommentLikeHintView?
                }
                commentLikeHint?.show()
                AppStorage.getCommonPrefs().edit().putBoolean("comment_like_hint", true).apply()
            }
        }
    }

    override fun onStateChange(playerState: Int) {
        // A callback whose play key does not match this media resets this view to idle without
        // touching its controls, because the shared controller may be playing another item.
        if (imageBean == null || imageBean!!.id != VideoPlayer.getController().getPlayKey()) {
            playState = STATE_IDLE
            return
        }

        when (playerState) {
            // Controller states map to view states here. Only state 2 consults the current
            // playState, to choose between controls shown and hidden.
            0, 5 -> {
                playState = STATE_IDLE
            }
            1 -> {
                playState = STATE_BUFFERING
            }
            2 -> {
                paused = false
                reportVideoPlay()
                // A seek that buffered, or a resume from 30, returns to 20 with a three-second
                // hide timer. A fresh start goes straight to 21 with the controls hidden.
                if (playState == STATE_BUFFERING && seeking) {
                    playState = STATE_PLAYING
                    seeking = false
                    if (controlHandler == null) createControlHandler()
                    controlHandler?.sendEmptyMessageDelayed(0, 3000L)
                } else if (playState == STATE_PAUSED) {
                    playState = STATE_PLAYING
                    if (controlHandler == null) createControlHandler()
                    controlHandler?.sendEmptyMessageDelayed(0, 3000L)
                } else {
                    playState = STATE_VISIBLE
                }
                seeking = false

                // Records the playing post's id in PostDetailAutoPlayHelper.
                if (postData != null) {
                    PostDetailAutoPlayHelper.currentId = postData!!.postId
                }

                // Pauses JZMediaManager if it is playing, so the two players do not sound at once.
                if (cn.jzvd.JZMediaManager.isPlaying()) {
                    cn.jzvd.JZMediaManager.pause()
                }
            }
            3 -> {
                playState = STATE_PAUSED
                seeking = false
                reportPlayback()
            }
            4 -> {
                playState = STATE_COMPLETED
            }
            6 -> {
                playState = STATE_IDLE
                reportPlayback()
            }
        }

        // Every matching callback refreshes the icon and controls, reports the raw state, and
        // reapplies the global mute flag to the controller.
        updateMuteIcon()
        updateControls()
        PlayerStatusReporter.report(context, playerState)
        VideoPlayer.getController().setMuted(cn.jzvd.JZMediaManager.isMuted())
    }

    // --- Public interface ---

    fun setOnDoubleClickVideo(listener: DoubleClickListener) {
        // Called on each double tap once playback has left idle, even when the like animation is
        // skipped.
        this.doubleClickListener = listener
    }

    // --- Callback interface ---

    interface DoubleClickListener {
        fun onDoubleClick()
    }
}
