/*
 * Shows a centred dialog for exchanging a prop, with the image and buttons set by a
 * PropsExchangeState. The companion show copies all of its arguments into private fields before
 * showImp, and initContentView later reads those fields to configure the views. An exchange button
 * posts a BagExchangeEvent on the default EventBus, carrying the exchange type, the item id and 1
 * or 0, and then dismisses the dialog. The close button dismisses it without posting anything.
 */
package cn.galbelor.live.ui.views.panel

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.ui.views.RoundTextView
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.facebook.drawee.view.SimpleDraweeView

import util.DensityUtils
import lib.core.live.event.bag.BagExchangeEvent
import cn.galbelor.live.utils.ResourceUtils

import org.greenrobot.eventbus.EventBus

class PropsExchangeDialog : LiveBottomEnterDlg() {
    /**
     * Default value, used only if the dialog is shown without going through the companion show.
     */
    private var state: PropsExchangeState = PropsExchangeState.CAN_NOT_EXCHANGE
    private var itemId: Long = 0
    private var exchangeType: Int = 0
    private var propsName = ""
    private var propsUrl: String = ""
    private var avatarUrl: String = ""
    /**
     * Read only in the CAN_NOT_EXCHANGE branch, where it fills the tip text.
     */
    private var cost: Int = 0

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, state: PropsExchangeState, itemId: Long, type: Int, name: String,
                 propsUrl: String, avatarUrl: String, cost: Int) {
            val dialog = PropsExchangeDialog()
            dialog.activity = activity
            dialog.state = state
            dialog.itemId = itemId
            dialog.exchangeType = type
            dialog.propsName = name
            dialog.propsUrl = propsUrl
            dialog.avatarUrl = avatarUrl
            dialog.cost = cost
            // Centred, unlike the bottom-anchored tools panel.
            showImp(dialog, Gravity.CENTER, true, false)
        }
    }




    override fun getLayoutId(): Int {
        return R.layout.layout_props_exchange
    }

    override fun initContentView() {
        // Each branch decides which buttons are visible: CAN_NOT_EXCHANGE hides both, EXCHANGE_ONE
        // shows only tvExchangeOne, and EXCHANGE_MORE shows both.
        when (state) {
            PropsExchangeState.CAN_NOT_EXCHANGE -> {
                requireView().findViewById<RoundTextView>(R.id.tvExchangeOne)?.visibility = View.GONE
                requireView().findViewById<RoundTextView>(R.id.tvExchangeMore)?.visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tvTip)?.also {
                    // The cost is placed into the string resource's format placeholder; for
                    // example, a cost of 50 is inserted as 50.
                    it.text = String.format(ResourceUtils.getString(R.string.props_can_not_exchange_tip), cost)
                }
                // Sets the background to a fixed 200dp converted to pixels; this happens only in
                // the no-exchange state, and the other states keep the height from the layout.
                requireView().findViewById<View>(R.id.vBg)!!.layoutParams.height = DensityUtils.dp2px(200F)
            }
            PropsExchangeState.EXCHANGE_ONE -> {
                requireView().findViewById<RoundTextView>(R.id.tvExchangeMore)?.visibility = View.GONE
                requireView().findViewById<RoundTextView>(R.id.tvExchangeOne)?.also {
                    it.visibility = View.VISIBLE
                }
                // Only in this state is the single button recoloured green with white text; in
                // EXCHANGE_MORE it keeps the colours from the layout.
                requireView().findViewById<RoundTextView>(R.id.tvExchangeOne)!!.apply {
                    setBackgroungColor(ResourceUtils.getColor(R.color.live_green_1))
                    setTextColor(ResourceUtils.getColor(R.color.live_white_1))
                    setOnClickListener {
                        // A third argument of 1 marks the single-exchange button, and it is posted
                        // the same way from both exchange states.
                        EventBus.getDefault().post(BagExchangeEvent(exchangeType, itemId, 1))
                        dismiss()
                    }
                }
                requireView().findViewById<TextView>(R.id.tvTip)?.also {
                    it.text = String.format(ResourceUtils.getString(R.string.props_exchange_tip), propsName)

                }
            }
            PropsExchangeState.EXCHANGE_MORE -> {
                requireView().findViewById<RoundTextView>(R.id.tvExchangeMore)?.also {
                    it.visibility = View.VISIBLE
                }!!.setOnClickListener {
                    // A third argument of 0 marks the exchange-more button.
                    EventBus.getDefault().post(BagExchangeEvent(exchangeType, itemId, 0))
                    dismiss()
                }
                requireView().findViewById<RoundTextView>(R.id.tvExchangeOne)?.also {
                    it.visibility = View.VISIBLE
                }!!.setOnClickListener {
                    EventBus.getDefault().post(BagExchangeEvent(exchangeType, itemId, 1))
                    dismiss()
                }
                requireView().findViewById<TextView>(R.id.tvTip)?.also {
                    // Both exchange states use the same tip text, formatted with the prop name
                    // rather than the cost.
                    it.text = String.format(ResourceUtils.getString(R.string.props_exchange_tip), propsName)

                }
            }
        }
        // The avatar is shown only for these two exchange types
        if (exchangeType == 4130 || exchangeType == 8226) {
            requireView().findViewById<SimpleDraweeView>(R.id.sdvAvatar)?.apply {
                setImageURI(avatarUrl)
                visibility = View.VISIBLE
            }
        } else {
            // For every other exchange type the avatar is set to GONE, whatever its visibility in
            // the layout, and avatarUrl is never loaded.
            requireView().findViewById<SimpleDraweeView>(R.id.sdvAvatar)?.apply {
                visibility = View.GONE
            }
        }

        // The prop image is loaded in every state.
        requireView().findViewById<SimpleDraweeView>(R.id.sdvProps)?.also {
            it.setImageURI(propsUrl)
        }
        requireView().findViewById<ImageView>(R.id.ivClose)?.also {
            it.setOnClickListener {
                this@PropsExchangeDialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun willShow() {

    }
}
