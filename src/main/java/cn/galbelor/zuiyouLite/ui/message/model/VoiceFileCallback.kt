/*
 * Receives the JSON description of a voice file, or a processing error.
 */
package cn.galbelor.zuiyouLite.ui.message.model

import org.json.JSONObject

/**
 * 语音文件处理回调接口
 */
interface VoiceFileCallback {
    fun onVoiceReady(json: JSONObject?)
    fun onError(throwable: Throwable?)
}
