/*
 * Shows a dialog about downloading over mobile data while downloads are limited to wifi, and
 * handles its controls. showDownloadTip resets showTipAgain to true and builds the dialog with the
 * check box pre-checked. Toggling the box updates showTipAgain. Cancel only notifies the listener.
 * Confirm notifies the listener, turns wifi-only downloading off if the box is still checked, then
 * starts the post's download. shouldWarnMobileDownload is a separate check that reports when this
 * situation applies. showTipAgain is object-wide state, so opening a second dialog resets the
 * choice of one still showing.
 */
package cn.galbelor.zuiyouLite.common

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.messages.DownloadErrorEvent
import app.resource.StringResources
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException
import org.greenrobot.eventbus.EventBus
import util.NetworkUtils
import status.cache.WifiDownloadSetting
import sg.selsavik.R

object DownloadTipDialog {
    /**
     * Lets Java callers reach the object as a field.
     */
    @JvmField
    val instance = this


    /**
     * Mirrors the dialog's check box; when true at confirm, wifi-only downloading is switched off.
     */
    @JvmField
    var showTipAgain = true

    interface DownloadTipListener {
        fun onConfirm()
        fun onCancel()
    }

    @JvmStatic
    fun onTipCheckChanged(button: CompoundButton, isChecked: Boolean) {
        showTipAgain = isChecked
    }

    @JvmStatic
    fun onCancelClicked(listener: DownloadTipListener?, view: View) {
        listener?.onCancel()
    }

    @JvmStatic
    fun onConfirmClicked(
            listener: DownloadTipListener?,
            bean: PostDataBean?,
            context: Context,
            view: View) {
        listener?.onConfirm()
        if (showTipAgain) {
            // Runs after onConfirm, and only when the box was left checked.
            WifiDownloadSetting.disableDownloadUnderWifi()
        }
        bean?.let {
            // A null bean skips the download, but the listener has already been told of the
            // confirm.
            MediaDownloadUtil.downloadWithoutDialogDefault(context, it, null, true)
        }
    }

    /**
     * True only on mobile data without wifi while wifi-only downloading is on. In that case it
     * also hands a DownloadErrorEvent carrying a network-policy exception to EventBus.getDefault().l.
     */
    fun shouldWarnMobileDownload(mPostBean: PostDataBean): Boolean {
        if (NetworkUtils.isMobileConnected(BaseApplication.getAppContext())
                && !NetworkUtils.isWifiConnected(BaseApplication.getAppContext())
                && WifiDownloadSetting.isDownloadUnderWifi()) {
            EventBus.getDefault().post(
                    DownloadErrorEvent(
                            FileDownloadNetworkPolicyException(),
                            mPostBean,
                            true))
            return true
        }
        return false
    }

    fun showDownloadTip(
            context: Context,
            mPostBean: PostDataBean?,
            onDownloadTipListener: DownloadTipListener?) {
        // Any failure while building or showing the dialog is printed and swallowed.
        try {
            // Reset here so an earlier dialog's unchecked choice does not carry over; it matches
            // setCheckedById(R.id.check, true) below.
            showTipAgain = true
            CommonDialog.Builder(context)
                    .setView(R.layout.dialog_first_video_play_tip)
                    .putText(
                            R.id.content,
                            StringResources.getString(R.string.download_wifi_required_in_4g))
                    .putText(R.id.check_text, StringResources.getString(R.string.nomore_tips))
                    .setCheckedChangeListener(
                            R.id.check,
                            { button, z -> onTipCheckChanged(button, z) })
                    .setClickListener(
                            R.id.cancel,
                            { view1 -> onCancelClicked(
                                onDownloadTipListener,
                                view1
                            ) })
                    .setClickListener(
                            R.id.confirm,
                            { view1 -> onConfirmClicked(
                                onDownloadTipListener,
                                mPostBean,
                                context,
                                view1
                            ) })
                    .setTextColorById(R.id.cancel, R.color.dialog_cancel)
                    .setCheckedById(R.id.check, true)
                    .setTextById(R.id.cancel, StringResources.getString(R.string.dialog_cancel))
                    .setTextById(R.id.confirm, StringResources.getString(R.string.post_operation_download))
                    .create()
                    .show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
