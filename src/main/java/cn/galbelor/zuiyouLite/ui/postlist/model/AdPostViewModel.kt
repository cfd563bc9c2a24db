/*
 * Builds and sends a report against an ad post. reportAd looks up the mode of the slot the ad
 * currently occupies, then writes the chosen filter word and the ad's details into the caller's
 * JSONObject. It then sends that object with reportDisgust from a coroutine launched in
 * GlobalScope, so the caller does not wait for it.
 */
package cn.galbelor.zuiyouLite.ui.postlist.model

import androidx.lifecycle.ViewModel

import cn.galbelor.zuiyouLite.api.ads.AdsServiceClient
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean
import cn.galbelor.zuiyouLite.data.post.ads.FileterWord

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class AdPostViewModel : ViewModel() {

    private val repository = AdsServiceClient()

    fun onDestroy() {

    }

    suspend fun dispatchMainThread(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            block()
        }
    }

    fun reportAd(
        adPost: AdsPostDataBean,
        filterWord: FileterWord,
        jsonObject: JSONObject,
        block: () -> Unit
    ) {
        // Mode stays 0 when ad_slots is null, when no slot matches currentSlot, or when the
        // matching slot has a null mode. If several slots match, the last one wins.
        var mode = 0
        adPost.ad_slots?.forEach {
            if (it.adslot == adPost.currentSlot) {
                mode = it.mode ?: 0
            }
        }
        val array = JSONArray()
        array.put(filterWord.id)
        // The caller's object is changed in place, so keys it already holds survive unless they
        // are overwritten here. Putting a null value removes that key, so missing native-ad fields
        // leave no entry.
        jsonObject.apply {
            put("mode", mode)
            put("source", "feed")
            put("reason", array)
            put("extra", adPost.extra)
            put("adid", adPost.aid)
            put("adslot", adPost.currentSlot)
            put("advertiser", adPost.unifiedNativeAd?.advertiser)
            put("body", adPost.unifiedNativeAd?.body)
            put("image_url", adPost.unifiedNativeAd?.icon?.uri?.toString())
        }
        // Errors from reportDisgust are caught and dropped, so the caller gets no signal of
        // success or failure.
        GlobalScope.launch {
            try {
                repository.reportDisgust(jsonObject)
            } catch (e: Exception) {
                // report failures are ignored
            }

        }

    }


}
