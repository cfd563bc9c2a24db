/*
 * Shows a rounded, padded prompt that lists the download privileges a guest gets by logging in,
 * and sends guests to the login screen when tapped. All setup happens in init: it inflates the
 * layout and fills both description lines from ConfigDataManager values. It also wires the close
 * button and the root click, and reports a show event each time the view is built. Closing hides
 * the view, shows a toast and then calls mDismissListener, which must be assigned beforehand to
 * receive that call.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.databinding.ViewGuestPrivilegeTipsBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity
import app.resource.StringResources
import sg.selsavik.R
import app.statistics.NoWatermarkToastStats
import util.DensityUtils
import util.ToastUtils

/**
 * 游客登录引导弹窗
 */

class GuestPrivilegeTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: ViewGuestPrivilegeTipsBinding? = null
    /**
     * Notified only from the close button, after the view is hidden; a tap on the root view does
     * not call it.
     */
    var mDismissListener: DismissListener? = null

    interface DismissListener {
        fun onDismiss()
    }


    init {
        binding = ViewGuestPrivilegeTipsBinding.inflate(LayoutInflater.from(context), this)
        binding?.root?.setBackgroundResource(R.drawable.bg_pop_post_operation)
        DensityUtils.dpToPx(20f).let {
            binding?.root?.setPadding(it, it, it, it)
        }
        binding?.close?.setOnClickListener {
            visibility = View.GONE
            ToastUtils.show(StringResources.getString2(R.string.dp_tips_close_toast))
            mDismissListener?.onDismiss()
        }
        binding?.desTv?.text = StringResources.getStringFormat(R.string.dp_tips_login_get_pivilege, ConfigDataManager.getInstance().getGuestDownloadTimes())
        val privilegeTime = ConfigDataManager.getInstance().getGuestDownloadDurHours()
        val text:String = StringResources.getStringFormat(R.string.dp_tips_login_get_pivilege_time, privilegeTime)
        // Colors the first place where the hour count appears in the formatted text; with 24
        // hours, the digits "24" get the color. If the number is not found, indexOf returns -1,
        // setSpan throws, and the empty catch leaves the text uncolored.
        binding?.desPrivilegeTv?.text = SpannableString(text).apply {
            val specText = privilegeTime.toString()
            val color = resources.getColor(R.color.hex_ffff8000)
            try {
                setSpan(ForegroundColorSpan(color), text.indexOf(specText), text.indexOf(specText) + specText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (t: Throwable) {
            }
        }

        // For guests, the privilege key is stored through setExtraInfo before LoginActivity opens,
        // and the click is reported. Other users only see a toast.
        binding?.root?.setOnClickListener {
            //游客身份时跳转登录
            if (Account.INSTANCE.isGuest()) {
                AccountActivityManager.setExtraInfo(AccountActivityManager.privilegeKey)
                LoginActivity.open(context, false, false, "guest_download_privilege_pop", 0)
                NoWatermarkToastStats.reportClick()
            } else {
                ToastUtils.show("you have been login!")
            }
        }
        // Runs on every construction, so each new instance counts as another show.
        NoWatermarkToastStats.reportShowRepeat()
    }
}
