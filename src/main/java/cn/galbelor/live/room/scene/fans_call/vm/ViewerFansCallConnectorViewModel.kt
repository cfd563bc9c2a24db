/*
 * Runs one fan call on the viewer side, either as the fan who publishes a small camera stream or
 * as an onlooker who plays the fan's stream. receiveFansCall sets up the player and startFansCall
 * sets up the publisher. The listeners registered in init then move the call forward. Player state
 * 1100 marks the player prepared, and realStart plays once the activity is also resumed. Publisher
 * states step from preview to publishing and, at state 4, report the start to the server. amIAFans
 * and isRealTimeStream pick which stream the lifecycle hooks act on, and performStopCall resets
 * every flag.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import android.os.Handler
import android.os.Looper
import android.view.View

import cn.galbelor.live.net.data.VideoParameterModel
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.api.param.SwitchFanCallModeParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel

import app.live.core.net.http.HttpCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bindCallback
import app.live.core.net.http.bindMutableLiveData
import app.live.core.net.http.entity.EmptyResult
import lib.live.core.stream.StreamManager
import lib.live.core.stream.player.StreamPlayer
import lib.live.core.stream.publisher.StreamPublisher
import common.utils.json.JsonUtils
import cn.galbelor.live.utils.LogUtils
import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.Executor

class ViewerFansCallConnectorViewModel : FansCallConnectorViewModel() {

    private val streamPlayer = StreamManager.instance.player()
    private val streamPublisher = StreamManager.instance.publisher()

    /**
     * Set only by player state 1100 and cleared by performStopCall; realStart will not play until
     * it is true.
     */
    private var isPlayerPrepared = false

    /**
     * Starts true, so no playback can begin until onActivityResume has run at least once.
     */
    private var isActivityPaused = true

    var isConnected = false

    /**
     * Set by startFansCall and cleared by receiveFansCall and performStopCall. When true, every
     * lifecycle hook works on the publisher and ignores the player.
     */
    var amIAFans = false

    /**
     * Only consulted when amIAFans is false. With both flags false, the attach, detach, pause and
     * resume hooks do nothing.
     */
    var isRealTimeStream = false

    /**
     * Fan's call mode as it was at pause, so resume switches back only when pause itself made the
     * switch.
     */
    private var callModeBeforePaused = 0

    /**
     * Onlooker entry point. The mode, mute and profile values are posted on every call. The player
     * starts only when realTimeStream is true. A false call after a true one stops the player, and
     * a false call with nothing playing just records the call.
     */
    fun receiveFansCall(fansCall: FansCallModel, view: View, realTimeStream: Boolean) {
        LogUtils.log(TAG, "receiveFansCall fansCall:${JsonUtils.toJson(fansCall)}")

        this.fansCall = fansCall
        amIAFans = false

        callMode.postValue(fansCall.callMode)
        muteFans.postValue(fansCall.mute)
        profile.postValue(fansCall.fans)

        if (realTimeStream) {
            isRealTimeStream = realTimeStream
            state.safeSetValue(1002)
            streamPlayer.setRoomId(roomId)
            streamPlayer.setRoomName(roomName)

            // A null stream id is passed on as empty text.
            streamPlayer.setStreamId(fansCall.streamId ?: "")
            streamPlayer.setView(view)
            // start only opens the stream; play waits for realStart after the prepared event
            // arrives.
            streamPlayer.start()
        } else if (isRealTimeStream) {
            isRealTimeStream = realTimeStream
            streamPlayer.stop()
        }
    }

    /**
     * Fan entry point. It only starts the camera preview; publishing begins when the publisher
     * listener reports state 2, and the server is told at state 4.
     */
    fun startFansCall(fansCall: FansCallModel, view: View) {
        LogUtils.log(TAG, "startFansCall fansCall:${JsonUtils.toJson(fansCall)}")

        state.safeSetValue(1002)

        this.fansCall = fansCall
        amIAFans = true

        profile.postValue(fansCall.fans)
        callMode.postValue(fansCall.callMode)
        muteFans.postValue(fansCall.mute)

        streamPublisher.setRoomId(roomId)
        streamPublisher.setRoomName(roomName)

        streamPublisher.setStreamId(fansCall.streamId ?: "")
        streamPublisher.setView(view)
        // Fixed small portrait stream: 180x320 at 15 fps, bitrate 200, beauty off.
        val param = VideoParameterModel()
        param.bitrate = 200
        param.fps = 15
        param.width = 180
        param.height = 320
        param.beauty_enable = false
        streamPublisher.setParams(param)
        streamPublisher.startPreview()
    }

    /**
     * Reached from the prepared event and from resume or attach. Whichever of these comes last
     * actually plays, so their order does not matter.
     */
    private fun realStart() {
        if (isActivityPaused || !isPlayerPrepared) {
            return
        }
        LogUtils.log(TAG, "realStart fansCall:${fansCall?.let { JsonUtils.toJson(it) }}")
        streamPlayer.play()
        state.safeSetValue(1004)
    }

    override fun onFansCallMessageReceived(type: Int, fansCall: FansCallModel?) {
        fansCall ?: return
        LogUtils.log(TAG, "onFansCallMessageReceived type:$type fansCall:${JsonUtils.toJson(fansCall)}")

        // Messages for another call are dropped. After performStopCall clears fansCall, the left
        // side is null, so every message is dropped.
        if (this.fansCall?.callId != fansCall.callId) return

        when (type) {
            1146 -> {
                performStopCall()
            }
            1147 -> {
                // The stored model is updated in place so that publisher state 2 later applies the
                // current mute.
                this.fansCall?.mute = fansCall.mute
                // Only mute 1 mutes; any other value unmutes.
                streamPublisher.audioController().setMuted(fansCall.mute == 1)
                muteFans.postValue(fansCall.mute)
            }
            1149 -> {
                this.fansCall?.callMode = fansCall.callMode
                callMode.postValue(fansCall.callMode)
            }
        }
    }

    /**
     * Called at publisher state 4. A missing mid or callId is sent as 0, and the callback ignores
     * the reply.
     */
    private fun startStream() {
        LogUtils.log(TAG, "startStream fansCall:${fansCall?.let { JsonUtils.toJson(it) }}")
        val api = HttpClient.create(FansCallApi::class.java)
        val mid = fansCall?.fans?.mid ?: 0L
        val callId = fansCall?.callId ?: 0L
        addSubscription(api.startFansCall(FansCallCommonParam(sid, mid, callId)).bindCallback(StartFansCallCallback()))
    }

    /**
     * Attach and detach mirror each other. The onlooker resumes through realStart, so playback
     * restarts only if the player is prepared and the activity is not paused.
     */
    override fun onViewAttachToParent() {
        super.onViewAttachToParent()
        if (amIAFans) {
            streamPublisher.resumePreview()
        } else if (isRealTimeStream) {
            realStart()
        }
    }

    override fun onViewWillDetachedFromParent() {
        super.onViewWillDetachedFromParent()

        if (amIAFans) {
            streamPublisher.pausePreview()
        } else if (isRealTimeStream) {
            streamPlayer.pause()
        }
    }

    override fun onActivityPause() {
        isActivityPaused = true
        if (amIAFans) {
            // A fan in mode 0 is switched to mode 1 before the preview pauses, so video is turned
            // off while the app is in the background.
            callModeBeforePaused = fansCall?.callMode ?: 0
            if (callModeBeforePaused == 0) {
                switchCallMode()
            }
            streamPublisher.pausePreview()
        } else if (isRealTimeStream) {
            streamPlayer.pause()
        }
    }

    override fun onActivityResume() {
        isActivityPaused = false
        if (amIAFans) {
            // Restores mode 0 only if pause switched away from it and the server has confirmed
            // mode 1. If that request has not finished, callMode is still 0 and no second switch
            // is sent.
            if (callModeBeforePaused == 0 && fansCall?.callMode == 1) {
                switchCallMode()
            }
            streamPublisher.resumePreview()
        } else if (isRealTimeStream) {
            realStart()
        }
    }

    /**
     * 切换音视频模式
     */
    fun switchCallMode() {
        LogUtils.log(TAG, "switchFansCallMode fansCall:$fansCall")

        // Mode 1 becomes 0; any other value, including a null call, becomes 1. For example, mode 0
        // requests 1, and on success video is disabled.
        val newMode = if (this.fansCall?.callMode == 1) 0 else 1

        val api = HttpClient.create(FansCallApi::class.java)
        val param = SwitchFanCallModeParam(sid, fansCall?.callId ?: 0L, newMode)
        // The model and video change only after the server answers, on the main thread. A failed
        // request leaves both unchanged. Video is enabled only for mode 0.
        val observable = api.switchFansCallMode(param).observeOn(AndroidSchedulers.mainThread()).map {
            fansCall?.callMode = newMode
            streamPublisher.videoController().setEnabled(newMode == 0)
            newMode
        }
        addSubscription(observable.bindMutableLiveData(callMode))
    }

    fun switchCamera() {
        streamPublisher.videoController().switchCamera()
        // The camera side is read after switching and published for the UI.
        isFrontCamera.postValue(streamPublisher.videoController().isFrontCamera)
    }

    override fun onCleared() {
        super.onCleared()

        fansCall = null

        streamPublisher.release()
        streamPlayer.release()
    }

    /**
     * Stops whichever side was active, then clears all flags and the call so the next
     * receiveFansCall or startFansCall starts fresh.
     */
    override fun performStopCall() {
        if (amIAFans) {
            streamPublisher.stopPublishing()
            streamPublisher.closeStream()
        } else if (isRealTimeStream) {
            streamPlayer.stop()
        }

        isConnected = false
        amIAFans = false
        isRealTimeStream = false
        isPlayerPrepared = false
        fansCall = null

        state.safeSetValue(1007)
    }

    companion object {
        const val TAG = "ViewerFansCallConnectorViewModel"
    }

    /**
     * Declared before init. Kotlin runs property initializers and init blocks in text order, so
     * the handler exists before the executor below uses it.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Player callbacks are posted to the main looper, so the listener code runs on the main
        // thread; a null command is skipped.
        streamPlayer.setListener(Executor { command ->
            command?.let { handler.post(it) }
        }, object : StreamPlayer.PlayerListener() {
            override fun onPlayerOpen(player: StreamPlayer, version: Int, param: Any?) {
                super.onPlayerOpen(player, version, param)
                info.safeSetValue(8195)
            }

            override fun onPlayerStateChanged(player: StreamPlayer, what: Int, param: Any?) {
                super.onPlayerStateChanged(player, what, param)
                LogUtils.log(TAG, "player info:$what ${fansCall?.let { JsonUtils.toJson(it) }}")
                when (what) {
                    1100 -> {
                        // This is the only place the prepared flag is set.
                        isPlayerPrepared = true
                        realStart()
                    }
                    1200 -> {
                        state.safeSetValue(1003)
                    }
                    1002, 1201 -> {
                        state.safeSetValue(1004)
                    }
                }

                // The flag is inverted into a mute value: true posts 0 and false posts 1.
                if (what == 1301 && param is Boolean) {
                    muteFans.postValue(if (param) {
                        0
                    } else {
                        1
                    })
                } else if (what == 1302 && param is Boolean) {
                    isFrontCamera.postValue(param)
                }
            }

            override fun onPlayerProgress(player: StreamPlayer, progress: Int, secondaryProgress: Int) {
                super.onPlayerProgress(player, progress, secondaryProgress)
            }
        })

        streamPublisher.setMode(2)
        streamPublisher.setListener(object : StreamPublisher.PublisherListener() {
            override fun onPublisherEvent(publisher: StreamPublisher, what: Int, param: Any?) {
                super.onPublisherEvent(publisher, what, param)
            }

            override fun onPublisherStateChanged(publisher: StreamPublisher, status: Int) {
                super.onPublisherStateChanged(publisher, status)
                LogUtils.log(TAG, "publisher state:$status fansCall:${fansCall?.let { JsonUtils.toJson(it) }}")
                when (status) {
                    1 -> {
                        // State 1 restarts the preview by stopping it and then resuming it.
                        streamPublisher.stopPreview()
                        streamPublisher.resumePreview()
                    }
                    2 -> {
                        // The stored mode and mute are applied before publishing begins: video is
                        // off for mode 1 and audio is muted for mute 1.
                        if (fansCall?.callMode == 1) {
                            streamPublisher.videoController().setEnabled(false)
                        }
                        if (fansCall?.mute == 1) {
                            streamPublisher.audioController().setMuted(true)
                        }
                        streamPublisher.startPublishing()
                    }
                    4 -> {
                        // The only point where the server is told the call started and isConnected
                        // becomes true.
                        startStream()
                        isConnected = true
                        state.safeSetValue(1004)
                    }
                    6 -> {
                        isConnected = false
                        // The connection flag is always cleared, but state 1007 is posted only on
                        // the onlooker path.
                        if (isRealTimeStream) {
                            state.safeSetValue(1007)
                        }
                    }
                    7 -> {
                        state.safeSetValue(1004)
                    }
                }
            }
        })
    }

    /**
     * Success does nothing and failure defers to the base handling, so the start request's outcome
     * never changes this view model.
     */
    class StartFansCallCallback : HttpCallback<EmptyResult>() {
        override fun onSuccess(data: EmptyResult) {
        }

        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }
    }
}
