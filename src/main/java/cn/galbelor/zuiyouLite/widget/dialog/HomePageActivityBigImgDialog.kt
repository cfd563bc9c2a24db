/*
 * Shows a full-screen image in a transparent dialog on the home page, guarded by a process-wide
 * shown flag. The companion Builder creates the dialog, wires the image click to dispatch a scheme
 * and the close button to dismiss, and loads the image from a file path. showIfAllowed then either
 * shows the dialog or skips it. Both clicks end in Builder.release, which clears the flag and
 * drops the dialog. Both clicks also notify an ActivityEntranceListener, which is notified as well
 * when showing is skipped.
 */
package cn.galbelor.zuiyouLite.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.main.MainActivity
import scheme.SchemeUtil
import sg.selsavik.R

@SuppressLint("InflateParams")
class HomePageActivityBigImgDialog(context: Context) {
    /**
     * Set to null by dismiss(). showDialog() uses !! on it, so showDialog() must not run after
     * dismiss().
     */
    private var dialog: AlertDialog? = null
    /**
     * Declared above init so it is already inflated when init hands it to setView.
     */
    var contentView: View? =
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_home_activity_big_img, null)
    /**
     * The context must be an Activity for the cast. A tap on the image hides it, dispatches the
     * scheme, notifies the listener and then closes. The close button instead closes before
     * notifying.
     */
    fun bindImageClick(
        context: Context,
        scheme: String,
        close: () -> Unit,
        showActivityEntrance: ActivityEntranceListener
    ) {
        contentView?.findViewById<ImageView>(R.id.home_activity_big_img)?.setOnClickListener {
            it.visibility = View.GONE
            SchemeUtil.dispatchFrom(context as Activity, scheme, null)
            showActivityEntrance.onEntranceRequested()
            close()
        }
    }

    fun bindCloseListener(close: () -> Unit, showActivityEntrance: ActivityEntranceListener) {
        contentView?.findViewById<AppCompatImageView>(R.id.home_activity_big_img_close)
            ?.setOnClickListener {
                it.visibility = View.GONE
                close()
                showActivityEntrance.onEntranceRequested()
            }
    }

    /**
     * Decodes the file synchronously on the calling thread. decodeFile returns null for a file it
     * cannot decode, which leaves no bitmap over the transparent background.
     */
    fun loadImage(url: String) {
        contentView?.findViewById<ImageView>(R.id.home_activity_big_img)
            ?.setBackgroundColor(Color.TRANSPARENT)
        contentView?.findViewById<ImageView>(R.id.home_activity_big_img)
            ?.setImageBitmap(BitmapFactory.decodeFile(url))

    }


    /**
     * The window's background is made transparent so only the inflated layout is visible, and
     * touches outside the dialog do not dismiss it.
     */
    init {
        dialog = AlertDialog.Builder(context)
            .create()
        dialog!!.window!!.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.HomePageActivityDialogHideAnimation)
        }
        dialog!!.setView(contentView)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * A dialog that is already showing is dismissed before show, so repeated calls leave one
     * instance visible.
     */
    fun showDialog() {
        dialog!!.let {
            if (it.isShowing) {
                it.dismiss()
            }
            it.show()
        }

    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /**
         * Shared by every instance. showIfAllowed sets it when it shows a dialog and
         * Builder.release clears it, so later showIfAllowed calls are skipped until the shown
         * dialog is released.
         */
        private var bigImgShown = false
        fun isBigImgShown(): Boolean {
            return bigImgShown
        }

        fun setBigImgShownFlag(value: Boolean) {
            bigImgShown = value
        }


        /**
         * After release() the dialog is null, so every later call on this Builder does nothing.
         */
        class Builder(private var context: Context) {
            private var dialog: HomePageActivityBigImgDialog? = HomePageActivityBigImgDialog(context)
            fun setBigImgScheme(
                scheme: String,
                showActivityEntrance: ActivityEntranceListener
            ): Builder {
                dialog?.bindImageClick(context, scheme, this::release, showActivityEntrance)
                return this@Builder
            }

            fun release() {
                setBigImgShownFlag(false)
                dialog?.dismiss()
                dialog = null
            }

            fun setClose(showActivityEntrance: ActivityEntranceListener): Builder {
                dialog?.bindCloseListener(this::release, showActivityEntrance)
                return this
            }

            fun setBigImgUrl(url: String): Builder {
                dialog?.loadImage(url)
                return this
            }

            /**
             * Shows the dialog only if no big image is marked shown, the context is MainActivity
             * on page 0 and the gender dialog is not showing. Before showing, it stores the
             * current time under the user id as key; for example, user 42 gets key "42".
             */
            fun showIfAllowed(showActivityEntrance: ActivityEntranceListener) {
                if (!isBigImgShown() && context is MainActivity && (context as MainActivity).curPageIndex == 0
                    && !SelectGenderDlgManager.getInstance().isShow2()
                ) {
                    val editor = AppStorage.getHomePagePrefs().edit()
                    editor.putLong(Account.INSTANCE.getUserId().toString(), System.currentTimeMillis())
                    editor.apply()
                    dialog?.showDialog()
                    setBigImgShownFlag(true)
                } else {
                    showActivityEntrance.onEntranceRequested()
                }
            }
        }

        fun interface ActivityEntranceListener {
            fun onEntranceRequested()
        }
    }
}
