/*
 * Plays a post's video inline in a detail page, starting as a cover at a small box sized from the
 * image's aspect ratio and expanding to the root width when tapped. `bind` must come first: it
 * stores the image and post, sizes the box and loads the cover. A tap then runs
 * `animateToContainer`, which attaches a `TextureView` and hands the URLs to the shared
 * `VideoPlayer` controller. The controller calls back through `onStateChange` and `onProgress`;
 * these set `playState`, which `updateControlVisibility` turns into view visibility, while a
 * `SafeHandler` hides the controls after 3 seconds. Fullscreen moves the same `TextureView` into a
 * `DetailFullPlayerView` and reattaches it on exit.
 */
package cn.galbelor.zuiyouLite.ui.detail.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import app.player2.FullPlayerHolder
import ui.widget.SingleClick
import cn.jzvd.JZMediaManager
import cn.jzvd.JZUtils
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailVideoPlayerBinding
import cn.galbelor.zuiyouLite.status.widget.GestureListenerView
import app.push2.SafeHandler
import app.image.ImageLoadBuilder
import app.image3.ImageSources
import videoplayer.PlayerStatusReporter
import app.player3.VideoController
import app.player3.VideoPlayer

import com.facebook.imagepipeline.request.ImageRequestBuilder

import playreport.PlayReportManager

import media.VideoUrlUtils

import util.ColorUtils
import util.DensityUtils
import util.DurationFormatter

import sg.selsavik.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.common.ResizeOptions

class DetailVideoFlowPlayer : FrameLayout, VideoController.ProgressListener {
    /**
     * The layout is inflated into this FrameLayout when the instance is created, before either
     * constructor body runs, so the setup methods can already use the binding.
     */
    private var binding: LayoutDetailVideoPlayerBinding =
        LayoutDetailVideoPlayerBinding.bind(
            View.inflate(context, R.layout.layout_detail_video_player, this)
        )
    /**
     * Created lazily by `attachTextureView` and reused afterwards, including when it is handed to
     * the fullscreen view and taken back.
     */
    private var textureView: TextureView? = null
    private var imageBean: ServerImageBean? = null
    private var postData: PostDataBean? = null
    /**
     * Holds one of the `PlayerState` values; the controller's raw states arrive in
     * `onStateChange`, and the tap handlers move between the plain and "control show" variants.
     */
    private var playState: Int = PlayerState.INIT

    /** 是否手动暂停 */
    private var paused = false
    /**
     * Created on first need; message 0 hides the controls after a delay, but only if they are
     * still shown while playing.
     */
    private var hideTimer: SafeHandler? = null
    /**
     * True from the start of a seek drag until playback resumes or pauses. It stops onProgress from moving the thumb, and it makes
     * INITIALIZING keep the bottom layer visible.
     */
    private var seeking = false

    /**
     * Both constructors wire the same listeners, so the view behaves the same whether built in
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        setupTouchListeners()
        setupClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupTouchListeners()
        setupClickListeners()
    }

    /**
     * 设置内部承载区域宽度
     * 基础宽度 92dp，按原始比例放大；已展开过的使用根布局宽度
     */
    fun updateLayoutSize() {
        // Does nothing until `bind` has set an image.
        val dataBean = imageBean ?: return

        // A missing or zero dimension falls back to a square, which also keeps the divisions below
        // away from zero.
        var ratio = if (dataBean.width > 0 && dataBean.height > 0) {
            dataBean.width * 1f / dataBean.height
        } else {
            1f
        }

        // The ratio is clamped to the range 0.75 to 16:9, so a very wide or very tall video cannot
        // make an extreme box.
        if (ratio > 16f / 9) {
            ratio = 16f / 9
        } else if (ratio < 0.75f) {
            ratio = 0.75f
        }

        val baseBoxSize: Int = DensityUtils.dpToPx(92f)
        var width = baseBoxSize
        var height = baseBoxSize
        // The 92dp side is kept on the shorter edge. At 3x density the base is 276px, so a
        // 1920x1080 video gives 490x276, and a 720x1280 video (clamped to 0.75) gives 276x368.
        if (ratio > 1) {
            width = (width * ratio).toInt()
        } else {
            height = (height / ratio).toInt()
        }
        // The cached width is read only while it is still 0, and it stays 0 if the root has not
        // been laid out yet. In that case the expanded branch below keeps the base box.
        if (sRootWidth == 0) {
            sRootWidth = binding.root.width
        }
        // Images already started in this screen (recorded in `startPlayback`) are shown at full
        // root width. For example, 1080px wide at 16:9 gives a height of 607.
        if (FlowPlayerController.containsImageId(dataBean.id)) {
            if (sRootWidth > 0) {
                width = sRootWidth
                height = (width / ratio).toInt()
            }
        }
        binding.detailVideoPlayerRoot?.layoutParams?.apply {
            this.width = width
            this.height = height
        }

        /*播放按钮*/
        val playSize = if (FlowPlayerController.containsImageId(dataBean.id)) {
            DensityUtils.dpToPx(50f)
        } else {
            DensityUtils.dpToPx(32f)
        }
        binding.detailVideoPlayerPlay?.layoutParams?.apply {
            this.width = playSize
            this.height = playSize
        }
        binding.detailVideoPlayerPlay?.visibility = View.VISIBLE

        // Resets the view to its cover look: bottom bar hidden, with the cover, duration label,
        // mask and play button visible.
        binding.detailVideoPlayerBottom?.visibility = View.GONE
        binding.detailVideoPlayerCover?.visibility = View.VISIBLE
        binding.detailVideoPlayerCover?.isEnabled = true
        binding.detailVideoPlayerTime?.visibility = View.VISIBLE
        binding.detailVideoPlayerMask?.visibility = View.VISIBLE
    }

    /**
     * Returns false without touching the view when there is no image or no usable URL map, so
     * callers can tell whether playback was requested.
     */
    private fun startPlayback(): Boolean {
        val currentBean = imageBean ?: return false
        val videoUrlMap = VideoUrlUtils.getVideoUrlMap(currentBean, postData) ?: return false
        if (videoUrlMap.isEmpty()) return false
        // The texture must exist before `playUrls`, because the controller is given it with a
        // non-null assertion.
        if (textureView == null) {
            attachTextureView()
        }
        binding.detailVideoPlayerContainer?.visibility = VISIBLE
        VideoPlayer.getController().playUrls(
            videoUrlMap,
            0,
            currentBean.id,
            this@DetailVideoFlowPlayer,
            textureView!!
        )
        VideoPlayer.getController().setPlayerPlayWhenReady(true)
        // Marks this image as expanded, so a later `updateLayoutSize` for the same id uses the
        // full width.
        FlowPlayerController.addImageId(currentBean.id)
        return true
    }

    private fun setupClickListeners() {
        // `SingleClick` filters repeated clicks; a filtered click is ignored entirely.
        val clickListener = View.OnClickListener { v ->
            if (SingleClick.isSingleClick()) {
                return@OnClickListener
            }
            when (v.id) {
                R.id.detail_video_player_play -> {
                    // Before the first start, the play button expands the box; afterwards it
                    // toggles play and pause, and the toggle acts only in the control-shown
                    // states.
                    if (playState == PlayerState.INIT) {
                        animateToContainer()
                    } else {
                        togglePlayPause()
                    }
                }

                R.id.detail_video_player_cover -> {
                    if (playState == PlayerState.INIT) {
                        animateToContainer()
                    }
                }

                // Flips the mute flag in both the JZ media manager and the `VideoPlayer`
                // controller, so they stay in agreement; `onStateChange` re-syncs the controller
                // from the JZ value on every state.
                R.id.detail_video_player_mute -> {
                    val muted = JZMediaManager.isMuted()
                    VideoPlayer.getController().setMuted(!muted)
                    JZMediaManager.setMuted(!muted)
                    updateMuteIcon()
                }

                R.id.detail_video_player_full -> {
                    enterFullscreen()
                }
            }
        }

        binding.detailVideoPlayerPlay?.setOnClickListener(clickListener)
        binding.detailVideoPlayerCover?.setOnClickListener(clickListener)
        binding.detailVideoPlayerMute?.setOnClickListener(clickListener)
        binding.detailVideoPlayerFull?.setOnClickListener(clickListener)

        // 隐藏静音按钮
        binding.detailVideoPlayerMute?.visibility = GONE
    }

    private fun setupTouchListeners() {
        // Keeps a reference to the player so the anonymous listener can call its methods.
        val player = this
        binding.detailVideoPlayerSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            // Setting `seeking` stops `onProgress` from overwriting the thumb while dragging, and
            // cancelling the hide message keeps the controls on screen.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                hideTimer?.removeMessages(0)
            }

            // `seeking` stays true after release; `onStateChange` clears it once playback resumes
            // (2) or pauses (3).
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                hideTimer?.removeMessages(0)
                VideoPlayer.getController().seekTo(binding.detailVideoPlayerSeek?.progress ?: 0)
            }
        })

        binding.detailVideoPlayerGesture?.setOnDetectorListener(object : GestureListenerView.OnDetectorListener {
            override fun onDown(e: MotionEvent?): Boolean = true
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                // In INIT the tap starts expansion, but `playState` is still INIT here, so none of
                // the branches below match and the method returns false.
                if (playState == PlayerState.INIT) {
                    player.animateToContainer()
                }
                // A tap while playing shows the controls and (re)schedules their auto-hide in 3
                // seconds; a second tap hides them at once and cancels the pending hide.
                if (playState == PlayerState.PLAYING) {
                    playState = PlayerState.PLAYING_CONTROL_SHOW
                    updateControlVisibility()
                    if (hideTimer == null) {
                        createHideTimer()
                    }
                    hideTimer?.removeMessages(0)
                    hideTimer?.sendEmptyMessageDelayed(0, 3000)
                    return true
                }
                if (playState == PlayerState.PLAYING_CONTROL_SHOW) {
                    playState = PlayerState.PLAYING
                    updateControlVisibility()
                    if (hideTimer == null) {
                        createHideTimer()
                    }
                    hideTimer?.removeMessages(0)
                    return true
                }
                // Paused states just toggle the controls; no timer runs while paused.
                if (playState == PlayerState.PAUSED_CONTROL_SHOW) {
                    playState = PlayerState.PAUSED
                    updateControlVisibility()
                    return true
                }
                if (playState == PlayerState.PAUSED) {
                    playState = PlayerState.PAUSED_CONTROL_SHOW
                    updateControlVisibility()
                    return true
                }
                return false
            }

            // Double taps are consumed so they do nothing.
            override fun onDoubleTap(e: MotionEvent?): Boolean = true

            override fun onLongPress(e: MotionEvent?): Boolean = false
        })

        // Clears the width cache in the companion, shared by all instances, so each new player
        // re-reads the root width in `updateLayoutSize`.
        sRootWidth = 0
    }

    private fun attachTextureView() {
        val currentBean = imageBean ?: return
        // Reuses the existing texture if there is one; otherwise it creates one and stores it.
        val tv = textureView ?: TextureView(context).also { textureView = it }
        val params = LayoutParams(0, 0, Gravity.CENTER)
        var isHasSize = false
        // The texture takes the box height and its width follows the video's own ratio, which is
        // not clamped here. A 720x1280 video in a 368px-tall box gets a width of 207, centered by
        // `Gravity.CENTER`.
        if (currentBean.width > 0 && currentBean.height > 0) {
            val ratio = currentBean.width * 1f / currentBean.height
            val height = binding.detailVideoPlayerRoot.layoutParams.height
            params.height = height
            params.width = (height * ratio).toInt()
            isHasSize = true
        }
        if (!isHasSize) {
            params.height = binding.detailVideoPlayerRoot.layoutParams.height
            params.width = binding.detailVideoPlayerRoot.layoutParams.width
        }
        // Clearing the container first means it only ever holds this one texture;
        // `tryStartPlayback` and `enterFullscreen` rely on that child being present.
        binding.detailVideoPlayerContainer.apply {
            removeAllViews()
            addView(tv, params)
        }
    }

    private fun togglePlayPause() {
        when (playState) {
            // INIT delegates to `tryStartPlayback`, which refuses to start unless a texture is
            // already attached.
            PlayerState.INIT           -> tryStartPlayback()
            PlayerState.PLAYING_CONTROL_SHOW -> {
                VideoPlayer.getController().pause()
                // Records a manual pause so `tryStartPlayback` will not restart the video on its
                // own; it is cleared when playback resumes or a different image is bound.
                paused = true
            }
            // Resuming schedules the auto-hide because the controls are visible at this point.
            PlayerState.PAUSED_CONTROL_SHOW -> {
                VideoPlayer.getController().start()
                if (hideTimer == null) createHideTimer()
                hideTimer?.sendEmptyMessageDelayed(0, 3000)
            }
            else -> { /* 其他状态保持 */ }
        }
    }
    private fun animateToContainer() {
        // The scale is the ratio of the root width to the current box width. For example, 1080 /
        // 490 gives about 2.2, and both sides are scaled by it, so the aspect ratio is kept (276
        // becomes about 608).
        val targetWith = binding.root.width
        val originWith = binding.detailVideoPlayerRoot.width

        val showScale = targetWith * 1f / originWith

        val animator = ValueAnimator.ofFloat(1f, showScale)
        animator.interpolator = LinearInterpolator()
        animator.setDuration(200)

        // The starting width and height are captured once, so each frame scales from the original
        // size rather than compounding.
        val params: ViewGroup.LayoutParams = binding.detailVideoPlayerRoot.layoutParams
        val width = params.width
        val height = params.height

        animator.addUpdateListener { animator ->
            val toV = animator.animatedValue as Float
            val w = (width * toV).toInt()
            val h = (height * toV).toInt()
            params.width = w
            params.height = h
            binding.detailVideoPlayerRoot.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // The play button, duration label and cover clicks are disabled for the duration of
            // the animation, so a second tap cannot start another expansion.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.detailVideoPlayerPlay.visibility = View.INVISIBLE
                binding.detailVideoPlayerTime.visibility = View.GONE
                binding.detailVideoPlayerCover.isEnabled = false
            }

            // Only after the box reaches full size is the texture sized from it and playback
            // requested, so the texture height matches the expanded box.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.detailVideoPlayerPlay.layoutParams.height = DensityUtils.dpToPx(50f)
                binding.detailVideoPlayerPlay.layoutParams.width = DensityUtils.dpToPx(50f)
                attachTextureView()
                startPlayback()
            }
        })
        animator.start()
    }

    private fun enterFullscreen() {
        val player = this
        val currentBean = imageBean ?: return
        val activity = FullPlayerHolder.findAppCompatActivity(context) ?: return
        if (activity.window == null) return
        // Fullscreen is only possible once a texture is attached, which means the box has been
        // expanded.
        val tv = binding.detailVideoPlayerContainer.getChildAt(0)
        if (tv !is TextureView) return

        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val fullView = DetailFullPlayerView(activity)
        fullView.id = R.id.detail_player_id_fullscreen
        val fullParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Any earlier fullscreen view with the same id is removed first, so at most one is ever
        // added to the content root.
        val rootContentView = activity.findViewById<ViewGroup>(android.R.id.content)
        rootContentView.findViewById<DetailFullPlayerView>(R.id.detail_player_id_fullscreen)?.let {
            rootContentView.removeView(it)
        }
        rootContentView.addView(fullView, fullParams)

        // The texture is taken out of the inline container before being passed on, because an
        // Android view can have only one parent.
        binding.detailVideoPlayerContainer?.removeAllViews()
        fullView.startPlayback(
            tv,
            currentBean,
            postData,
            playState,
            object : DetailFullPlayerView.OnExitListener {
                // On exit the texture is reattached inline. A running auto-hide is rescheduled,
                // and a plain paused state is shown with its controls.
                override fun onExit() {
                    JZUtils.setRequestedOrientation(player.context, 1)
                    attachTextureView()
                    if (hideTimer != null) {
                        if (playState == PlayerState.PLAYING ||
                            playState == PlayerState.PLAYING_CONTROL_SHOW
                        ) {
                            hideTimer?.removeMessages(0)
                            hideTimer?.sendEmptyMessageDelayed(0, 3000)
                        }
                    }
                    if (playState == PlayerState.PAUSED) {
                        playState = PlayerState.PAUSED_CONTROL_SHOW
                        updateControlVisibility()
                    }
                }
            }
        )
    }

    // ---- 外部使用api ----

    fun bind(image: ServerImageBean, post: PostDataBean) {
        // The manual-pause flag is reset only when a different image is bound, so rebinding the
        // same image keeps a user pause.
        if (imageBean?.id != image.id) {
            paused = false
        }
        imageBean = image
        postData = post
        updateLayoutSize()
        loadCover()
        updateDuration()
        updateMuteIcon()
        // Passing 0 resets `playState` to INIT and refreshes the views, whether or not this image
        // is the controller's current key; `onProgress(0, 0)` clears the time text and the seek
        // bar.
        onStateChange(0)
        onProgress(0, 0)
    }

    /**
     * Public auto-start entry point. It returns false when already playing, when the user paused
     * manually, when nothing is bound, or when no texture is attached yet.
     */
    fun tryStartPlayback(): Boolean {
        // 正在播放或已手动暂停时不处理
        val continuePlay = (playState == PlayerState.PLAYING_CONTROL_SHOW ||
                playState == PlayerState.PLAYING ||
                paused
                )
        if (continuePlay) return false
        if (imageBean == null) return false
        if ((binding.detailVideoPlayerContainer?.childCount ?: 0) <= 0) return false
        return startPlayback()
    }

    fun loadCover() {
        val bean = imageBean ?: return
        // The same cover URL feeds both the sharp cover and a blurred, downsized thumbnail used as
        // a background.
        val coverUrl = ImageSources.createImageSource(bean.id, bean, 0).url()
        ImageLoadBuilder.with(binding.root?.context)
            .setActualScaleType(ScaleType.FIT_CENTER)
            .setImageUri(Uri.parse(coverUrl))
            .into(binding.detailVideoPlayerCover)

        // 缩略图，限制尺寸 240x240
        val thumbRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl))
            .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(1, 30))
            .setResizeOptions(ResizeOptions(240, 240))
            .setProgressiveRenderingEnabled(false)
            .build()

        // Passing the old controller lets Fresco reuse it when the view is rebound.
        val thumbController = Fresco.newDraweeControllerBuilder().setImageRequest(thumbRequest).setAutoPlayAnimations(true)
            .setOldController(binding.detailVideoPlayerThumb?.controller)
            .build()

        val hierarchy = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(binding.detailVideoPlayerThumb?.resources!!).build()
        hierarchy.setPlaceholderImage(android.graphics.drawable.ColorDrawable(ColorUtils.getColor(R.color.image_placeholder)))
        hierarchy.setActualImageScaleType(ScaleType.CENTER_CROP)

        binding.detailVideoPlayerThumb?.apply {
            this.controller = thumbController
            this.hierarchy = hierarchy
        }
        // 播放容器先隐藏
        binding.detailVideoPlayerContainer?.visibility = INVISIBLE
    }

    /**
     * `videoDur` is in seconds and is multiplied by 1000 for the formatter. A zero or missing
     * duration hides the overlay label, but the bottom-bar duration text is still set.
     */
    fun updateDuration() {
        val dataBean = imageBean ?: return
        val duration = dataBean.videoBean?.videoDur ?: 0
        val text = DurationFormatter.format(duration.toLong() * 1000)
        val timeText: TextView? = binding.detailVideoPlayerTime
        if (duration <= 0) {
            timeText?.visibility = View.GONE
        } else {
            timeText?.visibility = View.VISIBLE
            timeText?.text = text
        }
        binding.detailVideoPlayerDur?.text = text
    }

    /**
     * The whole UI is derived from `playState` (plus `seeking` during loading), so every state
     * change ends by calling this.
     */
    fun updateControlVisibility() {
        val state = playState
        val showBottomLayer =
            (state == PlayerState.PLAYING_CONTROL_SHOW || state == PlayerState.PAUSED_CONTROL_SHOW ||
                    state == PlayerState.COMPLETED ||
                    (state == PlayerState.INITIALIZING && seeking)
                    )
        val showPlayBtn =
            (state == PlayerState.PLAYING_CONTROL_SHOW || state == PlayerState.PAUSED_CONTROL_SHOW || state == PlayerState.INIT)
        val selected =
            (state == PlayerState.PLAYING_CONTROL_SHOW || state == PlayerState.PLAYING || state == PlayerState.INITIALIZING)

        val showCoverView = (state == PlayerState.INIT || state == PlayerState.INITIALIZING)
        val showLoading = (state == PlayerState.INITIALIZING)

        binding.detailVideoPlayerBottom?.visibility = if (showBottomLayer) VISIBLE else GONE
        // On completion the bar is forced to its end value of 100, the same scale that
        // `onProgress` writes percents into.
        if (playState == PlayerState.COMPLETED) {
            binding.detailVideoPlayerSeek?.progress = 100
        }
        binding.detailVideoPlayerLoading?.visibility = if (showLoading) VISIBLE else GONE
        binding.detailVideoPlayerPlay?.visibility = if (showPlayBtn) VISIBLE else GONE
        binding.detailVideoPlayerPlay?.isSelected = selected

        binding.detailVideoPlayerCover?.visibility = if (showCoverView) VISIBLE else GONE
        if (state == PlayerState.INIT) {
            binding.detailVideoPlayerCover?.isEnabled = true
        }
    }

    private fun updateMuteIcon() {
        val icon = if (JZMediaManager.isMuted()) R.drawable.ic_player_voice_off else R.drawable.ic_player_voice_on
        binding.detailVideoPlayerMute?.setImageResource(icon)
    }

    /**
     * The time text always follows the player, while the thumb is left alone during a drag.
     */
    override fun onProgress(position: Long, percent: Int) {
        binding.detailVideoPlayerCurrent?.text = DurationFormatter.format(position)
        if (!seeking) {
            binding.detailVideoPlayerSeek?.progress = percent
        }
    }

    override fun onStateChange(state: Int) {
        // The controller is shared, so callbacks meant for another video's key just drop this view
        // back to INIT without touching its UI.
        val isCurrent = imageBean?.id == VideoPlayer.getController().getPlayKey()
        if (!isCurrent) {
            playState = PlayerState.INIT
            return
        }
        when (state) {
            // Controller states 0, 5 and 6 all map to INIT, 1 maps to INITIALIZING, 2 to playing,
            // 3 to paused with controls shown, and 4 to COMPLETED.
            0,
            5,
            6                                 -> playState = PlayerState.INIT

            1                                 -> playState = PlayerState.INITIALIZING
            2                                 -> {
                paused = false
                // Playback that resumes after a seek or after a paused state with controls shown
                // keeps the controls visible and schedules their hide. Otherwise, playing starts
                // with the controls hidden.
                if (playState == PlayerState.INITIALIZING && seeking) {
                    playState = PlayerState.PLAYING_CONTROL_SHOW
                    seeking = false
                    if (hideTimer == null) createHideTimer()
                    hideTimer?.sendEmptyMessageDelayed(0, 3000)
                } else if (playState == PlayerState.PAUSED_CONTROL_SHOW) {
                    playState = PlayerState.PLAYING_CONTROL_SHOW
                    if (hideTimer == null) createHideTimer()
                    hideTimer?.sendEmptyMessageDelayed(0, 3000)
                } else {
                    playState = PlayerState.PLAYING
                }
                seeking = false
                // Records this post as the current one in the shared flow controller, then reports
                // the play event; `playState` is always a playing state here, so the report's
                // guard passes.
                postData?.let { FlowPlayerController.currentCommentId = it.postId }
                reportPlayEvent()

                // Pauses the JZ media player if it is running, so it does not keep playing
                // alongside this controller.
                if (JZMediaManager.isPlaying()) {
                    JZMediaManager.pause()
                }
            }

            3                                 -> {
                // Any pause, whether manual or from the controller, shows the controls and reports
                // played progress.
                playState = PlayerState.PAUSED_CONTROL_SHOW
                seeking = false
                reportPlaybackStats()
            }

            4                                 -> playState = PlayerState.COMPLETED
        }
        updateMuteIcon()
        updateControlVisibility()

        // Status reporting and mute syncing run for every state handled for the current key, after
        // the UI has been updated.
        PlayerStatusReporter.report(context, state)
        VideoPlayer.getController().setMuted(JZMediaManager.isMuted())
    }

    private fun createHideTimer() {
        hideTimer = SafeHandler(Handler.Callback { msg ->
            if (msg.what == 0 && playState == PlayerState.PLAYING_CONTROL_SHOW) {
                playState = PlayerState.PLAYING
                updateControlVisibility()
                return@Callback true
            }
            false
        })
    }

    fun reportPlayEvent() {
        // Reports only while in a playing state, and only when the image has video info, using its
        // duration from the bean.
        if (playState != PlayerState.PLAYING_CONTROL_SHOW && playState != PlayerState.PLAYING) return
        val dataBean = imageBean ?: return
        val videoBean = dataBean.videoBean ?: return
        PlayReportManager.getInstance().reportEvent(
            PlayReportManager.PlayEvent(dataBean.id, null, false,
                videoBean.videoDur.toLong(), "postdetail", "review")
        )
    }

    fun reportPlaybackStats() {
        val dataBean = imageBean ?: return
        // Sends the controller's duration, current position and played seconds for this image;
        // played seconds fill two arguments.
        PlayReportManager.getInstance().reportPlayProgress(
            dataBean.id,
            VideoPlayer.getController().getDuration(),
            VideoPlayer.getController().getCurrentPosition(),
            VideoPlayer.getController().getPlayedSeconds(),
            VideoPlayer.getController().getPlayedSeconds()
        )
    }

    companion object {
        /**
         * 0, 1 and 4 equal the controller states that map to them in `onStateChange`. The 20s and
         * 30s split playing and paused by whether the controls are shown, so they never collide
         * with controller values.
         */
        private object PlayerState {
            const val INIT                               = 0
            const val INITIALIZING                       = 1
            const val COMPLETED                          = 4
            const val PLAYING_CONTROL_SHOW               = 20
            const val PLAYING                            = 21
            const val PAUSED_CONTROL_SHOW                = 30
            const val PAUSED                             = 31
        }

        // 缓存根布局宽度
        private var sRootWidth: Int = 0
    }
}
