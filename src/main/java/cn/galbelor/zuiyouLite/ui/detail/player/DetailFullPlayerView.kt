/*
 * Shows a video full screen by moving a playing TextureView into its own container, sizing it to
 * the video's aspect ratio, and driving the overlay controls from a small numeric play state.
 * startPlayback registers the view with the VideoPlayer controller and FullPlayerHolder, and
 * playback then reports back through onProgress and onStateChange. Taps show or hide the controls,
 * and a delayed handler message hides them again after three seconds. In landscape, drags seek or
 * change volume or brightness; in portrait, a long enough drag leaves full screen. exitFullScreen
 * undoes the registrations, removes the view and calls the exit listener.
 */
package cn.galbelor.zuiyouLite.ui.detail.player


import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import cn.jzvd.JZUtils
import cn.jzvd.JZMediaManager
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDedtailVideoFullPlayerBinding
import cn.galbelor.zuiyouLite.status.widget.GestureListenerView
import cn.galbelor.zuiyouLite.ui.detail.review.ActivityCommentDetail
import app.player2.FullPlayerHolder
import app.push2.SafeHandler
import app.messages.SwipeBackStateEvent
import videoplayer.PlayerStatusReporter
import app.player3.VideoController
import app.player3.VideoPlayer
import sg.selsavik.R
import util.DensityUtils
import util.DurationFormatter
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Listens for progress and state changes from the VideoPlayer controller while a video is shown
 * full screen; startPlayback must run before any playback callbacks reach it.
 */
class DetailFullPlayerView(context: Context) : FrameLayout(context), VideoController.ProgressListener {

    companion object {
        /**
         * The only handler message. It moves the playing state from visible controls (20) to
         * hidden controls (21).
         */
        private const val MSG_CONTROL_HIDE = 0
    }

    /**
     * Called at the end of exitFullScreen, so the caller can take back the texture view or restore
     * its own layout.
     */
    interface OnExitListener {
        fun onExit()
    }

    /**
     * Holds the video's width and height, which updateTextureLayout reuses after each rotation.
     */
    private var currentImageBean: ServerImageBean? = null
    private var exitListener: OnExitListener? = null
    private var uiHandler: SafeHandler? = null
    private var audioManager: AudioManager? = null
    /**
     * Highest STREAM_MUSIC volume step, read once at init. It scales drag distance into volume
     * steps.
     */
    private var maxVolume = 0
    // 1: preparing, 20/21: playing with/without controls, 30/31: paused with/without controls
    private var playState = 0
    /**
     * Written on pause and playback, but nothing in this class reads it.
     */
    private var isPaused = false
    /**
     * At most one of these three gesture flags is set per touch. ACTION_DOWN clears them, and the
     * first move past 40 px picks one for the rest of the drag.
     */
    private var isSeekingHorizontal = false
    private var isAdjustingVolume = false
    private var isAdjustingBrightness = false
    /**
     * Set while the finger is on the seek bar, so onProgress does not move the thumb under the
     * user.
     */
    private var isSeekBarTracking = false
    /**
     * Flips on each rotation tap and decides whether drags run the landscape gestures or the
     * portrait swipe-to-exit.
     */
    private var isPortrait = true
    private var screenHeight = 0
    private var screenWidth = 0
    private var dragLimit = 0
    private var binding: LayoutDedtailVideoFullPlayerBinding? = null
    private var textureView: TextureView? = null
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Share of the distance from the touch-down point to the screen edge that the last portrait
     * drag covered, on each axis. ACTION_UP reads them to decide whether to exit.
     */
    var percentX = 0f
    var percentY = 0f

    init {
        // Inflates the layout into this FrameLayout itself, so the binding's root is attached to
        // this view.
        binding = LayoutDedtailVideoFullPlayerBinding.bind(View.inflate(context, R.layout.layout_dedtail_video_full_player, this))
        initHandler()
        initAudioAndScreen()
        initClickListeners()
    }

    private fun initClickListeners() {
        // One listener serves all buttons, and handleControlClick branches on the view id.
        val onClickListener = OnClickListener { v -> handleControlClick(v) }
        binding?.fullVideoPlayerPlay?.setOnClickListener(onClickListener)
        binding?.fullVideoPlayerBack?.setOnClickListener(onClickListener)
        binding?.fullVideoPlayerMute?.setOnClickListener(onClickListener)
        binding?.fullVideoPlayerTiny?.setOnClickListener(onClickListener)
        binding?.fullVideoPlayerRotation?.setOnClickListener(onClickListener)
        
        // The mute button is hidden in full screen
        binding?.fullVideoPlayerMute?.visibility = GONE

        // A single tap toggles only the controls. In states 20 and 30 it hides them, and in 21 and
        // 31 it shows them. While playing, showing them also schedules the three-second auto-hide.
        binding?.fullVideoPlayerGestureListener?.setOnDetectorListener(object : GestureListenerView.OnDetectorListener {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                if (playState == 21) {
                    playState = 20
                    updateControlVisibility()
                    // Clears any earlier hide message so repeated taps restart the three-second
                    // timer instead of stacking.
                    uiHandler?.removeMessages(MSG_CONTROL_HIDE)
                    uiHandler?.sendEmptyMessageDelayed(MSG_CONTROL_HIDE, 3000)
                    return true
                }
                // Hiding while playing cancels the pending auto-hide and then falls through to
                // return false, since the later checks only match 30 and 31.
                if (playState == 20) {
                    playState = 21
                    updateControlVisibility()
                    uiHandler?.removeMessages(MSG_CONTROL_HIDE)
                }
                if (playState == 31) {
                    playState = 30
                    updateControlVisibility()
                    return true
                }
                if (playState == 30) {
                    playState = 31
                    updateControlVisibility()
                    return true
                }
                return false
            }

            override fun onLongPress(e: MotionEvent?): Boolean {
                return false
            }

            // Returning true from onDown lets the detector go on to report single and double taps.
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                return true
            }
        })

        binding?.fullVideoPlayerSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekBarTracking = true
                uiHandler?.removeMessages(MSG_CONTROL_HIDE)
            }

            // Seeks to the seek bar's raw progress value and does not schedule the auto-hide
            // again, so the controls stay visible after dragging.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeekBarTracking = false
                uiHandler?.removeMessages(MSG_CONTROL_HIDE)
                VideoPlayer.getController().seekTo((binding?.fullVideoPlayerSeek?.progress ?: 0).toInt())
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }
        })
    }

    private fun handleControlClick(view: View) {
        when (view.id) {
            R.id.full_video_player_mute -> {
                // Flips the mute state in both the controller and JZMediaManager, so both agree
                // before the icon is redrawn from JZMediaManager.
                val currentMuted = JZMediaManager.isMuted()
                VideoPlayer.getController().setMuted(!currentMuted)
                JZMediaManager.setMuted(!currentMuted)
                updateMuteIcon()
            }
            R.id.full_video_player_play -> {
                // Only acts while the controls are visible (20 or 30). The pause or play state
                // change then comes back through onStateChange.
                if (playState == 20) {
                    VideoPlayer.getController().pause()
                    isPaused = true
                } else if (playState == 30) {
                    VideoPlayer.getController().start()
                    // Recreates the handler if it is missing, so the three-second auto-hide can be
                    // posted after resuming.
                    if (uiHandler == null) {
                        initHandler()
                    }
                    uiHandler?.sendEmptyMessageDelayed(MSG_CONTROL_HIDE, 3000)
                }
            }
            R.id.full_video_player_back, R.id.full_video_player_tiny -> {
                exitFullScreen()
            }
            R.id.full_video_player_rotation -> {
                val activity = FullPlayerHolder.findAppCompatActivity(context)
                if (activity != null) {
                    isPortrait = !isPortrait
                    // 1 and 0 match Android's portrait and landscape requested-orientation
                    // constants. The texture is then refitted to the new screen shape.
                    JZUtils.setRequestedOrientation(activity, if (isPortrait) 1 else 0)
                    updateTextureLayout()
                }
            }
        }
    }

    private fun initHandler() {
        uiHandler = SafeHandler(Handler.Callback { msg ->
            when (msg.what) {
                MSG_CONTROL_HIDE -> {
                    // Hides the controls only if the view is still playing with controls shown. A
                    // pause or a tap that came in between leaves them alone.
                    if (playState == 20) {
                        playState = 21
                        updateControlVisibility()
                    }
                    return@Callback true
                }
                else -> return@Callback false
            }
        })
    }

    private fun updateMuteIcon() {
        binding?.fullVideoPlayerMute?.setImageResource(
            if (JZMediaManager.isMuted()) R.drawable.ic_player_voice_off
            else R.drawable.ic_player_voice_on
        )
    }

    /**
     * Watches every touch before the child views do, so drag gestures work on top of the controls.
     * Finished landscape drags use up the ACTION_UP, so children never take it as a tap.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) {
            return super.dispatchTouchEvent(motionEvent)
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = motionEvent.x
                touchDownY = motionEvent.y
                isSeekingHorizontal = false
                isAdjustingVolume = false
                isAdjustingBrightness = false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = motionEvent.x - touchDownX
                val deltaY = motionEvent.y - touchDownY
                // Horizontal drags take priority, so a diagonal move past 40 px on both axes
                // seeks. Vertical drags change volume on the right half and brightness on the
                // left. A touch exactly at the midpoint does neither.
                if (!isPortrait) { // Landscape mode gestures
                    if (isSeekingHorizontal) {
                        // Seeking keeps the original touch-down X, so deltaX is always the total
                        // drag distance and the preview is measured from the current position.
                        seekByGesture(deltaX)
                    } else if (isAdjustingVolume) {
                        if (adjustVolume(deltaY)) {
                            // The anchor moves only when the volume step really changed. Small
                            // moves that round down to zero steps add up until they are big enough
                            // for a whole step.
                            touchDownY += deltaY
                        }
                    } else if (isAdjustingBrightness) {
                        adjustBrightness(deltaY)
                        // Brightness is continuous, so each move uses only its own increment and
                        // the anchor always follows the finger.
                        touchDownY += deltaY
                    } else if (abs(deltaX) > 40.0f) {
                        isSeekingHorizontal = true
                        seekByGesture(deltaX)
                    } else if (abs(deltaY) > 40.0f && touchDownX > screenWidth / 2) {
                        isAdjustingVolume = true
                        adjustVolume(deltaY)
                        touchDownY += deltaY
                    } else if (abs(deltaY) > 40.0f && touchDownX < screenWidth / 2) {
                        isAdjustingBrightness = true
                        adjustBrightness(deltaY)
                        touchDownY += deltaY
                    }
                } else if (textureView != null) { // Portrait mode gestures
                    // Measures the drag against the room left in its direction. For example,
                    // touching at x=300 on a 1080 px screen and dragging right by 273 gives
                    // 273/780 = 0.35.
                    val totalWidth = DensityUtils.getScreenWidth() - touchDownX
                    val totalHeight = DensityUtils.getScreenHeight() - touchDownY
                    sqrt(deltaX.toDouble().pow(2.0) + deltaY.toDouble().pow(2.0))
                    
                    percentX = if (deltaX > 0) {
                        abs(deltaX) / totalWidth
                    } else {
                        abs(deltaX) / touchDownX
                    }
                    percentY = if (deltaY > 0) {
                        abs(deltaY) / totalHeight
                    } else {
                        abs(deltaY) / touchDownY
                    }
                    // Past 20% on either axis the play button is hidden, as a sign that letting go
                    // past 30% will leave full screen.
                    if (percentX > 0.2 || percentY > 0.2) {
                        binding?.fullVideoPlayerPlay?.visibility = GONE
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isPortrait && textureView != null) {
                    binding?.rootView?.setBackgroundColor(Color.BLACK)

                    // A portrait drag that ends past 30% on either axis leaves full screen. A
                    // shorter one restores the controls for the current state.
                    if (percentX > 0.3 || percentY > 0.3) {
                        exitFullScreen()
                    } else {
                        updateControlVisibility()
                    }
                }

                // Checked in both orientations, although the gesture flags are only set in
                // landscape.
                if (isSeekingHorizontal || isAdjustingVolume || isAdjustingBrightness) {
                    if (isSeekingHorizontal) {
                        val controller = VideoPlayer.getController()
                        if (binding != null) {
                            // Ends a seek drag at the position the dialog last previewed, so the
                            // real seek happens only once, on release.
                            controller.seekTo(binding!!.fullVideoPlayerDialog.getVideoPosition().toInt())
                        }
                    }
                    binding?.fullVideoPlayerDialog?.hide()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Returns early and exits if the binding or image is missing. Otherwise it turns off the
     * comment screen's swipe-back, fits the texture to the screen, and registers for progress
     * under the image id.
     */
    fun startPlayback(textureView: TextureView, imageBean: ServerImageBean?, postData: PostDataBean?, playerStatus: Int, playListener: OnExitListener) {
        if (binding == null || imageBean == null) {
            exitFullScreen()
            return
        }

        if (context is ActivityCommentDetail) {
            (context as ActivityCommentDetail).setSwipeBack(false)
            (context as ActivityCommentDetail).setVeicalSwipeBack(false)
        }
        
        currentImageBean = imageBean
        // For example, a 1920x1080 video (1.78) on a 1080x2340 screen (0.46) is wider than the
        // screen, so it gets width 1080 and height 607. A narrower video fills the height instead.
        val aspectRatio = imageBean.width * 1.0f / imageBean.height
        val totalAspectRatio = DensityUtils.getScreenWidth() * 1.0f / DensityUtils.getScreenHeight()
        // Rotation is offered only for landscape-shaped videos, with width greater than height.
        binding?.fullVideoPlayerRotation?.visibility = if (aspectRatio > 1.0f) VISIBLE else GONE
        
        var newWidth: Int
        var newHeight: Int
        if (aspectRatio > totalAspectRatio) {
            newWidth = DensityUtils.getScreenWidth()
            newHeight = (newWidth / aspectRatio).toInt()
        } else {
            newHeight = DensityUtils.getScreenHeight()
            newWidth = (newHeight * aspectRatio).toInt()
        }

        val layoutParams = FrameLayout.LayoutParams(newWidth, newHeight, Gravity.CENTER)

        // A view can have only one parent, so the texture is detached from its inline player
        // before it is added here.
        if (textureView.parent != null && textureView.parent is ViewGroup) {
            val parent = textureView.parent
            (parent as ViewGroup).removeView(textureView)
        }

        binding?.fullVideoPlayerTextureContainer?.removeAllViews()
        binding?.fullVideoPlayerTextureContainer?.addView(textureView, layoutParams)
        this.textureView = textureView

        binding?.rootView?.setBackgroundColor(Color.BLACK)
        VideoPlayer.getController().addProgressListener(imageBean.id, this)
        FullPlayerHolder.setFullPlayer(this)
        // Playing with controls (20) becomes playing without them (21), so the video opens with
        // the controls hidden. Other states are copied as they are.
        playState = if (playerStatus == 20) 21 else playerStatus
        updateControlVisibility()
        updateMuteIcon()

        val videoBean = imageBean.videoBean
        // videoDur is multiplied by 1000 before formatting, and a missing video bean shows a zero
        // duration.
        val duration = DurationFormatter.format(1000 * (videoBean?.videoDur ?: 0).toLong())
        binding?.fullVideoPlayerDur?.text = duration

        binding?.fullVideoPlayerSave?.bind(postData, "postdetail", 0)
        exitListener = playListener
    }

    /**
     * Can run more than once, for example from a back tap and then an end-of-playback state. If no
     * activity is found, it stops right after the event post, so the listener cleanup and
     * exitListener are skipped.
     */
    fun exitFullScreen() {
        EventBus.getDefault().post(SwipeBackStateEvent(true))
        binding?.fullVideoPlayerTextureContainer?.removeAllViews()

        val activity = FullPlayerHolder.findAppCompatActivity(context) ?: return
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
        // Looks the full-screen view up by its fixed id under the activity content, so it works
        // even when called on another instance.
        val fullScreenView = viewGroup.findViewById<DetailFullPlayerView>(R.id.detail_player_id_fullscreen)
        if (fullScreenView != null) {
            viewGroup.removeView(fullScreenView)
        }
        VideoPlayer.getController().removeProgressListener(this)
        FullPlayerHolder.clearFullPlayer()
        
        if (context is ActivityCommentDetail) {
            (context as ActivityCommentDetail).setSwipeBack(true)
            (context as ActivityCommentDetail).setVeicalSwipeBack(true)
        }
        exitListener?.onExit()
    }

    fun initAudioAndScreen() {
        playState = 0
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        isSeekingHorizontal = false
        isAdjustingVolume = false
        isAdjustingBrightness = false
        screenHeight = DensityUtils.getScreenHeight()
        screenWidth = DensityUtils.getScreenWidth()
        // Computed from the screen height less 120 dp, but nothing in this class reads it.
        dragLimit = screenHeight - DensityUtils.dp2px(120.0f)
    }

    /**
     * Bottom bar and play button show only in 20 and 30. The thin progress bar shows only in 21
     * and 31. In state 0, for example, none of them show. The play button is selected while
     * playing or preparing, which presumably picks its pause icon.
     */
    fun updateControlVisibility() {
        val showBottom = playState == 20 || playState == 30
        val showProgress = playState == 21 || playState == 31
        val showPlay = playState == 20 || playState == 30
        val isSelected = playState == 20 || playState == 21 || playState == 1

        binding?.fullVideoPlayerBottom?.visibility = if (showBottom) VISIBLE else GONE
        binding?.fullVideoPlayerProgress?.visibility = if (showProgress) VISIBLE else GONE
        binding?.fullVideoPlayerPlay?.visibility = if (showPlay) VISIBLE else GONE
        binding?.fullVideoPlayerPlay?.isSelected = isSelected
    }

    override fun onProgress(currentTime: Long, progress: Int) {
        binding?.fullVideoPlayerCurrent?.text = DurationFormatter.format(currentTime)
        binding?.fullVideoPlayerProgress?.progress = progress
        if (!isSeekBarTracking) {
            binding?.fullVideoPlayerSeek?.progress = progress
        }
    }

    override fun onStateChange(state: Int) {
        when (state) {
            // Each incoming state is mapped to a play state, the controls are redrawn, and the raw
            // state is reported.
            0, 1 -> playState = 1
            2 -> {
                isPaused = false
                // Resuming from a paused view with controls shown keeps them visible and schedules
                // the auto-hide. Any other start goes straight to hidden controls.
                if (playState == 30) {
                    playState = 20
                    uiHandler?.sendEmptyMessageDelayed(MSG_CONTROL_HIDE, 3000)
                } else {
                    playState = 21
                }
            }
            3 -> playState = 30
            // These states leave full screen. The call to updateControlVisibility below still runs
            // on the detached view.
            4, 5, 6 -> exitFullScreen()
        }
        updateControlVisibility()
        PlayerStatusReporter.report(context, state)
    }

    fun adjustBrightness(deltaY: Float) {
        val activity = FullPlayerHolder.findAppCompatActivity(context) ?: return
        val window = activity.window
        val params = window.attributes
        
        // A negative screenBrightness means the window follows the system level, so the starting
        // value is read from the 0–255 system setting and scaled to 0–1.
        if (params.screenBrightness < 0.0f) {
            try {
                params.screenBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) * 1.0f / 255
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        }
        
        // A drag of the whole screen height changes brightness by 1.0, and dragging up makes it
        // brighter. For example, deltaY = -200 on a 2000 px screen adds 0.1.
        val newBrightness = ((params.screenBrightness + deltaY * -1.0f / screenHeight))
        var finalBrightness: Float
        if (newBrightness > 1.0f) {
            finalBrightness = 1.0f
            params.screenBrightness = 1.0f
        } else if (newBrightness <= 0.01f) {
            finalBrightness = 0.0f
            params.screenBrightness = 0.01f
        } else {
            finalBrightness = newBrightness
            params.screenBrightness = newBrightness
        }
        
        window.attributes = params
        binding?.fullVideoPlayerDialog?.showBrightness((finalBrightness * 100).toInt())
    }

    fun seekByGesture(deltaX: Float) {
        if (binding?.fullVideoPlayerDialog == null) return
        val duration = VideoPlayer.getController().getDuration()
        val currentPosition = VideoPlayer.getController().getCurrentPosition()
        // The preview is the current position plus the same share of the duration as the drag's
        // share of the screen width. For example, 540 of 1080 px on a duration of 60000 adds
        // 30000. The result is not clamped.
        val progressValue = (duration * (deltaX * 1.0f / screenWidth)).toLong() + currentPosition
        // 1 marks a forward seek and 0 a backward one, for the dialog's direction indicator.
        binding?.fullVideoPlayerDialog?.showSeek(if (deltaX > 0.0f) 1 else 0, progressValue, duration)
    }

    fun adjustVolume(deltaY: Float): Boolean {
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        // For example, with maxVolume 15 and a 2000 px screen, dragging up 400 px gives 15 * 0.2 =
        // 3 steps. The conversion to Int drops fractions, so short drags give 0.
        val volumeDelta = (maxVolume * (deltaY * -1.0f / screenHeight)).toInt()
        val newVolume = currentVolume + volumeDelta
        val finalVolumePercent: Float
        
        if (newVolume >= maxVolume) {
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
            finalVolumePercent = 1.0f
        } else if (newVolume <= 0) {
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
            finalVolumePercent = 0.0f
        } else {
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
            // The shown percentage adds the raw drag share on top of the new step level. For
            // example, going from 5 to 8 of 15 with a 0.2 drag shows 53% + 20% = 73%.
            finalVolumePercent = newVolume * 1.0f / maxVolume + deltaY * -1.0f / screenHeight
        }
        binding?.fullVideoPlayerDialog?.showVolume((finalVolumePercent * 100).toInt())
        // dispatchTouchEvent moves its anchor only when this returns true.
        return newVolume != currentVolume
    }

    /**
     * Runs after rotation. It returns early until startPlayback has set the image, binding and
     * texture.
     */
    fun updateTextureLayout() {
        if (currentImageBean == null || binding == null || textureView == null) return
        val width = currentImageBean?.width?.times(1.0f) ?: return
        val aspectRatio = width / (currentImageBean?.height ?: return)
        
        // In landscape the height and width readings swap roles, so the video is fitted to the
        // rotated screen with the same wider-or-narrower test used in startPlayback.
        val screenAspectRatio: Float = if (isPortrait) {
            DensityUtils.getScreenWidth() * 1.0f / DensityUtils.getScreenHeight()
        } else {
            DensityUtils.getScreenHeight() * 1.0f / DensityUtils.getScreenWidth()
        }
        
        var newWidth: Int
        var newHeight: Int
        
        if (!isPortrait) {
            if (aspectRatio > screenAspectRatio) {
                newWidth = DensityUtils.getScreenHeight()
                newHeight = (newWidth / aspectRatio).toInt()
            } else {
                newHeight = DensityUtils.getScreenWidth()
                newWidth = (newHeight * aspectRatio).toInt()
            }
        } else {
            if (aspectRatio > screenAspectRatio) {
                newWidth = DensityUtils.getScreenWidth()
                newHeight = (newWidth / aspectRatio).toInt()
            } else {
                newHeight = DensityUtils.getScreenHeight()
                newWidth = (newHeight * aspectRatio).toInt()
            }
        }
        val layoutParams = FrameLayout.LayoutParams(newWidth, newHeight, Gravity.CENTER)
        textureView?.layoutParams = layoutParams
    }

}
