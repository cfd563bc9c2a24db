/*
 * Gathers system, external-storage, download-folder, cache and per-app storage sizes on an IO
 * thread into one map and sends it as the "phone_storage" statistic. The map is filled in order:
 * system space, download folder, external storage, cache size, then the app-size callback adds the
 * app fields, logs the map and sends it. Sizes that are missing or not positive are mostly written
 * as -1, so a report can tell "unknown" from a real size. After the first call sets the reported
 * flag, later calls return at once.
 */
package cn.galbelor.zuiyouLite.analytics.storage

import android.text.TextUtils
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.instance.CacheCleaner
import app.json.JsonHelper
import analytics.log.XlogLogger
import rx.Observable
import analytics2.StatLogger
import app.collections.AppSizeUtils
import storage.StorageSpaceUtils
import rx.schedulers.Schedulers

class StorageReporter {

    companion object {
        @JvmField
        val instance = StorageReporter()

        private const val TAG = "StorageReporter"
    }

    // 本次启动是不是已经上报过，只有没上报过的情况下才可以上报
    private var reported = false;

    /**
     * The reported flag is set as soon as the pipeline is subscribed, before the IO work finishes,
     * so a second call made while the first is still measuring also returns early.
     */
    fun collectAndReport() {
        if (reported) {
            return
        }

        Observable.just(true)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // The map's values are Long or Boolean, and it is shared by every step below,
                // including the later app-size callback.
                val map = mutableMapOf<String, Any>()

                StorageSpaceUtils.getStorageSpace(BaseApplication.getAppContext())
                    .let {
                        // For example, null stats or a total of 0 give -1, while a total of 64000
                        // is kept as it is.
                        map["sys_total"] = if (it != null && it.total > 0) {
                            it.total
                        } else {
                            -1L
                        }
                        map["sys_available"] = if (it != null && it.available > 0) {
                            it.available
                        } else {
                            -1L
                        }
                        // The download folder size is stored as returned, without the -1
                        // substitution used for the other sizes.
                        map["app_download"] =
                            AppSizeUtils.getInstance().getDownloadDirSize(BaseApplication.getAppContext())
                    }
                // 是否有 sd 卡
                AppSizeUtils.getExternalStoragePath(BaseApplication.getAppContext())
                    ?.let { dir ->
                        if (!TextUtils.isEmpty(dir)) {
                            // When the path is null or empty, sd_mounted and the sd_* keys are
                            // left out entirely rather than set to false.
                            map["sd_mounted"] = true
                            AppSizeUtils.getFreeSpace(dir)
                                .let {
                                    map["sd_available"] = if (it > 0) {
                                        it
                                    } else {
                                        -1L
                                    }
                                }
                            AppSizeUtils.getTotalSpace(dir)
                                .let {
                                    map["sd_total"] = if (it > 0) {
                                        it
                                    } else {
                                        -1L
                                    }
                                }
                        }
                    }

                CacheCleaner.getCacheSize()
                    .let {
                        map["video_size"] = if (it > 0) {
                            it
                        } else {
                            -1L
                        }
                    }

                // The statistic is sent only from inside this callback, so nothing goes out unless
                // it is called; each package stat that is missing becomes -1.
                AppSizeUtils.getInstance().getAppSize(BaseApplication.getAppContext()) { packageStorageStats ->
                    map["app_code"] = packageStorageStats?.appCode ?: -1L
                    map["app_data"] = packageStorageStats?.appData ?: -1L
                    map["app_cache"] = packageStorageStats?.appCache ?: -1L

                    XlogLogger.logDebug(TAG, JsonHelper.toJsonString(map))
                    StatLogger.statWithContext(
                        BaseApplication.getAppContext(),
                        "statement",
                        "phone_storage",
                        "",
                        map
                    )
                }
            }
            .subscribe({
                // no-op
            }, {
                // Errors thrown in the doOnNext block end up here and are only logged; reported is
                // already true, so there is no retry during this launch.
                logError(it)
            })

        reported = true
    }

    private fun logError(t: Throwable?) {
        XlogLogger.logDebug(TAG, t?.message ?: "t is null")
    }
}
