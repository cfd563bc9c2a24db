/*
 * Shows a centred dialog that displays one message and closes from its close icon; show() stores
 * the message before showing so initContentView can put it into tvContent.
 */
package cn.galbelor.live.ui.views.panel

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.galbelor.live.R
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

class LiveLotteryForH5 : LiveBottomEnterDlg() {
    /**
     * Empty until show() sets it, so a dialog created any other way shows empty text.
     */
    private var message: String = ""

    companion object {

        @JvmStatic
        fun show(activity: FragmentActivity?, message: String): LiveLotteryForH5 {
            val dlg = LiveLotteryForH5()
            dlg.activity = activity
            dlg.message = message
            showImp(dlg, Gravity.CENTER, true, false)
            return dlg
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_lottery_for_h5_dialog
    }

    override fun initContentView() {
        val tvContent = requireView().findViewById<android.view.View>(R.id.tvContent) as TextView
        tvContent.text = message
        val ivClose = requireView().findViewById<android.view.View>(R.id.ivClose) as ImageView
        ivClose.setOnClickListener { dismiss() }
    }

    override fun willShow() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
