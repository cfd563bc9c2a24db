/*
 * Caches the guest-privilege flags in one nullable field, fills it from PrivilegeProxy and answers
 * UI questions from it. getShowDownloadTip uses the cache until next_time passes and otherwise
 * refetches. updateShowCocoChatTip and updateWhenUserChanged replace the cache from the network,
 * and each network update ends in postPrivilegeChanged so screens can read the getters again.
 * Non-guests get false from every getter and callback. loginThenGetPrivilege separately queries
 * the result of a login, using a key kept by AccountActivityManager.
 */
package cn.galbelor.zuiyouLite.feature.account.activity


import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import cn.galbelor.zuiyouLite.api.user.privilege.PrivilegeProxy
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.home.ResumeEvent
import app.json.JsonHelper
import analytics.log.XlogLogger
import util.ToastUtils

@SuppressLint("CheckResult")
object GuestPrivilegeManager {
    @JvmField
    val instance = this


    /**
     * 游客特权数据
     */
    private var privilegeData: GuestPrivilegeData? = null

    @Keep
    data class GuestPrivilegeData(
        @SerializedName("can_obtain")
        var canObtain: Boolean = false,
        /**
         * 是否展示弹窗
         */
        @SerializedName("pop_show")
        var popShow: Boolean = false,
        // 展示可可聊天虚假入口
        @SerializedName("chat_show")
        var fakeCocoShow: Boolean = false,
        //显示 消息tab红点
        @SerializedName("red_point")
        var fakeRedDot: Boolean = false,
        @SerializedName("next_time")
        var next_time: Long = 0
    ) {
        /**
         * 当前数据是否过期
         */
        fun isExpired(): Boolean {
            // next_time is in epoch seconds, so it is compared with the current millis divided by
            // 1000; data counts as expired at equality, e.g. next_time 1000 at 1000.7 s gives 1000
            // <= 1000, so it is expired.
            return next_time <= System.currentTimeMillis() / 1000
        }
    }

    @Keep
    data class GuestPrivilegeResultData(
        @SerializedName("toast")
        var toast: String = "",
        @SerializedName("guest_download_result")
        var downloadPrivilegeRet: Boolean = false
    )

    /**
     * 结果回调 数据未过期时同步回调 请求网络后异步回调
     */
    interface ShowCallback {
        fun onResult(show: Boolean)
    }

    /**
     * 获取可否展示下载特权弹窗
     * 下载特权弹窗
     */
    fun getShowDownloadTip(callBack: ShowCallback?) {
        if (Account.INSTANCE.isGuest()) {
            val current = privilegeData
            if (current != null) {
                XlogLogger.logInfo("GuestPrivilegeManager", "getShowDownloadTip current ${JsonHelper.toJsonString(current)}")
            } else {
                XlogLogger.logInfo("GuestPrivilegeManager", "getShowDownloadTip current is null")
            }

            // Fresh cached data answers synchronously and returns before any network call.
            if (current != null && !current.isExpired()) {
                if (privilegeData != null) {
                    callBack?.onResult(privilegeData!!.popShow)
                }
                return
            }
            // With no cache, or an expired one, the answer comes asynchronously and only on
            // success; the error lambda is empty, so on failure callBack gets no result and the
            // cache stays as it was.
            PrivilegeProxy.getGuestLoginPrivilegeType1().subscribe({ net ->
                privilegeData = net
                XlogLogger.logInfo("GuestPrivilegeManager", "getShowDownloadTip after net ${JsonHelper.toJsonString(privilegeData)}")
                callBack?.onResult(privilegeData!!.popShow)
                // The config is saved after the new data is stored, and listeners are notified
                // only after that.
                AppConfigHolder.getInstance().save()
                postPrivilegeChanged()
            }, {
            })
        } else {
            // 非游客 不弹
            callBack?.onResult(false)
        }
    }

    /**
     * 获取是否展示 可可聊天虚假入口
     */
    fun getShowFakeCocoChatTip(): Boolean {
        XlogLogger.logDebug("GuestPrivilegeManager", "getShowFakeCocoChatTip is Guest ${Account.INSTANCE.isGuest()} data is ${privilegeData?.toString()}  isExpired:(${privilegeData?.isExpired()}")
        // Unlike getShowDownloadTip, this getter ignores expiry, so stale cached data is still
        // answered.
        return if (Account.INSTANCE.isGuest() && privilegeData != null) {
            XlogLogger.logDebug("GuestPrivilegeManager", "getShowFakeCocoChatTip return ${privilegeData!!.fakeCocoShow}")
            privilegeData!!.fakeCocoShow
        } else false
    }

    /**
     * 获取是否展示 消息Tab红点
     */
    fun getShowFakeNotifyTabRedDot(): Boolean {
        XlogLogger.logDebug("GuestPrivilegeManager", "getShowFakeNotifyTabRedDot is Guest ${Account.INSTANCE.isGuest()} data is ${privilegeData?.toString()}  isExpired:(${privilegeData?.isExpired()}")
        // Non-guests and a null cache both give false.
        return if (Account.INSTANCE.isGuest() && privilegeData != null) privilegeData!!.fakeRedDot else false
    }

    /**
     * 游客特权 登录后立刻调用接口获取特权状态
     */
    fun loginThenGetPrivilege() {
        XlogLogger.logDebug(
            "GuestPrivilegeManager",
            "loginThenGetPrivilege login from {${AccountActivityManager.privilegeKey}}"
        )
        // Without extra info there is no key, so the method stops; a null or empty key also skips
        // the query.
        if (AccountActivityManager.hasExtraInfo().not()) {
            return
        }
        val privilegeKey = AccountActivityManager.getExtraInfo()
        if (TextUtils.isEmpty(privilegeKey).not()) {
            PrivilegeProxy.queryGuestLoginPrivilegeResult(privilegeKey!!).subscribe({ guestRet ->
                if (guestRet == null) {
                    return@subscribe
                }
                // A granted download privilege makes AccountActivityManager reload its activity
                // info before the toast is shown.
                if (guestRet.downloadPrivilegeRet) {
                    //下载特权
                    AccountActivityManager.refreshActivityInfo()
                }
                if (TextUtils.isEmpty(guestRet.toast).not()) {
                    ToastUtils.show(guestRet.toast)
                }
                XlogLogger.logDebug(
                    "GuestPrivilegeManager",
                    "loginThenGetPrivilege lgetGuestDownloadPrivilegeResult {${JsonHelper.toJsonString(guestRet)}}"
                )
            }, {
                XlogLogger.logDebug("GuestPrivilegeManager", it.message)
            })
        }
    }

    fun postPrivilegeChanged() {
        // Posting ResumeEvent on the default bus prompts its subscribers to recheck the privilege
        // getters.
        EventBus.getDefault().post(ResumeEvent())
    }

    fun updateShowCocoChatTip(callBack: ShowCallback?) {
        if (Account.INSTANCE.isGuest()) {
            val defaultData = privilegeData
            // Only an existing cache leads to a type-2 refetch; with no cached data there is
            // neither a fetch nor a callback.
            if (defaultData != null) {
                PrivilegeProxy.getGuestLoginPrivilegeType2().subscribe({ net ->
                    privilegeData = net
                    XlogLogger.logInfo("GuestPrivilegeManager", "updateShowCocoChatTip after net ${JsonHelper.toJsonString(privilegeData)}")
                    callBack?.onResult(privilegeData!!.popShow)
                    postPrivilegeChanged()
                }, {
                })
            } else if (defaultData != null) {
                callBack?.onResult(defaultData.popShow)
            }
        } else {
            // 非游客 不弹
            callBack?.onResult(false)
        }
    }

    fun updateWhenUserChanged() {
        if (Account.INSTANCE.isGuest()) {
            // For a guest the cache is replaced by the default privileges fetched from the
            // network. For others it is cleared at once, so every getter returns false afterwards.
            PrivilegeProxy.getDefaultGuestLoginPrivilege().subscribe({ data ->
                XlogLogger.logInfo("GuestPrivilegeManager", "updateWhenUserChanged after net ${JsonHelper.toJsonString(data)}")
                privilegeData = data
                postPrivilegeChanged()
            }, {
            })
        } else {
            privilegeData = null
            postPrivilegeChanged()
        }
    }
}
