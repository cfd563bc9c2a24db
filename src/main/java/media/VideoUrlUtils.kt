/*
 * Builds the ordered map of playback URLs for a video image bean. Building a map takes three
 * steps. First, one source's URLs are selected; the default map can fall back to the bean's single
 * play URL. Next, each URL is tagged with vid and play_id query parameters. Last, the list becomes
 * numbered spare entries plus https copies. A QUIC marker added during selection travels through
 * tagging and is removed in the last step. Null or empty input at any step ends in a null map.
 */
package media

import android.net.Uri
import android.text.TextUtils

import cn.jzvd.JZMediaManager
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean

import analytics.log.ErrorLogger

import net.syrovel.NetworkMonitor
import app.player.VideoLoadConfigManager

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

object VideoUrlUtils {

    /**
     * Both maps are built for every video bean. H.265 is returned only if its map is non-empty and
     * H.265 is enabled. Otherwise the default map is returned, and that map can itself be null.
     */
    @JvmStatic
    fun getVideoUrlMap(imageBean: ServerImageBean?, postDataBean: PostDataBean?): LinkedHashMap<String, String>? {
        var urlMap: LinkedHashMap<String, String>? = null
        // Null unless the bean is a video with a video bean. The H.265 map replaces the default
        // one only when it is non-empty and JZMediaManager.isH265Enabled() is true.
        if (imageBean != null && imageBean.imageIsVideo() && imageBean.videoBean != null) {
            urlMap = buildVideoUrlMap(imageBean, postDataBean)
            val h265UrlMap = buildH265UrlMap(imageBean, postDataBean)
            if (h265UrlMap != null && !h265UrlMap.isEmpty() && JZMediaManager.isH265Enabled()) {
                urlMap = h265UrlMap
            }
        }
        return urlMap
    }

    /**
     * When sources is null or empty, selectSourceUrls returns null, so the ?.let is skipped,
     * getPlayUrls is never consulted and the result is null. The fallback runs only when sources
     * exist but yield no URL.
     */
    @JvmStatic
    fun buildVideoUrlMap(
        imageBean: ServerImageBean?, postDataBean:
        PostDataBean?
    ): LinkedHashMap<String, String>? =
        buildSpareUrlMap(
            appendPlayIds(
                selectSourceUrls(imageBean?.videoBean?.sources)?.let { if (it.isEmpty()) getPlayUrls(imageBean?.videoBean) else it },
                imageBean,
                postDataBean
            )
        )

    @JvmStatic
    fun buildH265UrlMap(imageBean: ServerImageBean?, postDataBean: PostDataBean?): LinkedHashMap<String, String>? =
        buildSpareUrlMap(appendPlayIds(selectSourceUrls(imageBean?.videoBean?.h265Sources), imageBean, postDataBean))

    /**
     * Picks the source whose size matches the configured size for the current network; otherwise
     * the 540 source, or the 360 source when not on Wi-Fi; otherwise the URLs of all sources.
     */
    @JvmStatic
    fun selectSourceUrls(sources: ArrayList<ServerVideoBean.VideoSource>?): LinkedList<String>? {
        if (sources == null || sources.isEmpty()) {
            return null
        }
        val list = LinkedList<String>()
        try {
            var videoUrls: ServerVideoBean.VideoSource? = null
            val config = VideoLoadConfigManager.getVideoLoadConfig()
            if (config != null) {
                // The configured match checks only the size, so it can pick a source with no URLs.
                // Example: on Wi-Fi with config.wifi 720 and sources sized 360 and 720, the 720
                // source is taken.
                val expectedSize = if (NetworkMonitor.isWifi()) config.wifi else config.phoneNet
                videoUrls = sources.firstOrNull { it?.size == expectedSize }
            }
            if (videoUrls == null) {
                var urls360: ServerVideoBean.VideoSource? = null
                var urls540: ServerVideoBean.VideoSource? = null
                // Only sources with at least one URL count, and a later source of the same size
                // replaces an earlier one.
                sources.forEach { source ->
                    if (!source?.urls.isNullOrEmpty()) {
                        if (source.size == 360) {
                            urls360 = source
                        }
                        if (source.size == 540) {
                            urls540 = source
                        }
                    }
                }
                // urls540 may still be null here, which sends control to the all-sources branch
                // below.
                if (NetworkMonitor.isWifi() || urls360 == null) {
                    videoUrls = urls540
                } else {
                    videoUrls = urls360
                }
            }
            if (videoUrls == null) {
                sources.forEach {
                    addVideoUrls(list, it)
                }
            } else {
                addVideoUrls(list, videoUrls)
            }
        } catch (e: Exception) {
            // After an exception, the URLs gathered so far are returned instead of null.
            ErrorLogger.d(e)
        }
        return list
    }

    @JvmStatic
    fun addVideoUrls(list: LinkedList<String>, urls: ServerVideoBean.VideoSource?) {
        val urls = urls?.urls
        if (!urls.isNullOrEmpty()) {
            urls.forEach {
                if (it != null && !TextUtils.isEmpty(it.url)) {
                    // buildSpareUrlMap looks for this exact string in order to strip it again.
                    if (it.isQuic) {
                        it.url += "?coco_is_quic=true"
                    }
                    list.add(it.url)
                }
            }
        }
    }

    @JvmStatic
    fun appendPlayIds(
        playUrls: LinkedList<String>?, imageBean: ServerImageBean?,
        post: PostDataBean?
    ): LinkedList<String> {
        if (playUrls == null || playUrls.isEmpty()) {
            return LinkedList()
        }
        return LinkedList<String>().also { list ->
            playUrls.forEach {
                // Empty entries are dropped, so the output can be shorter than the input.
                if (TextUtils.isEmpty(it)) {
                    return@forEach
                }
                val builder = Uri.parse(it).buildUpon()
                imageBean?.let {
                    builder.appendQueryParameter("vid", it.id.toString())
                }
                post?.let {
                    if (it.fakeId != 0L) {
                        builder.appendQueryParameter("play_id", "rid_" + post.postId)
                    } else {
                        builder.appendQueryParameter("play_id", "pid_" + post.postId)
                    }
                }
                list.add(builder.toString())
            }
        }
    }

    @JvmStatic
    fun getPlayUrls(videoBean: ServerVideoBean?): LinkedList<String>? {
        if (videoBean == null) {
            return null
        }
        // This holds at most one URL, the first non-empty of originUrl, urlExt and urlsrc. When
        // none is set, the list is empty rather than null.
        return LinkedList<String>().also { list ->
            if (!TextUtils.isEmpty(videoBean.originUrl)) {
                list.add(videoBean.originUrl)
            } else if (!TextUtils.isEmpty(videoBean.urlExt)) {
                list.add(videoBean.urlExt)
            } else if (!TextUtils.isEmpty(videoBean.urlsrc)) {
                list.add(videoBean.urlsrc)
            }
        }
    }

    /**
     * Strips the QUIC marker from each URL, appends an https variant of every URL and maps all of
     * them to numbered spare keys.
     */
    @JvmStatic
    fun buildSpareUrlMap(playUrls: LinkedList<String>?): LinkedHashMap<String, String>? {
        if (playUrls == null || playUrls.isEmpty()) {
            return null
        }
        LinkedList<String>().also { list ->
            playUrls.forEachIndexed { index, it ->
                if (!TextUtils.isEmpty(it)) {
                    var url = it
                    if (url.contains("?coco_is_quic=true")) {
                        url = url.replace("?coco_is_quic=true", "").let { if (it.contains("?")) it else it.replaceFirst("&", "?") }
                    }
                    // A URL that contains https anywhere is copied unchanged, so the list can hold
                    // duplicates.
                    list.add(if (url.contains("https")) url else url.replaceFirst("http", "https"))
                    playUrls[index] = url
                }
            }
            playUrls.addAll(list)
        }
        // Keys follow list positions. Example: two URLs give URL_KEY_SPARE_0 to URL_KEY_SPARE_3,
        // with the originals first and their https copies after.
        return LinkedHashMap<String, String>().apply {
            playUrls.forEachIndexed { index, url ->
                if (!TextUtils.isEmpty(url)) {
                    if (index == 0) {
                        put("URL_KEY_SPARE_0", url)
                    } else {
                        put("URL_KEY_SPARE_$index", url)
                    }
                }
            }
        }
    }
}
