/*
 * Decides when to show the rating ("praise") dialog and shows it. The gates are a persisted flag
 * that is set once the user confirms, the server config's `isShown` and `downloadTimes`, and a day
 * interval since the last show. `mayShowDialog` repeats these checks itself before building the
 * dialog. It posts `ResumeEvent(2)` on `event_resume` before showing the dialog and then stores
 * the current day number. Cancel posts `ResumeEvent(1)`. Confirm opens the Play Store app or its
 * web page, sets the flag, and reports the time to the server.
 */
package cn.galbelor.zuiyouLite.common.instance


import livebus.LiveDataBus
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import sg.selsavik.R
import app.messages.ResumeEvent
import app.net.apiconfig.ApiClient
import cn.galbelor.zuiyouLite.api.config.ConfigService
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import cn.galbelor.zuiyouLite.widget.dialog.CustomDialog
import rx.schedulers.Schedulers
/**
 * 管理浮层好评弹窗
 */
object PraiseDialogManager {
    @JvmField
    val instance = this

    /**
     * Kept only in memory, so it starts from 0 in each process. It must be strictly greater than
     * `downloadTimes`: with a value of 3, the fourth download qualifies.
     */
    var downloadCount = 0
    fun increaseDownloadCount() {
        downloadCount += 1
    }

    fun shouldShowPraiseDialog(): Boolean {
        val enableConfig = ConfigDataManager.getInstance().getPraiseDialogConfig() ?: return false
        // All four conditions must hold, and a missing config means no dialog.
        return !BoolPool.instance.getBool("SP_AUTO_SHOW_PRAISE_DIALOG", false) && // 是否已经显示过
                !enableConfig.isShown && // 配置是否已展示过
                downloadCount > enableConfig.downloadTimes && // 当前下载次数大于配置的次数
                noneDialogShow(enableConfig)  // 判断两次好评弹窗的时间间隔
    }

    fun mayShowDialog(activity: Activity) {
        if (BoolPool.instance.getBool("SP_AUTO_SHOW_PRAISE_DIALOG", false)) return

        val enableConfig = ConfigDataManager.getInstance().getPraiseDialogConfig()
        // Mirrors `shouldShowPraiseDialog`, so callers can call this method directly without
        // checking first.
        if (enableConfig == null || enableConfig.isShown || downloadCount <= enableConfig.downloadTimes) return
        if (!noneDialogShow(enableConfig)) return

        val inflater = LayoutInflater.from(activity)
        val root: View = activity.window.decorView
        val contentView: View = inflater.inflate(R.layout.praise_dialog, root as ViewGroup, false)
        val cancelView = contentView.findViewById<TextView>(R.id.tv_cancel)
        val confirmView = contentView.findViewById<TextView>(R.id.tv_confirm)

        val dialog = CustomDialog.Builder(activity)
            .withContent(contentView)
            .build()
        cancelView.setOnClickListener {
            dialog?.dismiss()
            LiveDataBus.get().channel("event_resume", ResumeEvent::class.java).value = ResumeEvent(1)
        }
        confirmView.setOnClickListener {
            dialog?.dismiss()
            try {
                val uri: Uri = Uri.parse("market://details?id=${activity.application.packageName}")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.android.vending")
                }
                if (goToMarket.resolveActivity(activity.application.packageManager) != null) {
                    activity.application.startActivity(goToMarket)
                } else {
                    // If the Store app cannot handle it, the package is cleared so any handler for
                    // the web URL can open it; if nothing resolves, nothing opens.
                    goToMarket.setPackage(null)
                    goToMarket.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=${activity.application.packageName}")
                    if (goToMarket.resolveActivity(activity.application.packageManager) != null) {
                        activity.application.startActivity(goToMarket)
                    }
                }

                // The flag is set even when neither intent resolved. If something above it throws,
                // the flag stays false and the dialog can appear again.
                BoolPool.instance.putBool("SP_AUTO_SHOW_PRAISE_DIALOG", true)
            } catch (t: Throwable) {

            }

            // 上报好评弹窗时间
            ApiClient.create(ConfigService::class.java).reportPraiseDlgTime()
                .subscribeOn(Schedulers.io())
                .subscribe({

                }) {
                }
        }
        dialog!!.setOutsideCancelableKeyed(false)
        // Posted before `show()`; only the cancel path posts `ResumeEvent(1)` afterwards.
        LiveDataBus.get().channel("event_resume", ResumeEvent::class.java).value = ResumeEvent(2)
        dialog.show()
        // Integer division by the milliseconds in a day gives whole days since the epoch in UTC.
        // `noneDialogShow` compares against this value.
        val currentTime = System.currentTimeMillis() / 86400000L
        LongPrefCache.putLong2("SP_PRAISE_DIALOG", currentTime)
    }

    private fun noneDialogShow(enableConfig: AppConfigJson.PraiseDialogConfig): Boolean {
        // intervalDays 为 0 时始终为 true
        return LongPrefCache.getLong("SP_PRAISE_DIALOG", 0L).run {
            val currentTime = System.currentTimeMillis() / 86400000L
            // For example, with a stored day of 19000 and `intervalDays` of 7, day 19006 gives 6,
            // which is below 7, so false; day 19007 gives true. A never-shown state reads 0 and
            // always passes.
            currentTime - this >= enableConfig.intervalDays
        }
    }
}
