/*
 * Shows a centred lottery dialog with a message, a close icon and a go button. show() stores the
 * message and url before showing, so initContentView can use both. The go button posts a
 * LotteryGoEvent carrying that url on the default EventBus and then closes the dialog, leaving any
 * action on the url to whoever subscribes to the event.
 */
package cn.galbelor.live.ui.views.panel

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.galbelor.live.R
import cn.galbelor.live.ui.views.RoundTextView
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import app.shared.live.bus.event.LotteryGoEvent
import org.greenrobot.eventbus.EventBus

class LiveLotteryForRoomDialog : LiveBottomEnterDlg() {

    private var message: String = ""
    /**
     * Passed through unchanged in LotteryGoEvent; this dialog never opens it itself.
     */
    private var url: String = ""
    override fun getLayoutId(): Int {
        return R.layout.layout_lottery_for_room_dialog
    }

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            message: String,
            url: String
        ): LiveLotteryForRoomDialog {
            val dlg = LiveLotteryForRoomDialog()
            dlg.activity = activity
            dlg.message = message
            dlg.url = url
            showImp(dlg, Gravity.CENTER, true, false)
            return dlg
        }
    }

    override fun initContentView() {
        val tvContent = requireView().findViewById<android.view.View>(R.id.tvContent) as TextView
        tvContent.text = message
        val ivClose = requireView().findViewById<android.view.View>(R.id.ivClose) as ImageView
        ivClose.setOnClickListener { dismiss() }

        val rtvGo = requireView().findViewById<android.view.View>(R.id.tvGo) as RoundTextView
        rtvGo.setOnClickListener {
            // Posted before dismiss(), so the event still goes out even though the dialog closes
            // right after.
            EventBus.getDefault().post(LotteryGoEvent(url))
            dismiss()
        }
    }

    override fun willShow() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
