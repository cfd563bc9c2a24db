/*
 * Host-side control of a single fan call. A call starts either as an invitation, which arms a
 * timeout and waits for the fan to accept, or as a direct connection, which plays the fan's stream
 * at once. Long-connection messages are applied only when their callId matches the stored
 * fansCall. Player callbacks are moved onto the main thread, so they and the activity pause/resume
 * hooks share the isActivityPaused and isPlayerPrepared flags there. Playback resumes in realStart
 * only once the player is prepared and the activity is not paused, whichever of the two happens
 * last.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.MuteFansParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import app.live.core.net.http.HttpClient
import app.live.core.net.http.subscribeTo
import lib.live.base.stream.factory.StreamPlayerFactory
import lib.live.core.stream.player.StreamPlayer
import common.utils.json.JsonUtils
import cn.galbelor.live.utils.LogUtils
import java.util.concurrent.Executor

class HostFansCallConnectorViewModel : FansCallConnectorViewModel() {
    companion object {
        const val TAG = "HostFansCallConnectorViewModel"

        /**
         * 20 * 1000L = 20000 ms, the time an invitation may wait for the fan to accept before
         * timeoutRunnable ends the call.
         */
        const val FANS_CALL_CONNECT_TIME_OUT = 20 * 1000L
    }


    private var isActivityPaused = false
    /**
     * Set only by player info 1100 and cleared in performStopCall, so a stopped player is never
     * resumed by a later onActivityResume.
     */
    private var isPlayerPrepared = false


    private val streamPlayer: StreamPlayer = StreamPlayerFactory.create()


    /**
     * Shared by the player listener executor and the invitation timeout, so flag reads and writes
     * all happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs only if neither onFansAcceptCall nor performStopCall removed it within
     * FANS_CALL_CONNECT_TIME_OUT.
     */
    private val timeoutRunnable = Runnable {
        stopFansCall()
        info.postResult(8196)
    }


    val videoSize: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    init {
        streamPlayer.setListener(Executor {

            // Null runnables are dropped, and every other player callback is re-posted to the main
            // looper.
            it ?: return@Executor

            handler.post(it)

        }, object : StreamPlayer.Listener() {
            override fun onError(sp: StreamPlayer, error: Int, extra: Any?) {
                super.onError(sp, error, extra)

                info.postResult(8195)
            }

            override fun onInfo(sp: StreamPlayer, info: Int, extra: Any?) {
                super.onInfo(sp, info, extra)

                LogUtils.log(TAG, "player info:$info ${fansCall?.let { JsonUtils.toJson(it) }}")

                when (info) {
                    // Marks the player prepared, but realStart still holds off while the activity
                    // is paused; onActivityResume retries it later.
                    1100 -> {
                        isPlayerPrepared = true
                        realStart()
                    }
                    1200 -> {
                        state.postResult(1003)
                    }
                    1002, 1201 -> {
                        state.postResult(1004)
                    }
                }
            }

            override fun onVideoSizeChanged(sp: StreamPlayer, width: Int, height: Int) {
                super.onVideoSizeChanged(sp, width, height)

                videoSize.postValue(Pair(width, height))
            }
        })
    }

    override fun onFansCallMessageReceived(type: Int, fansCall: FansCallModel?) {

        // Drops the message when no call is active or the callId differs, so messages about an
        // earlier or other call cannot touch this one.
        fansCall ?: return
        this.fansCall?.takeIf {
            it.callId == fansCall.callId
        } ?: return

        LogUtils.log(TAG, "onFansCallMessageReceived type:$type fansCall:${JsonUtils.toJson(fansCall)}")

        when (type) {
            1143 -> onFansAcceptCall(fansCall)
            1146 -> performStopCall()
            1144 -> onFansRefuseCall()
            1149 -> onFansSwitchCallMode(fansCall)
        }
    }

    override fun onActivityPause() {
        isActivityPaused = true
        // isPlayerPrepared is left untouched here, so onActivityResume can resume the same stream
        // without preparing it again.
        streamPlayer.pause()

        state.postResult(1005)
    }

    override fun onActivityResume() {

        isActivityPaused = false

        realStart()
    }

    override fun performStopCall() {

        LogUtils.log(TAG, "performStopCall fansCall:${this.fansCall?.let { JsonUtils.toJson(it) }}")

        // Order matters: stop the player, clear the prepared flag, drop fansCall so later messages
        // are filtered out, then cancel any pending timeout.
        streamPlayer.stop()

        isPlayerPrepared = false

        fansCall = null

        handler.removeCallbacks(timeoutRunnable)

        state.postResult(1007)
    }

    override fun onCleared() {
        super.onCleared()

        fansCall = null

        streamPlayer.release()
    }

    fun muteFans() {

        // Toggles the current value: 0 requests 1, while 1 or an unset (null) value requests 0.
        val mute = if (muteFans.value == 0) 1 else 0

        val fansObs = HttpClient.create(FansCallApi::class.java).muteFansCall(
            MuteFansParam(
                sid,
                fansCall?.fans?.mid ?: 0L,
                fansCall?.callId ?: 0L,
                mute
            )
        ).map {
            // The stored model is updated only after the request succeeds; subscribeTo then
            // delivers the new value into muteFans.
            fansCall?.mute = mute
            mute
        }

        addSubscription(fansObs.subscribeTo(muteFans))
    }

    /**
     * Invitation path: the views are set up, but no stream id is set and nothing plays until
     * onFansAcceptCall supplies the fan's stream.
     */
    fun startInvitation(fansCall: FansCallModel, playView: View) {

        LogUtils.log(TAG, "startInvitation ${JsonUtils.toJson(fansCall)}")

        this.fansCall = fansCall

        profile.postValue(fansCall.fans)
        muteFans.postValue(fansCall.mute)
        callMode.postValue(fansCall.callMode)

        state.postResult(1001)


        streamPlayer.setRoomId(roomId)
        streamPlayer.setRoomName(roomName)
        streamPlayer.setPlayView(playView)

        // Armed only here; the direct connection path in startConnect never starts a timeout.
        handler.postDelayed(timeoutRunnable, FANS_CALL_CONNECT_TIME_OUT)
    }

    /**
     * Direct connection path: the stream id is already known, so playback starts immediately and
     * no timeout is used.
     */
    fun startConnect(fansCall: FansCallModel, playView: View) {

        LogUtils.log(TAG, "startConnect ${JsonUtils.toJson(fansCall)}")

        this.fansCall = fansCall

        profile.postValue(fansCall.fans)
        muteFans.postValue(fansCall.mute)
        callMode.postValue(fansCall.callMode)

        state.postResult(1002)


        streamPlayer.setRoomId(roomId)
        streamPlayer.setRoomName(roomName)
        streamPlayer.setPlayView(playView)

        // A null streamId is passed to the player as an empty string.
        streamPlayer.setStreamId(fansCall.streamId ?: "")

        /**
         * 0.直接开始播放
         */
        streamPlayer.play()
    }

    private fun realStart() {

        // Called both from the prepared callback and from onActivityResume; only the call that
        // finds both conditions met resumes playback.
        if (isActivityPaused || !isPlayerPrepared) {

            LogUtils.log(
                TAG,
                "realStart fansCall:${fansCall?.let { JsonUtils.toJson(it) }},but isActivityPaused:$isActivityPaused,isPlayerPrepared:$isPlayerPrepared"
            )

            return
        } else {

            LogUtils.log(TAG, "realStart fansCall:${fansCall?.let { JsonUtils.toJson(it) }}")

            streamPlayer.resume()

            state.postResult(1004)
        }
    }

    private fun onFansAcceptCall(fansCall: FansCallModel) {

        LogUtils.log(TAG, "onFansAcceptCall fansCall:${JsonUtils.toJson(fansCall)}")

        // Only streamId is copied into the stored model; the new callMode is published but not
        // stored.
        this.fansCall?.streamId = fansCall.streamId

        callMode.postValue(fansCall.callMode)

        /**
         * 2.连接
         */
        streamPlayer.setStreamId(fansCall.streamId ?: "")
        streamPlayer.play()

        // Once the fan has accepted, the invitation can no longer time out.
        handler.removeCallbacks(timeoutRunnable)
    }

    private fun onFansRefuseCall() {
        LogUtils.log(TAG, "onFansRefuseCall fansCall:${fansCall?.let { JsonUtils.toJson(it) }}")

        // The refusal result is posted before the stop, so observers get it ahead of state 1007.
        info.postResult(8193)

        performStopCall()
    }

    private fun onFansSwitchCallMode(fansCall: FansCallModel) {
        // A null this.fansCall skips the update, but the new mode is still posted.
        this.fansCall?.callMode = fansCall.callMode

        callMode.postValue(fansCall.callMode)
    }
}
