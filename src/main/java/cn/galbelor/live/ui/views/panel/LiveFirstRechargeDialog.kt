/*
 * Shows a centered dialog offering two first-recharge products as tabs. Each tab has a grid of
 * bundled items, a purchase button and a countdown to the offer's end time. show() sets the fields
 * and then displays the dialog. initContentView wires the clicks and calls setData, which fills
 * the views from products[0] and switches to products[1] if that tab was requested. Purchase
 * builds a PaymentParam from the selected product and passes paymentCallback, which posts EventBus
 * status events and reports a result code to the listener. The leftTab flag is shared by the tab
 * clicks, the payment and the success callback. The handler drives the countdown until the dialog
 * turns to its recharged state or is dismissed.
 */
package cn.galbelor.live.ui.views.panel

import android.graphics.Typeface
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.net.data.FirstRechargeModel
import cn.galbelor.live.net.data.FirstRechargeStuffModel
import cn.galbelor.live.pay.api.result.RechargeConfirmModel
import cn.galbelor.live.pay.model.PaymentException
import cn.galbelor.live.pay.model.PaymentParam
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import kotlinx.android.synthetic.main.item_first_recharge.view.*
import kotlinx.android.synthetic.main.layout_first_recharge_dialog.view.*
import util.DensityUtils
import util.ToastUtils
import common.live.core.bridge.Live
import lib.core.live.env.LiveAppEnv
import lib.core.live.pay.LivePayment
import lib.core.live.room.event.FirstRechargeUpdateEvent
import lib.core.live.room.event.RechargeStatusEvent
import lib.core.live.room.state.LiveRoomState
import app.core.live.stat.GiftBoardTracker
import cn.galbelor.live.utils.ResourceUtils
import common.live.core.util.ImageLoader
import app.live.common.utils.TimeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription

class LiveFirstRechargeDialog : LiveBottomEnterDlg() {

    companion object {
        /**
         * Every field is assigned before showImp is called, so view setup reads the caller's
         * values. A null leftTab becomes false, which selects the right tab (products[1]). A null
         * recharged becomes false, so the dialog offers purchase.
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            firstRechargeModel: FirstRechargeModel?,
            recharged: Boolean?,
            leftTab: Boolean?,
            from: String?,
            listener: OnFirstRechargeListener? = null
        ): LiveFirstRechargeDialog {
            return LiveFirstRechargeDialog().apply {
                this.activity = activity
                this.firstRechargeModel = firstRechargeModel
                this.leftTab = leftTab ?: false
                this.recharged = recharged ?: false
                this.from = from
                this.listener = listener
                showImp(this, Gravity.CENTER, true, false)
            }
        }
    }

    private var firstRechargeModel: FirstRechargeModel? = null
    private var from: String? = null
    private var listener: OnFirstRechargeListener? = null

    private var items: ArrayList<FirstRechargeStuffModel> = arrayListOf()
    private var adapter: ItemAdapter = ItemAdapter()
    private var handler = Handler()
    private var updateRunnable: CountDownRunnable = CountDownRunnable()

    /**
     * Compared directly with the long connection's serverTime, so both must use the same unit; 0
     * means no countdown is started.
     */
    private var endTime: Long = 0

    /**
     * true selects products[0], false selects products[1]; the tab clicks, the payment and the
     * success callback all read it.
     */
    private var leftTab: Boolean = true // 商品Tab 左、右
    /**
     * Once true, the purchase button only reports -1 and closes instead of paying.
     */
    private var recharged: Boolean = false // 是否已充值过
    private var subscription: Subscription? = null

    override fun getLayoutId() = R.layout.layout_first_recharge_dialog

    override fun initContentView() {
        view.rvGiftBag.layoutManager = GridLayoutManager(activity, 3)
        view.rvGiftBag.adapter = adapter
        view.rtvTabOne.setOnClickListener {
            // Clicking the tab that is already selected does nothing. The flag is updated after
            // onTabChanged, which takes the new side as a parameter rather than reading the field.
            if(leftTab) return@setOnClickListener
            view.rtvTabOne.setTextColor(ResourceUtils.getColor(R.color.live_purple_1))
            view.rtvTabOne.setTypeface(Typeface.DEFAULT_BOLD)
            view.rtvTabOne.setBackgroundResource(R.drawable.live_first_recharge_tab_selected_bg)
            view.rtvTabTwo.setTextColor(ResourceUtils.getColor(R.color.live_white_1))
            view.rtvTabTwo.setTypeface(Typeface.DEFAULT)
            view.rtvTabTwo.setBackgroundResource(R.drawable.live_first_recharge_tab_unselected_bg)
            onTabChanged(true)
            leftTab = true
        }
        view.rtvTabTwo.setOnClickListener {
            if(!leftTab) return@setOnClickListener
            view.rtvTabTwo.setTextColor(ResourceUtils.getColor(R.color.live_purple_1))
            view.rtvTabTwo.setTypeface(Typeface.DEFAULT_BOLD)
            view.rtvTabTwo.setBackgroundResource(R.drawable.live_first_recharge_tab_selected_bg)
            view.rtvTabOne.setTextColor(ResourceUtils.getColor(R.color.live_white_1))
            view.rtvTabOne.setTypeface(Typeface.DEFAULT)
            view.rtvTabOne.setBackgroundResource(R.drawable.live_first_recharge_tab_unselected_bg)
            onTabChanged(false)
            leftTab = false
        }
        view.ivClose.setOnClickListener {
            dismiss()
        }
        view.tvPurchase.setOnClickListener {
            // After a recharge the button acts as a confirm: the listener gets -1 and the dialog
            // closes.
            if (recharged) {
                listener?.onFirstRecharge(-1)
                dismiss()
                return@setOnClickListener
            }
            // Guests are sent to login and the dialog closes without starting a payment.
            if (!Live.getAppBridge().isLoggedIn) {
                Live.getAppBridge().openLogin(activity)
                dismiss()
                return@setOnClickListener
            }
            //支付
            val param = if (leftTab) {
                // Assumes firstRechargeModel is non-null and has at least two products; index 0 is
                // the left tab and index 1 the right. A null from is sent as an empty string.
                PaymentParam(
                    firstRechargeModel!!.products[0].id, firstRechargeModel!!.products[0].outer_id,
                    firstRechargeModel!!.sid, from ?: "", firstRechargeModel!!.coupon
                )
            } else {
                PaymentParam(
                    firstRechargeModel!!.products[1].id, firstRechargeModel!!.products[1].outer_id,
                    firstRechargeModel!!.sid, from ?: "", firstRechargeModel!!.coupon
                )
            }
            // Payment starts only when getActivity() returns a host; the click is tracked below
            // either way.
            getActivity()?.let {
                LiveAppEnv.paymentManager.payer.pay(it, param, paymentCallback)
            }
            GiftBoardTracker.trackPurchaseClick(from, param.productId, 0)
        }

        setData()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the countdown runnable and clears the showing flag, so nothing keeps updating
        // views after dismissal.
        subscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
        Live.isFirstRechargeShowing = false
        LiveRoomState.sessionState.setEnabled(false)
    }

    /**
     * 切换Tab 刷新数据
     */
    private fun onTabChanged(leftTab: Boolean) {
        // Replaces the shared items list in place and refreshes the whole grid, then sets the bag
        // title and button text for the chosen product.
        val products = firstRechargeModel!!.products
        items.clear()
        if (leftTab) {
            items.addAll(products[0].items)
            adapter.notifyDataSetChanged()
            view.tvBagTitle.text = products[0].desc
            view.tvPurchase.text =
                String.format(ResourceUtils.getString(R.string.live_first_recharge_purchase_confirm), products[0].price_str)
        } else {
            items.addAll(products[1].items)
            adapter.notifyDataSetChanged()
            view.tvBagTitle.text = products[1].desc
            view.tvPurchase.text =
                String.format(ResourceUtils.getString(R.string.live_first_recharge_purchase_confirm), products[1].price_str)
        }
    }

    private fun setData() {
        val products = firstRechargeModel!!.products
        view.rtvTabOne.text = products[0].price_str
        view.rtvTabTwo.text = products[1].price_str
        view.tvBagTitle.text = products[0].desc
        view.tvPurchase.text =
            String.format(ResourceUtils.getString(R.string.live_first_recharge_purchase_confirm), products[0].price_str)

        // The dialog first shows the left tab's items, then switches to the right tab if it was requested.
        items.addAll(products[0].items)
        adapter.notifyDataSetChanged()
        // The flag is forced to true because the right tab's click handler returns early when
        // leftTab is already false. Trace: requested false → set true → performClick restyles the
        // tabs, loads products[1] and sets leftTab back to false.
        if (!leftTab) {
            leftTab = true
            view.rtvTabTwo.performClick()
        }


        // The countdown is scheduled after the tab setup; a zero end time skips it.
        startCountDown(firstRechargeModel!!.et)
        view.tvTitle.text = firstRechargeModel!!.name
    }

    /**
     * Switches the dialog to its after-purchase state. It hides the tabs, the titles and the
     * countdown and relabels the button. Stopping the handler ends the countdown, and
     * recharged=true changes what the button does.
     */
    private fun showRecharged() {
        view.rtvTabOne.visibility = View.GONE
        view.rtvTabTwo.visibility = View.GONE
        view.tvTitle.visibility = View.INVISIBLE
        view.tvBagTitle.visibility = View.GONE
        view.tvPurchase.text = ResourceUtils.getString(R.string.live_upgrade_ok)
        view.tvCountdown.visibility = View.INVISIBLE
        view.tvRechargedTip.visibility = View.VISIBLE
        handler.removeCallbacksAndMessages(null)
        recharged = true
    }

    private fun startCountDown(endTime: Long) {
        this.endTime = endTime
        // With an end time of 0, no tick is scheduled and tvCountdown keeps its layout visibility.
        if (endTime == 0L) return
        // The first tick runs one second after start, and each tick schedules the next.
        handler.postDelayed(updateRunnable, 1000)
    }

    private val paymentCallback = object : LivePayment.Callback<RechargeConfirmModel> {
        override fun onFailure(thr: Throwable) {
            if (thr is PaymentException) {
                // Code 71001 posts status 3 and reports -2. Any other PaymentException posts
                // status 2 and reports -3. A throwable that is not a PaymentException produces no
                // event and no callback.
                if (thr.code == 71001) {
                    EventBus.getDefault().post(RechargeStatusEvent(3))
                    listener?.onFirstRecharge(-2)
                    return
                }
                //交易失败
                EventBus.getDefault().post(RechargeStatusEvent(2))
                listener?.onFirstRecharge(-3)
                return
            }
        }

        override fun onSuccess(result: RechargeConfirmModel) {
            ToastUtils.show(ResourceUtils.getString(R.string.live_recharge_succeed))
            // The event carries leftTab so subscribers know which product was bought. The listener
            // gets 0 for the left product and 1 for the right.
            EventBus.getDefault().post(FirstRechargeUpdateEvent(true, leftTab))
            listener?.onFirstRecharge(if (!leftTab) 1 else 0)
        }

    }

    inner class CountDownRunnable : Runnable {
        override fun run() {
            val now = LiveRoomLongConnection.instance().serverTime
            // Example: endTime 1000 and serverTime 940 give 60, which TimeUtils.formatCountdown
            // turns into the displayed text.
            val countDownSeconds = endTime - now
            // The countdown view is revealed on the first tick, so it stays hidden when no
            // countdown runs.
            if (view.tvCountdown.visibility != View.VISIBLE) {
                view.tvCountdown.visibility = View.VISIBLE
            }
            view.tvCountdown.text =
                String.format(ResourceUtils.getString(R.string.live_first_recharge_countdown), TimeUtils.formatCountdown(countDownSeconds))

            // The runnable reschedules itself every second; only removeCallbacksAndMessages in
            // showRecharged or onDismiss stops it.
            handler.postDelayed(updateRunnable, 1000)
        }
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Reads the dialog's items list directly, so the count follows whatever setData or
         * onTabChanged last loaded.
         */
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_first_recharge, null)
            return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = viewHolder as ItemViewHolder
            itemHolder.setData(items[position])
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(model: FirstRechargeStuffModel) {
            with(itemView) {
                // The icon is loaded at 40dp; model.desc fills the tvPrice view and model.name
                // fills the tvDesc view.
                ImageLoader.load(sdvIcon, model.icon, DensityUtils.dp(40f))
                tvPrice.text = model.desc
                tvDesc.text = model.name
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FirstRechargeUpdateEvent?) {
        // Only events marked recharged switch the dialog to its recharged state; events with
        // recharged false are ignored.
        if (event?.recharged!!) {
            showRecharged()
        }
    }


    override fun willShow() {
        // When opened for a user who has already recharged, this loads the selected tab's items
        // and then shows the recharged layout in place of the purchase UI.
        if (recharged) {
            onTabChanged(leftTab)
            showRecharged()
        }
    }

    /**
     * Receives one result code per purchase outcome or confirm click, as listed below.
     */
    interface OnFirstRechargeListener {
        /**
         * @param result -1:已购买首充礼包 0:购买左侧礼包 1:购买右侧礼包 -2:支付返回错误码71001 -3:充值失败
         */
        fun onFirstRecharge(result: Int)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
