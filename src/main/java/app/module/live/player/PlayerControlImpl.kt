/*
 * Each play registers this object with ZGManager's callback manager under the stream id and starts
 * that stream on the given view. stop and reset use the remembered id to stop the stream and
 * remove the callback. The mute flag is kept across streams and applied on every play. Every
 * status goes through postValue, so the SDK's callbacks may arrive on any thread.
 */
package app.module.live.player

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zego.common.ZGManager
import com.zego.zegoliveroom.entity.ZegoPlayStats
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2

/**
 * Plays a room's stream through the video SDK and turns its player callbacks into play states.
 */
class PlayerControlImpl : PlayerControl, IZegoLivePlayerCallback2 {

    private val playStatus = MutableLiveData<Int>()
    /**
     * The uid of the last play, used by resume, stop and setMute. reset sets it back to null.
     */
    private var streamId: String? = null
    private var mute = false

    override fun getPlayStatus(): MutableLiveData<Int> = playStatus

    override fun play(uid: String?, surfaceView: View?, videoCdnUrl: String?) {
        // An empty uid posts -1 and returns before any stop, so a stream already playing
        // continues.
        if (uid.isNullOrEmpty()) {
            playStatus.postValue(-1)
            return
        }
        // A new uid first stops the old stream and removes its callback. Playing the same uid
        // again skips this and registers the callback again under the same key.
        if (uid != streamId) stop()
        streamId = uid
        val manager = ZGManager.sharedInstance()
        manager.zegoLivePlayerCallback2Manager.addCallback(uid, this)
        val room = manager.api()
        // Buffering (5) is posted before the start call, so observers show loading until
        // onPlayStateUpdate posts 4 or -1.
        playStatus.postValue(5)
        // A false return posts -1, but the audio line below still runs for the uid.
        if (!room.startPlayingStream(uid, surfaceView)) playStatus.postValue(-1)
        // The second argument is the inverse of mute: mute true passes false and turns the
        // stream's audio off.
        room.activateAudioPlayStream(uid, !mute)
    }

    override fun resume(surfaceView: View?) {
        // Before the first play or after reset there is no id, so this does nothing. Otherwise the
        // same stream restarts on the given view.
        val id = streamId ?: return
        ZGManager.sharedInstance().api().startPlayingStream(id, surfaceView)
    }

    override fun stop() {
        // stop keeps streamId, so resume can restart the same stream. Only reset clears it.
        val id = streamId ?: return
        val manager = ZGManager.sharedInstance()
        manager.api().stopPlayingStream(id)
        manager.zegoLivePlayerCallback2Manager.removeCallback(id, this)
    }

    override fun stopPlay() = stop()

    override fun reset() {
        stop()
        streamId = null
    }

    override fun release() = reset()

    override fun setMute(mute: Boolean) {
        // The flag is stored even with no stream, so the next play applies it.
        this.mute = mute
        val id = streamId ?: return
        ZGManager.sharedInstance().api().activateAudioPlayStream(id, !mute)
    }

    override fun onPlayStateUpdate(stateCode: Int, streamId: String?) {
        // Code 0 posts 4 (playing), and any other code posts -1, whichever stream the callback
        // names.
        playStatus.postValue(if (stateCode == 0) 4 else -1)
    }

    /**
     * Posts 9 when the first video frame is drawn.
     */
    override fun onRenderRemoteVideoFirstFrame(streamId: String?) {
        playStatus.postValue(9)
    }

    /**
     * The remaining callbacks have empty bodies, so video size and quality are not reported
     * through this class.
     */
    override fun onPlayQualityUpdate(streamId: String?, quality: ZegoPlayStreamQuality?) {}
    override fun onInviteJoinLiveRequest(seq: Int, fromUserId: String?, fromUserName: String?, roomId: String?) {}
    override fun onRecvEndJoinLiveCommand(fromUserId: String?, fromUserName: String?, roomId: String?) {}
    override fun onVideoSizeChangedTo(streamId: String?, width: Int, height: Int) {}
    override fun onRecvRemoteAudioFirstFrame(streamId: String?) {}
    override fun onRecvRemoteVideoFirstFrame(streamId: String?) {}
    override fun onRemoteCameraStatusUpdate(streamId: String?, status: Int, reason: Int) {}
    override fun onRemoteMicStatusUpdate(streamId: String?, status: Int, reason: Int) {}
    override fun onVideoDecoderError(codecId: Int, errorCode: Int, streamId: String?) {}
    override fun onPlayStatsUpdate(stats: ZegoPlayStats?) {}
}
