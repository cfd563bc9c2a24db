/*
 * Sends ad analytics events for SDK requests, stock, clicks and impressions, both direct and SDK,
 * under the "AD" page and "feed" context. Each method builds a JSONObject, converts it through
 * DeviceReporter.toMap and sends it with StatLogger.sendStatWithPage. Click events use
 * putAdFields. Impression events use putNativeAdFields, which adds the native ad's advertiser,
 * body and icon URL before the same ad fields. The appid value is the same fixed string in every
 * event that includes it.
 */
package cn.galbelor.zuiyouLite.api.ads

import app.data.callback.AdReportEvent
import appcontext.AppContextHolder
import cn.galbelor.zuiyouLite.analytics.savedevice.DeviceReporter
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean
import org.json.JSONObject
import analytics2.StatLogger

class AdsTracker {

  /**
   * The shared instance, exposed as a static field for Java callers.
   */
  companion object {
    @JvmField
    val instance = AdsTracker()
  }

  /**
   * 用于广告库的上报
   */
  fun reportSdkRequest(adReportData: AdReportEvent) {
    val args = JSONObject()
    args.put("sdk_mode", adReportData.mode)
    args.put("appid", "sg.selsavik")
    args.put("adslot", adReportData.adslot)
    // Stored as a boolean that is true only when result is 1; for example, 0 or 2 both give false.
    args.put("result", adReportData.result == 1)
    args.put("extra", adReportData.extra)
    StatLogger.sendStatWithPage(
      AppContextHolder.getContext(),
      "request_sdk",
      "AD",
      "feed",
      DeviceReporter.instance.toMap(args)
    )
  }

  /**
   * A stock event carries only the ad's extra field, with no slot or appid.
   */
  fun reportStock(adPost: AdsPostDataBean) {
    val args = JSONObject()
    args.put("extra", adPost.extra)
    StatLogger.sendStatWithPage(
      AppContextHolder.getContext(),
      "ad_stock",
      "AD",
      "feed",
      DeviceReporter.instance.toMap(args)
    )
  }

  fun reportClick(adPost: AdsPostDataBean) {
    val args = JSONObject()
    putAdFields(adPost, args)
    StatLogger.sendStatWithPage(
      AppContextHolder.getContext(),
      "ad_click",
      "AD",
      "feed",
      DeviceReporter.instance.toMap(args)
    )
  }

  fun reportImpression(adPost: AdsPostDataBean) {
    val args = JSONObject()
    putNativeAdFields(args, adPost)
    StatLogger.sendStatWithPage(
      AppContextHolder.getContext(),
      "ad_impression",
      "AD",
      "feed",
      DeviceReporter.instance.toMap(args)
    )
  }

  fun reportSdkImpression(adPost: AdsPostDataBean) {
    val args = JSONObject()
    putNativeAdFields(args, adPost)
    StatLogger.sendStatWithPage(
      AppContextHolder.getContext(),
      "ad_impression_sdk",
      "AD",
      "feed",
      DeviceReporter.instance.toMap(args)
    )
  }

  fun reportSdkClick(adPost: AdsPostDataBean) {
    val args = JSONObject()
    putAdFields(adPost, args)
    StatLogger.sendStatWithPage(
      AppContextHolder.getContext(),
      "ad_click_sdk",
      "AD",
      "feed",
      DeviceReporter.instance.toMap(args)
    )
  }

  private fun putAdFields(
    adPost: AdsPostDataBean,
    jsonObject: JSONObject
  ) {
    // Only the first slot is used; a null or empty slot list leaves sdk_mode and adslot out of the
    // event.
    adPost.ad_slots?.takeIf { data -> data.isNotEmpty() }?.let { slots ->
      jsonObject.put("sdk_mode", slots[0].mode)
      jsonObject.put("adslot", slots[0].adslot)
    }
    jsonObject.put("appid", "sg.selsavik")
    jsonObject.put("extra", adPost.extra)
  }

  private fun putNativeAdFields(
    jsonObject: JSONObject,
    adPost: AdsPostDataBean
  ) {
    // When there is no native ad these values are null, and org.json's put with a null value
    // removes the key, so advertiser, body and image_url are left out.
    val native = adPost.unifiedNativeAd
    jsonObject.put("advertiser", native?.advertiser)
    jsonObject.put("body", native?.body)
    jsonObject.put("image_url", adPost.unifiedNativeAd?.icon?.uri?.toString())
    putAdFields(adPost, jsonObject)
  }
}
