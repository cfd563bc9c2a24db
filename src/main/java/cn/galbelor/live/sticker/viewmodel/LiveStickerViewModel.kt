/*
 * Fetches live-room stickers and sends sticker position updates over HTTP, and keeps one sticker
 * placement locally as JSON in shared preferences. Each network method lazily creates its
 * MutableLiveData, starts the request and returns that object at once, so callers observe it
 * rather than use a return value. Repeated calls reuse the same LiveData, so every request feeds
 * the same observers. Failures are swallowed, so observers get no update on error. The local copy
 * lives under one preferences key: saveLocalSticker writes it, getLocalSticker reads it and
 * clearLocalSticker removes it.
 */
package cn.galbelor.live.sticker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.galbelor.live.net.api.LiveRoomService
import cn.galbelor.live.sticker.request.LiveStickerRequest
import cn.galbelor.live.sticker.request.LiveStickerUpdateRequest
import cn.galbelor.live.sticker.response.LiveSticker
import cn.galbelor.live.sticker.response.LiveStickerResponse
import com.alibaba.fastjson.JSON

import common.live.core.bridge.Live
import app.live.core.net.http.HttpCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.request
import app.live.core.net.http.entity.EmptyResult

class LiveStickerViewModel : ViewModel() {

    /**
     * Created on the first getStickers call and kept for the ViewModel's life, so observers
     * attached once keep receiving later results.
     */
    private var stickers: MutableLiveData<List<LiveSticker>>? = null
    private var updateSticker: MutableLiveData<Boolean>? = null

    fun getStickers(mId: Long?, stickerType: Int?): LiveData<List<LiveSticker>>? {
        if (stickers == null) {
            stickers = MutableLiveData()
        }
        HttpClient.create(LiveRoomService::class.java)
                .getLiveStickers(LiveStickerRequest(mId, stickerType))
                .request(object : HttpCallback<LiveStickerResponse>() {

                    override fun onSuccess(data: LiveStickerResponse) {
                        // Each success replaces the whole published list with the response's list.
                        stickers?.value = data.list
                    }

                    override fun onFailure(error: Throwable) {
                    }
                })

        return stickers
    }

    fun getLocalSticker(): LiveStickerUpdateRequest? {
        val appBridge = Live.getAppBridge()
        val json = appBridge.getPreferences().getString("key_live_sticker_publish", "")
        // A missing key falls back to the empty default, so both an absent and an empty entry
        // return null without parsing.
        return if (!json.isNullOrEmpty()) {
            lib.util.json.JsonHelper.fromJson(json, LiveStickerUpdateRequest::class.java)
        } else {
            null
        }
    }

    fun saveLocalSticker(updateRequest: LiveStickerUpdateRequest) {
        val appBridge = Live.getAppBridge()
        // apply() writes asynchronously, so a getLocalSticker call right after this reads the
        // in-memory preferences rather than waiting for disk.
        appBridge.getPreferences().edit().putString("key_live_sticker_publish", lib.util.json.JsonHelper.toJson(updateRequest))
                .apply()
    }

    fun clearLocalSticker() {
        val appBridge = Live.getAppBridge()
        appBridge.getPreferences().edit().remove("key_live_sticker_publish")
                .apply()
    }

    fun updateStickerPosition(updateRequest: LiveStickerUpdateRequest?): LiveData<Boolean>? {
        if (updateSticker == null) {
            updateSticker = MutableLiveData()
        }
        HttpClient.create(LiveRoomService::class.java).updateStickerPosition(updateRequest)
                .request(object : HttpCallback<EmptyResult>() {

                    override fun onSuccess(data: EmptyResult) {
                        // Only success is signalled, always as true; a later failed call leaves
                        // the previous true in place.
                        updateSticker?.value = true
                    }

                    override fun onFailure(error: Throwable) {
                    }
                })
        return updateSticker
    }
}
