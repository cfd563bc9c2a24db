/*
 * Sets up the player's on-disk video cache and its network stack, and trims the app's cache
 * folders when they grow too large. initCache runs either initSync or initAsync. Both check Google
 * Play services, try to install the Cronet provider and store the outcome in cronetInstalled. They
 * then pass a "video" folder, maxCacheSize and a bandwidth meter to DataSourceCache.initialize.
 * Every initCache call also starts a background size check, while clearCacheNoLimit cleans on
 * demand and shares clearState, nextDialogTime and dialogShowing with the dialog callbacks.
 */
package cn.galbelor.zuiyouLite.common

import abtest.BitrateEstimateConfig
import analytics.log.XlogLogger
import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import android.view.View
import sg.selsavik.R
import app.resource.StringResources
import cn.jzvd.cache.PlayerManager
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.instance.CacheCleaner
import cn.galbelor.zuiyouLite.common.instance.CacheDirs
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache
import com.google.android.exoplayer2.source.ProgressiveBandWidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.net.CronetProviderInstaller
import alnomex.VideoAlnoMex
import cache.CacheCleanTask
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ToastUtils

object VideoCacheDelegate {
    /**
     * Written by the calling thread and by the Default-dispatcher coroutine, so it is volatile to
     * let each thread read the latest value.
     */
    @Volatile
    private var clearState = STATE_READY

    /**
     * 512 MiB, passed to DataSourceCache.initialize by both init paths.
     */
    private var maxCacheSize = 512 * 1024 * 1024L //缓存大小
    private var minCacheSize = 64 * 1024 * 1024L //缓存大小
    /**
     * Once true, later init calls skip the Play services check and the install attempt; while
     * false, every init checks again.
     */
    private val cronetInstalled = AtomicBoolean(false)


    /**
     * 恢复等待状态
     */
    private const val STATE_READY = 0
    /**
     * 启动状态
     */
    private const val STATE_RUN = 1


    /**
     * Public and not assigned in this object; the initial 0 falls outside the range checked below,
     * so no toast is shown until another value is set.
     */
    var freeDiskSpace = 0L

    /**
     * Earliest time in milliseconds when the cleanup dialog may appear again; the initial 0 lets
     * the first dialog through.
     */
    private var nextDialogTime = 0L

    /**
     * Keeps a second dialog from opening over an open one; it is reset by both buttons, by a
     * back-press cancel and by initCache.
     */
    private var dialogShowing = false

    /**
     * 3 minutes, that is 180,000 ms.
     */
    private val dialogInterval = 3 * 60 * 1000L

    @JvmStatic
    fun checkFreeDiskSpace() {
        // The range runs from 1 to 209,715,199 bytes, so 150 MiB shows the toast, while 0 and
        // anything from 200 MiB up do not.
        if (freeDiskSpace in 1 until (200 * 1024 * 1024L)) {
            ToastUtils.show(StringResources.getString(R.string.tip_no_disk))
        }
    }


    /**
     * 清理缓存
     */
    @JvmStatic
    fun clearCacheNoLimit(activity: Activity, type: String) {
        // Returns at once if a cleanup is already running; the state goes back to ready only after
        // the coroutine below ends.
        if (clearState == STATE_RUN) {
            //已经开始
            return
        }
        clearState = STATE_RUN
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // 检测app缓存文件
                val cacheDirPaths = CacheCleaner.getCacheDirPaths()
                val externalCacheDir = BaseApplication.getAppContext().externalCacheDir
                if (externalCacheDir != null) {
                    // Adds the same "video" folder that the init paths hand to DataSourceCache;
                    // with no external cache dir, nothing is cleaned and no dialog appears.
                    cacheDirPaths.add(File(externalCacheDir, "video").absolutePath)
                    // 执行清理
                    CacheCleanTask(cacheDirPaths, 0L, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    //出现提示框
                    withContext(Dispatchers.Main) {
                        val now = System.currentTimeMillis()
                        // Throttles the dialog: if one was shown at time t, the next is allowed
                        // only after t + 180,000 ms, and never while one is open.
                        if (now > nextDialogTime && !dialogShowing) {
                            dialogShowing = true
                            // Besides the two button listeners, the cancel listener added after
                            // create() clears dialogShowing when the dialog is closed with back,
                            // since setCancelable is true.
                            CommonDialog.Builder(activity)
                                .setView(R.layout.dialog_verify)
                                .putText(R.id.dialog_title, StringResources.getString(R.string.dialog_title))
                                .putText(
                                    R.id.dialog_msg,
                                    StringResources.getString(R.string.insufficient_space_clear_the_cache_for_you)
                                )
                                .putText(R.id.dialog_cancel, StringResources.getString(R.string.dialog_cancel_menutup))
                                .putText(R.id.dialog_confirm, StringResources.getString(R.string.dialog_confirm))

                                .addDismissId(R.id.dialog_cancel)

                                .setClickListener(R.id.dialog_confirm, ::onConfirmClick)
                                .setClickListener(R.id.dialog_cancel, ::onCancelClick)

                                .setCancelable(true)
                                .setCanceledOnTouchOutside(false)
                                .create()
                                .apply { setOnCancelListener { dialogShowing = false } }
                                .show()
                            // Set only when a dialog was actually shown, so skipped attempts do
                            // not push the window back.
                            nextDialogTime = now + dialogInterval
                            XlogLogger.logDebug("VideoCacheDelegate", "no size limit clear cache dialog show")
                        }
                    }
                }
            } catch (e: Throwable) {
                // Errors are logged and swallowed; clearState is still reset after the catch so
                // later calls are not blocked.
                e.printStackTrace()
                XlogLogger.logDebug(
                    "VideoCacheDelegate",
                    "error, message -> 【${e.message}】"
                )
            }
            //设置等待状态
            clearState = STATE_READY
        }
    }

    /**
     * Clears the flag so that, once the interval has passed, a later clearCacheNoLimit can show
     * the dialog again.
     */
    private fun onConfirmClick(v: View) {
        dialogShowing = false
    }

    private fun onCancelClick(v: View) {
        dialogShowing = false
    }

    /**
     * 设置控制
     */
    fun setVideoCacheSize(videoCache: Int) {
        // Forwards the value unchanged to PlayerManager.setRetryCount.
        PlayerManager.getInstance().setRetryCount(videoCache)
    }


    /**
     * Runs on the caller's thread; any exception is only printed, which leaves DataSourceCache
     * uninitialized by this call.
     */
    fun initDataSourceCache(useCornet: Boolean) {
        try {
            val externalCacheDir = BaseApplication.getAppContext().externalCacheDir
            // Falls back to CacheDirs' external UGC video dir when the app's external cache dir is
            // null or missing on disk.
            val dir: File = if (externalCacheDir == null || !externalCacheDir.exists()) {
                File(CacheDirs.getInstance().externalUgcVideoCacheDir)
            } else {
                externalCacheDir
            }
            val videoDirFile = File(dir, "video")
            DataSourceCache.initialize(
                BaseApplication.getAppContext(), videoDirFile,
                maxCacheSize, null, VideoAlnoMex(),
                if (BitrateEstimateConfig.isEnabled()) {
                    // BitrateEstimateConfig picks which singleton bandwidth meter DataSourceCache
                    // uses.
                    ProgressiveBandWidthMeter.getSingletonInstance(
                        BaseApplication.getAppContext()
                    )
                } else {
                    DefaultBandwidthMeter.getSingletonInstance(
                        BaseApplication.getAppContext()
                    )
                }, useCornet
            )
            // Runs only after a successful initialize, and sets PlayerManager's retry count to 0.
            setVideoCacheSize(0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun initCache(asyncInitDir: Boolean) {
        XlogLogger.logDebug("VideoCacheDelegate", "init---cronet---start:${System.currentTimeMillis()}")
        // With true, the call returns at once and the work runs in a coroutine; with false, the
        // caller blocks on the Play services check and the Cronet install.
        if (asyncInitDir) {
            initAsync()
        } else {
            initSync()
        }
        // Starts regardless of the branch, so the size check can run at the same time as the async
        // init.
        checkClearCacheState()
        // Clears any stale flag so the first cleanup dialog after init is not blocked.
        dialogShowing = false
    }

    /**
     * 缓存超过100M时清理
     */
    fun checkClearCacheState() {
        // Runs on the Default dispatcher because walking the folders recursively can be slow.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // 检测app缓存文件
                val cacheDirPaths = CacheCleaner.getCacheDirPaths()
                val externalCacheDir = BaseApplication.getAppContext().externalCacheDir
                if (externalCacheDir != null) {
                    val ugcVideoDir = File(CacheDirs.getInstance().getUgcVideoCacheDir())
                    val fileSize = calculateDirSize(externalCacheDir)
                    // The UGC video folder is measured only when the external cache is 100 MiB or
                    // less; above that the limit is already exceeded. Example: 80 MiB plus 30 MiB
                    // of UGC video gives 110 MiB, so cleanup starts.
                    val finalSize = if (ugcVideoDir.exists() && fileSize <= 100 * 1024 * 1024) {
                        val ugcVideoSize = calculateDirSize(ugcVideoDir)
                        XlogLogger.logDebug(
                            "checkClearCacheState",
                            "ugcvideodir is exists && it's size is $ugcVideoSize"
                        )
                        // 以正在存储的大小为准作为判断依据
                        fileSize + ugcVideoSize
                    } else {
                        fileSize
                    }
                    XlogLogger.logDebug("checkClearCacheState", "TargetSize:----$finalSize" + "cacheSize：---${fileSize}")
                    //大于100M时开始清理缓存
                    if (finalSize > 100 * 1024 * 1024L) {
                        // Adds the whole external cache dir, not only its "video" subfolder, to
                        // the paths from CacheCleaner.
                        cacheDirPaths.add(externalCacheDir.absolutePath)
                        // 执行清理
                        CacheCleanTask(cacheDirPaths, 0L, true).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR)
                        XlogLogger.logDebug("checkClearCacheState", "clear------")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sums file lengths recursively; listFiles returns null for a plain file or an unreadable
     * folder, which counts as 0, so calling it on a single file returns 0.
     */
    fun calculateDirSize(file: File): Long {
        val files = file.listFiles()
        var length: Long = 0
        if (files != null && files.isNotEmpty()) {
            for (f in files) {
                length += if (f.isDirectory) {
                    calculateDirSize(f)
                } else {
                    f.length()
                }
            }
        }
        return length
    }

    /**
     * 异步
     */
    fun initAsync() {
        // The two async blocks below start right away and run in parallel; initialize waits for
        // both results.
        MainScope().launch(Dispatchers.Default) {
            val initTime = System.currentTimeMillis()
            XlogLogger.logDebug("VideoCacheDelegate", "initAsync---coronet---start:$initTime")
            try {
                // Failures inside this block are swallowed, so the result is whatever
                // cronetInstalled holds, which is false unless an earlier call succeeded.
                val useCornetDeferred = async(Dispatchers.Default) {
                    if (!cronetInstalled.get()) {
                        try {
                            XlogLogger.logDebug("VideoCacheDelegate", "async------init---cronet--in ${Thread.currentThread().name}")
                            val appContext = BaseApplication.getAppContext()
                            val googlePlayServicesAvailable =
                                GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(
                                    appContext
                                ) == ConnectionResult.SUCCESS
                            val useCronet = googlePlayServicesAvailable
                            var canUseCronet = false
                            if (useCronet) {
                                CronetProviderInstaller.installIfNeeded(appContext)
                                // Cronet counts as usable only if the provider reports installed
                                // after installIfNeeded.
                                canUseCronet = CronetProviderInstaller.isInstalled()
                            }
                            cronetInstalled.set(canUseCronet)
                        } catch (e: Throwable) {
                        }
                    }
                    cronetInstalled.get()
                }
                // Works out the cache folder the same way initDataSourceCache does, but returns
                // null on any error.
                val cacheVideoPathDeferred = async(Dispatchers.Default) {
                    var cacheFile: File? = null
                    try {
                        XlogLogger.logDebug("VideoCacheDelegate", "async------init---cache${Thread.currentThread().name}")
                        // 视频cache目录
                        val context = BaseApplication.getAppContext()
                        val externalCacheDir = context.externalCacheDir
                        val dir: File = if (externalCacheDir == null || !externalCacheDir.exists()) {
                            File(CacheDirs.getInstance().externalUgcVideoCacheDir)
                        } else {
                            externalCacheDir
                        }
                        cacheFile = File(dir, "video")
                    } catch (e: Throwable) {
                        // 出错时返回null
                    }
                    cacheFile

                }

                val cacheFile = cacheVideoPathDeferred.await()
                val useCornet = useCornetDeferred.await()
                // If the path could not be worked out, this call does not initialize
                // DataSourceCache and uses no fallback.
                if (cacheFile != null) {
                    XlogLogger.logDebug("VideoCacheDelegate", "async------init---all useCornet:$useCornet")
                    // initialize is switched onto the main thread, while the slower probing above
                    // stayed off it.
                    withContext(Dispatchers.Main) {
                        DataSourceCache.initialize(
                            BaseApplication.getAppContext(), cacheFile,
                            maxCacheSize, null, VideoAlnoMex(),
                            if (BitrateEstimateConfig.isEnabled()) {
                                ProgressiveBandWidthMeter.getSingletonInstance(
                                    BaseApplication.getAppContext()
                                )
                            } else {
                                DefaultBandwidthMeter.getSingletonInstance(
                                    BaseApplication.getAppContext()
                                )
                            }, useCornet
                        )
                        val endtime = System.currentTimeMillis()
                        XlogLogger.logDebug("VideoCacheDelegate", "async ok -----${endtime - initTime}")
                    }
                }
            } catch (e: Throwable) {
                // Any exception thrown on the path above falls back to the synchronous init on the
                // main thread, without Cronet.
                withContext(Dispatchers.Main) {
                    initDataSourceCache(false)
                }
            }
        }
    }

    /**
     * 同步
     */
    fun initSync() {
        XlogLogger.logDebug("VideoCacheDelegate", "initSync::call")
        val initTime = System.currentTimeMillis()
        XlogLogger.logDebug("VideoCacheDelegate", "initAsync---coronet---start:$initTime")
        try {
            // Blocks the calling thread for the Play services check and the provider install.
            if (!cronetInstalled.get()) {
                val appContext = BaseApplication.getAppContext()
                val googlePlayServicesAvailable =
                    GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
                val useCronet = googlePlayServicesAvailable
                var canUseCronet = false
                if (useCronet) {
                    CronetProviderInstaller.installIfNeeded(appContext)
                    canUseCronet = CronetProviderInstaller.isInstalled()
                    // installProvider returns a task whose state is logged right away without
                    // waiting, so canUseCronet stays false and the next init checks again.
                    if (!canUseCronet) {
                        val providerInstaller =
                            CronetProviderInstaller.installProvider(BaseApplication.getAppContext())
                        Log.d(
                            "VideoCacheDelegate",
                            "cronet task state isSuccessFul:" + providerInstaller.isSuccessful + ", isComplete:" + providerInstaller.isComplete
                        )
                    }
                }
                cronetInstalled.set(canUseCronet)
            }
            val useCornet = cronetInstalled.get()
            // Passes the stored result so that a value cached by an earlier successful run is used
            // as well.
            initDataSourceCache(useCornet)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Retries without Cronet after any failure, including one thrown by the first
            // initDataSourceCache call.
            initDataSourceCache(false)
        }
        val endTime = System.currentTimeMillis()
        XlogLogger.logDebug("VideoCacheDelegate", "initAsync---cost:${endTime - initTime}")
    }
}
