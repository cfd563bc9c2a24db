/*
 * Wraps the video SDK's shared manager for one stream id. Play registers this player's callback
 * for that id and starts playing into the set view; stop stops the stream and unregisters the
 * callback. SDK callbacks become Listener calls through report, which runs them on the given
 * executor and drops them while no listener is set. The prepared flag makes 1100 fire once per
 * play session, and stop clears it.
 */
package lib.live.core.stream.player

import android.view.View
import com.zego.common.ZGManager
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2
import com.zego.zegoliveroom.entity.ZegoPlayStats
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import java.util.concurrent.Executor

/**
 * Plays one stream of a room (a fan's or the anchor's) in a view through the video SDK, and tells
 * its listener, on the executor it was given, what the stream does: prepared (1100) when a play
 * first opens the stream, as info and as state; the listener then resumes it.
 */
class StreamPlayer {

    /** What a player reports. */
    open class Listener {
        open fun onError(sp: StreamPlayer, error: Int, extra: Any?) {}
        open fun onInfo(sp: StreamPlayer, info: Int, extra: Any?) {}
        open fun onVideoSizeChanged(sp: StreamPlayer, width: Int, height: Int) {}
        open fun onPlayerOpen(player: StreamPlayer, version: Int, param: Any?) {}
        open fun onPlayerStateChanged(player: StreamPlayer, what: Int, param: Any?) {}
        open fun onPlayerProgress(player: StreamPlayer, progress: Int, secondaryProgress: Int) {}
    }

    /** The same listener under the name the viewer side uses. */
    open class PlayerListener : Listener()

    /**
     * The room id and room name are only stored for callers; play uses just streamId and view.
     */
    var roomId: String? = null
        private set
    var roomName: String? = null
        private set
    var streamId: String? = null
        private set
    private var view: View? = null
    /**
     * Until setListener supplies another executor, events run on the thread that reports them.
     */
    private var executor: Executor = Executor { it.run() }
    private var listener: Listener? = null
    var playing = false
        private set
    /**
     * Set by the first success state of a session and cleared by stop.
     */
    private var prepared = false

    private val callback = object : IZegoLivePlayerCallback2 {
        override fun onPlayStateUpdate(stateCode: Int, streamId: String?) {
            // Computed before prepared is set, so only the first state 0 after a play counts as
            // opened. For example, states 0 then 0 give open plus 1100 first, then only
            // onPlayerOpen.
            val opened = stateCode == 0 && !prepared
            if (stateCode == 0) prepared = true
            report {
                // Any non-zero state code is passed to onError as the error.
                if (stateCode == 0) it.onPlayerOpen(this@StreamPlayer, 0, streamId) else it.onError(this@StreamPlayer, stateCode, streamId)
                if (opened) {
                    it.onInfo(this@StreamPlayer, 1100, streamId)
                    it.onPlayerStateChanged(this@StreamPlayer, 1100, streamId)
                }
            }
        }

        override fun onVideoSizeChangedTo(streamId: String?, width: Int, height: Int) = report {
            it.onVideoSizeChanged(this@StreamPlayer, width, height)
        }

        override fun onPlayQualityUpdate(streamId: String?, quality: ZegoPlayStreamQuality?) {}
        override fun onInviteJoinLiveRequest(seq: Int, fromUserId: String?, fromUserName: String?, roomId: String?) {}
        override fun onRecvEndJoinLiveCommand(fromUserId: String?, fromUserName: String?, roomId: String?) {}
        override fun onRecvRemoteAudioFirstFrame(streamId: String?) {}
        override fun onRecvRemoteVideoFirstFrame(streamId: String?) {}
        // The first rendered remote frame is reported as info 9.
        override fun onRenderRemoteVideoFirstFrame(streamId: String?) = report { it.onInfo(this@StreamPlayer, 9, streamId) }
        override fun onRemoteCameraStatusUpdate(streamId: String?, status: Int, reason: Int) {}
        override fun onRemoteMicStatusUpdate(streamId: String?, status: Int, reason: Int) {}
        override fun onVideoDecoderError(codecId: Int, errorCode: Int, streamId: String?) = report {
            it.onError(this@StreamPlayer, errorCode, streamId)
        }

        override fun onPlayStatsUpdate(stats: ZegoPlayStats?) {}
    }

    private fun report(event: (Listener) -> Unit) {
        // The listener is captured here, so an event queued before release still reaches the old
        // listener. Events before setListener are dropped.
        val l = listener ?: return
        executor.execute { event(l) }
    }

    fun setListener(executor: Executor, listener: Listener) {
        this.executor = executor
        this.listener = listener
    }

    fun setRoomId(roomId: String?) { this.roomId = roomId }

    /**
     * The id is stored in decimal form, so 1024 becomes "1024".
     */
    fun setRoomId(roomId: Long) { this.roomId = roomId.toString() }

    fun setRoomName(roomName: String?) { this.roomName = roomName }

    fun setStreamId(streamId: String?) { this.streamId = streamId }

    fun setPlayView(view: View?) { this.view = view }

    fun setView(view: View?) { this.view = view }

    fun start() = play()

    fun play() {
        // Without a stream id, play neither starts anything nor reports anything.
        val id = streamId ?: return
        val manager = ZGManager.sharedInstance()
        // The callback is registered under this stream id, so SDK events for this stream reach
        // this player.
        manager.zegoLivePlayerCallback2Manager.addCallback(id, callback)
        // playing takes the SDK's result, and the state report gives 1 when playing started and 0
        // when it was refused.
        playing = manager.api().startPlayingStream(id, view)
        report { it.onPlayerStateChanged(this, if (playing) 1 else 0, id) }
    }

    /**
     * Pause and resume map onto stop and play, so a resume opens a new session that reports 1100
     * again.
     */
    fun pause() = stop()

    fun resume() = play()

    fun stop() {
        val id = streamId ?: return
        val manager = ZGManager.sharedInstance()
        manager.api().stopPlayingStream(id)
        manager.zegoLivePlayerCallback2Manager.removeCallback(id, callback)
        playing = false
        // Clearing prepared lets the next play report 1100 again.
        prepared = false
    }

    fun release() {
        // Stops the stream first, then drops the listener and view; events already queued still
        // reach the captured listener.
        stop()
        listener = null
        view = null
    }
}
