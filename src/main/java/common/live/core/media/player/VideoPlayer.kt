package common.live.core.media.player

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView

import common.live.core.media.listener.VideoCompletionListener

/**
 * Plays a local video file in a container of a room's panel (the guide videos), a given number of
 * rounds, and tells the listener. A video that can't be played counts as played to the end.
 */
class VideoPlayer private constructor(
    private val container: ViewGroup,
    private val videoView: VideoView,
    private val rounds: Int,
    private val listener: VideoCompletionListener
) {
    private var played = 0

    private fun start(path: String) {
        videoView.setOnPreparedListener {
            if (played == 0) listener.onStart()
        }
        videoView.setOnCompletionListener {
            played++
            if (played < rounds) {
                listener.onRepeat()
                videoView.seekTo(0)
                videoView.start()
            } else {
                release()
                listener.onCompletion()
            }
        }
        videoView.setOnErrorListener { _, _, _ ->
            release()
            listener.onCompletion()
            true
        }
        videoView.setVideoPath(path)
        videoView.start()
    }

    /** Stops the video and takes it off its container. */
    fun release() {
        videoView.stopPlayback()
        container.removeView(videoView)
    }

    companion object {
        /**
         * @param widthMode how wide the video is laid in the container: [ViewGroup.LayoutParams]'s
         * MATCH_PARENT (-1) or WRAP_CONTENT (-2) as they are, any other value fills the width
         * @param gravity where the video sits in the container
         * @param rounds how many times it plays (at least once)
         */
        @JvmStatic
        fun play(
            activity: Activity?,
            container: FrameLayout,
            path: String,
            widthMode: Int,
            gravity: Int,
            rounds: Int,
            listener: VideoCompletionListener
        ): VideoPlayer {
            val videoView = VideoView(activity ?: container.context)
            val width = if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT) widthMode else ViewGroup.LayoutParams.MATCH_PARENT
            container.addView(videoView, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            return VideoPlayer(container, videoView, maxOf(rounds, 1), listener).also { it.start(path) }
        }
    }
}
