/*
 * Forwards each live event to the listeners registered under the stream ID found in the info map's
 * "StreamID" entry. If info is null, the entry is missing or no listener is registered for it,
 * nothing is called.
 */
package com.zego.common

import com.zego.zegoliveroom.callback.IZegoLiveEventCallback

import java.util.HashMap

class ZegoLiveEventCallbackManager : AbsZegoStreamCallbackManager<IZegoLiveEventCallback>(), IZegoLiveEventCallback {
    override fun onLiveEvent(event: Int, info: HashMap<String, String>?) {
        val streamId = info?.get("StreamID")
        val callbackSet = getCallback(streamId)
        callbackSet?.forEach {
            it.onLiveEvent(event, info)
        }
    }
}
