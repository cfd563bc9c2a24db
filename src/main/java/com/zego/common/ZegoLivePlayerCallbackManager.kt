/*
 * Acts as a single player listener and relays each per-stream callback to every listener
 * registered for that stream ID. A null, empty or "0" stream ID, or one with no listeners, makes
 * getCallback return null, so the event is silently dropped. Stats updates and the two join-live
 * callbacks take no stream ID and are left empty, so registered listeners never receive them.
 */
package com.zego.common

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2
import com.zego.zegoliveroom.entity.ZegoPlayStats
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality

class ZegoLivePlayerCallbackManager : AbsZegoStreamCallbackManager<IZegoLivePlayerCallback2>(), IZegoLivePlayerCallback2 {
    /**
     * Left empty, so stats updates reach no registered listener.
     */
    override fun onPlayStatsUpdate(stats: ZegoPlayStats?) {

    }

    /**
     * Ignored, along with the end-join-live command below, so neither callback is forwarded.
     */
    override fun onInviteJoinLiveRequest(seq: Int, fromUserId: String?, fromUserName: String?, roomId: String?) {
    }

    override fun onRecvEndJoinLiveCommand(fromUserId: String?, fromUserName: String?, roomId: String?) {
    }

    override fun onPlayQualityUpdate(streamId: String?, quality: ZegoPlayStreamQuality?) {
        // The copy-on-write set is iterated as a snapshot, so a listener may remove itself inside
        // the callback without breaking the loop or skipping others.
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onPlayQualityUpdate(streamId, quality)
        }
    }

    override fun onPlayStateUpdate(errcode: Int, streamId: String?) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onPlayStateUpdate(errcode, streamId)
        }
    }

    override fun onRecvRemoteAudioFirstFrame(streamId: String?) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onRecvRemoteAudioFirstFrame(streamId)
        }
    }

    override fun onRecvRemoteVideoFirstFrame(streamId: String?) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onRecvRemoteVideoFirstFrame(streamId)
        }
    }

    override fun onRemoteCameraStatusUpdate(streamId: String?, event: Int, seq: Int) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onRemoteCameraStatusUpdate(streamId, event, seq)
        }
    }

    override fun onRemoteMicStatusUpdate(streamId: String?, event: Int, seq: Int) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onRemoteMicStatusUpdate(streamId, event, seq)
        }
    }

    override fun onRenderRemoteVideoFirstFrame(streamId: String?) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onRenderRemoteVideoFirstFrame(streamId)
        }
    }

    /**
     * The original error and codec values are passed on unchanged, so each listener of the stream
     * sees the same failure.
     */
    override fun onVideoDecoderError(errCode: Int, codecId: Int, streamId: String?) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onVideoDecoderError(errCode, codecId, streamId)
        }
    }

    /**
     * Width and height are forwarded exactly as received, and only listeners registered under this
     * streamId are told.
     */
    override fun onVideoSizeChangedTo(streamId: String?, width: Int, height: Int) {
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onVideoSizeChangedTo(streamId, width, height)
        }
    }
}
