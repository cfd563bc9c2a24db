/*
 * Each play call releases any earlier ExoPlayer, builds a new one for the view's context and
 * attaches it to a SurfaceView or TextureView. Its listener maps player callbacks onto codes in
 * playStatus and sizes in videoSize, using postValue so callbacks from any thread reach observers.
 * pause and resume only flip playWhenReady on the current player. stop releases it, and release
 * also forgets the url.
 */
package app.module.live.player

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Plays a recorded video in place of a live stream (the rooms a robot hosts), looping, with the
 * same play states as PlayerControl and the video's size.
 */
class FakeLivePlayControl {

    private val playStatus = MutableLiveData<Int>()
    private val videoSize = MutableLiveData<Array<Int>>()
    private var player: SimpleExoPlayer? = null
    private var url: String? = null

    fun getPlayStatus(): MutableLiveData<Int> = playStatus

    fun getVideoSize(): MutableLiveData<Array<Int>> = videoSize

    fun play(videoUrl: String?, view: View?) {
        // A missing url or view posts -1 and returns before stop, so a player from an earlier call
        // keeps its state.
        if (videoUrl.isNullOrEmpty() || view == null) {
            playStatus.postValue(-1)
            return
        }
        // One instance holds at most one player, so the old one frees its decoder and surface
        // before the new one takes the view.
        stop()
        url = videoUrl
        val exo = SimpleExoPlayer.Builder(view.context).build()
        player = exo
        attach(exo, view)
        exo.repeatMode = Player.REPEAT_MODE_ALL
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Buffering posts 5 and ready posts 4, while idle and ended post nothing.
                when (state) {
                    Player.STATE_BUFFERING -> playStatus.postValue(5)
                    Player.STATE_READY -> playStatus.postValue(4)
                }
            }

            override fun onPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException) {
                playStatus.postValue(-1)
            }

            // For example, a 720 by 1280 video posts the array [720, 1280].
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                videoSize.postValue(arrayOf(width, height))
            }

            override fun onRenderedFirstFrame() {
                playStatus.postValue(9)
            }
        })
        exo.setMediaItem(MediaItem.fromUri(videoUrl))
        exo.prepare()
        exo.playWhenReady = true
    }

    private fun attach(exo: SimpleExoPlayer, view: View) {
        // For any other view type nothing is attached, so the video has no surface to draw on.
        when (view) {
            is SurfaceView -> exo.setVideoSurfaceView(view)
            is TextureView -> exo.setVideoTextureView(view)
        }
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun resume(view: View?) {
        // Once stop or release has cleared the player, resume does nothing until play runs again.
        // A non-null view is attached to the player again before playback restarts.
        val exo = player ?: return
        if (view != null) attach(exo, view)
        exo.playWhenReady = true
    }

    fun stop() {
        // The player is released and dropped, so pause and resume then do nothing.
        player?.release()
        player = null
    }

    fun release() {
        stop()
        url = null
    }
}
