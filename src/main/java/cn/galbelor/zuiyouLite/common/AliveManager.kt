/*
 * Chooses at startup how the app and its account are kept running in the background. startAlive
 * works on an IO coroutine: it first starts or stops AccountAlive through updateAliveState, then
 * either starts KeepAliveStarter with a foreground notification on API 21 to 25 or writes fixed
 * values into the AlivePreferences store. isWhitelistedDevice, the minor flag from
 * ConfigDataManager and AliveSettings.getAliveType pick the branch, and any Throwable is only
 * logged.
 */
package cn.galbelor.zuiyouLite.common

import accountalive.AccountAlive
import alivecore.ForegroundNotificationClickListener
import alivecore.KeepAliveConstants
import aliveprefs.AlivePreferences
import alivestarter.KeepAliveStarter
import android.app.Application
import android.content.Intent
import android.os.Build
import app.resource.StringResources
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.ui.main.MainActivity
import com.garnenix.keeplive.config.ForegroundNotification
import config.AppPreferences
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import settings.AccountSettings
import settings.AliveSettings
import sg.selsavik.R
import java.util.Locale

object AliveManager {
    
    /**
     * Boolean key in AppPreferences that holds the last decided account-alive state.
     */
    private const val PREFERENCE_ACCOUNT_ALIVE = "account_alive"
    
    /**
     * 启动账户保活
     */
    @JvmStatic
    fun startAlive() {
        // Runs in GlobalScope on the IO dispatcher, so the caller returns at once and any
        // Throwable below is only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                Logger.log("AliveManager", "start alive :" + Thread.currentThread())
                // This runs before any branch, so the account-alive state is settled even when the
                // method returns early.
                updateAliveState()
                val systemAliveType = AliveSettings.getAliveType()
                if (!isWhitelistedDevice() && !ConfigDataManager.getInstance().isMinor() && systemAliveType != 0) {
                    // Only API 21 to 25 start the service here; O and later fall through to the
                    // preference writes below.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Type 1 maps to 0, type 2 maps to 1, and any other non-zero type maps to
                        // 0.
                        val aDouble = when (systemAliveType) {
                            1 -> 0
                            2 -> 1
                            else -> 0
                        }
                        //刷新主配置
                        updateMainConfig()
                        //开启前台服务
                        val app = BaseApplication.getAppContext()
                        KeepAliveStarter.startWork(
                            app as Application,
                            aDouble,
                            StringResources.getString(R.string.app_name),
                            StringResources.getString(R.string.foreground_service_content),
                            R.mipmap.ic_launcher,
                            ForegroundNotification(ForegroundNotificationClickListener { context, intent ->
                                context?.let {
                                    // A tap on the notification relaunches MainActivity; NEW_TASK
                                    // is needed to start an activity from a non-Activity context.
                                    val startIntent = Intent(context, MainActivity::class.java)
                                    startIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                                    startIntent.action = Intent.ACTION_MAIN
                                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                    context.startActivity(startIntent)
                                }
                            }),
                        )
                        // Skips the preference writes below once the service has been started.
                        return@launch
                    }
                }
                // With a non-zero type on a non-matching device, values are written only for
                // minors. For example, a non-minor on API 28 with type 1 writes nothing here.
                if (systemAliveType != 0 && !isWhitelistedDevice()) {
                    if (ConfigDataManager.getInstance().isMinor()) {
                        AlivePreferences.get(BaseApplication.getAppContext(), KeepAliveConstants.PREFS_NAME).putInt("RUN_MODE", 2)
                        AlivePreferences.get(BaseApplication.getAppContext(), KeepAliveConstants.PREFS_NAME).putInt(KeepAliveConstants.KEY_CONNECT_TYPE, 0)
                        AlivePreferences.get(BaseApplication.getAppContext(), KeepAliveConstants.PREFS_NAME).putInt(KeepAliveConstants.KEY_INTERVAL, 20)
                    }
                } else {
                    // Type 0 or a matching device writes the same values as the minor case:
                    // RUN_MODE 2, connect type 0 and interval 20.
                    AlivePreferences.get(BaseApplication.getAppContext(), KeepAliveConstants.PREFS_NAME).putInt("RUN_MODE", 2)
                    AlivePreferences.get(BaseApplication.getAppContext(), KeepAliveConstants.PREFS_NAME).putInt(KeepAliveConstants.KEY_CONNECT_TYPE, 0)
                    AlivePreferences.get(BaseApplication.getAppContext(), KeepAliveConstants.PREFS_NAME).putInt(KeepAliveConstants.KEY_INTERVAL, 20)
                }
            } catch (error: Throwable) {
                Logger.log("AliveManager", "start crash :" + error.message)
            }
        }
    }
    
    /**
     * 保存账户保活开关
     * @param enabled 是否保活账户
     */
    fun setAccountAlive(enabled: Boolean) {
        AppPreferences.getPreferences().let {
            // Writes only when the stored value differs; apply() persists asynchronously, so the
            // call does not block.
            if (it.getBoolean(PREFERENCE_ACCOUNT_ALIVE, false) != enabled) {
                it.edit()
                    .putBoolean(PREFERENCE_ACCOUNT_ALIVE, enabled)
                    .apply()
            }
        }
    }
    
    /**
     * 更新保活账户状态
     */
    private fun updateAliveState() {
        // True only when the user setting is on and the config marks the user as neither minor nor
        // account-alive disabled. A false setting gives false without reading the config.
        val enabled = AccountSettings.isAccountAliveEnabled()
            .takeIf { it }
            ?.let {
                val config = ConfigDataManager.getInstance()
                (config.isMinor() || config.isAccountAliveDisabled()).not()
            }
            ?: false
        // The result is saved first; then AccountAlive is started with the config, or stopped.
        setAccountAlive(enabled)
        val appContext = BaseApplication.getAppContext()
        if (enabled) {
            val accountAlive = ConfigDataManager.getInstance()
            AccountAlive.start(appContext, accountAlive.getAccountAliveConfig())
        } else {
            AccountAlive.stop(appContext)
        }
    }
    
    /**
     * 更新主配置
     */
    private fun updateMainConfig() {
        try {
            val appConfig = ConfigDataManager.getInstance()
            val alive = appConfig.getStartupMainConfig()
            val enable = appConfig.isStartMainDisabled().not()
            // Falls back to 20 seconds when there is no startup main config.
            val interval = alive?.intervalSeconds ?: 20
            Logger.log("AliveManager", "start main config: enable :$enable  interval:$interval")
            val app = BaseApplication.getAppContext()
            // The enable flag is passed as 1 or 0.
            KeepAliveStarter.updateStartMainConfig(app as Application, if (enable) 1 else 0, interval)
        } catch (e: Throwable) {
            Logger.log("AliveManager", "start main config updateKeepAliveStartMainConfig :" + e.message)
        }
    }
    
    /**
     * 是否是白名单设备
     */
    private fun isWhitelistedDevice(): Boolean {
        // True for Samsung, by manufacturer or brand, on API 21 to 22, or for any model containing
        // "vivo 1606" or "vivo 1610"; each check is a lowercase substring match.
        val model = Build.MODEL.orEmpty()
        // With an empty model the manufacturer is treated as empty, so only the brand can match
        // Samsung.
        val manufacturer = if (model.isEmpty()) "" else Build.MANUFACTURER
        val brand = Build.BRAND.orEmpty()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0 - android 5.1.1 Samsung is whitelisted
            if (manufacturer.lowercase(Locale.getDefault()).contains("samsung")) return true
            if (brand.lowercase(Locale.getDefault()).contains("samsung")) return true
        }
        if (model.lowercase(Locale.getDefault()).contains("vivo 1606")) return true
        if (model.lowercase(Locale.getDefault()).contains("vivo 1610")) return true
        return false
    }
}
