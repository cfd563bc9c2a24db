/*
 * Relays each voice JSONObject and any error to a VoiceFileCallback; unlike ChatFetchObserver, it
 * prints nothing, and completion is ignored.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import org.json.JSONObject
import rx.Observer

/**
 * 语音文件处理观察者
 */
class VoiceFileObserver(private val listener: VoiceFileCallback) : Observer<JSONObject?> {

    override fun onNext(json: JSONObject?) {
        listener.onVoiceReady(json)
    }

    override fun onError(t: Throwable?) {
        listener.onError(t)
    }

    override fun onCompleted() {
        // 空实现
    }
}
