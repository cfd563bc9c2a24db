/*
 * Shows a live room's gift panel as a bottom sheet, where a viewer browses gifts or bag items,
 * passes a balance check and sends them, with repeated sends chained through a batch dialog.
 * show() builds the dialog and fills the activity-scoped LiveGiftPanelDialogViewModel with the
 * room, wallet and gift and bag managers. initView wires both panel views to this dialog as
 * presenter, and initData observes the diamond balance and loads gifts, drawing cached groups
 * first and then merging in the server copy. Every send goes through checkBalance and then
 * viewModel.sendGift, and the JSON reply updates the wallet and the bag count. isBagMode decides
 * whether currentGift or currentBag, and the gift panel or the bag panel, takes part in a send.
 */
package cn.galbelor.live.gift.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.controller.CoinType
import cn.galbelor.live.databinding.DialogLiveGiftPanelBinding
import cn.galbelor.live.gift.adapter.LiveGiftPanelTipsAdapter
import cn.galbelor.live.gift.model.BagTipModel
import cn.galbelor.live.gift.model.TopBannerModel
import cn.galbelor.live.gift.repository.GiftManager
import cn.galbelor.live.gift.utils.LiveGiftPanelItemViewHelper
import cn.galbelor.live.gift.viewmodel.LiveGiftPanelDialogViewModel
import cn.galbelor.live.net.data.Bag
import cn.galbelor.live.net.data.BagModel
import cn.galbelor.live.net.data.ExchangeTargeModel
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.net.data.GiftExtModel
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel
import cn.galbelor.live.ui.views.LiveGiftBatchDialog
import cn.galbelor.live.ui.views.panel.FreeCoinTaskDialog
import cn.galbelor.live.ui.views.panel.LiveH5DialogWrapper
import cn.galbelor.live.ui.views.panel.LiveProgressDialog
import cn.galbelor.live.ui.views.panel.PropsExchangeDialog
import cn.galbelor.live.ui.views.panel.PropsExchangeState
import cn.galbelor.live.ui.widgets.GiftHubbleBaseView
import com.alibaba.fastjson.JSONObject
import com.youth.banner.indicator.CircleIndicator
import util.DensityUtils
import util.StringUtils
import util.ToastUtils
import utils.VibrateHelper
import common.live.core.bridge.ApiClient
import common.live.core.room.LiveRoom
import lib.core.live.ui.event.LiveDialogStateEvent
import sdk.core.live.gift.panel.GiftPanelPresenter
import sdk.core.live.gift.panel.GiftStatusChangeListener
import lib.core.live.gift.bag.BagPanelVisibilityHelper
import app.live.core.gift.helper.GiftGroupMerger
import app.core.live.stat.GiftBoardTracker
import lib.core.live.event.bag.BagExchangeEvent
import base.live.core.ui.event.GiftPanelDismissEvent
import base.common.live.panel.event.RechargeClickEvent
import base.common.live.panel.event.H5ClickEvent
import base.common.live.utils.NumberFormatUtils
import lib.sdk.live.util.ClickDebounceUtils
import cn.galbelor.live.utils.ViewUtils
import cn.galbelor.live.utils.ResourceUtils
import common.live.core.util.RouterUtils
import cn.galbelor.live.utils.LogUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.UUID

/**
 * Plays three roles at once: it handles clicks on the recharge and send views, receives top-banner
 * callbacks, and acts as presenter for both LiveGiftPanelView instances, which call back into
 * onGiftSend, loadBagData, showBagBanner and the other overrides below.
 */
class LiveGiftPanelDialog : BaseLiveBottomSheetDialog<DialogLiveGiftPanelBinding>(),
    View.OnClickListener, TopBannerView.BannerCallback, GiftPanelPresenter {

    companion object {
        const val TAG = "LiveGiftPanelDialog"

        /**
         * Prefix that openNobleWeb checks; links starting with it are either routed in-app as they
         * are or unwrapped through their URL_KEYWORD_QUERY parameter.
         */
        const val URL_KEYWORD_SCHEME = "selsavik"
        /**
         * Name of the query parameter whose value openNobleWeb takes as the inner link to open.
         */
        const val URL_KEYWORD_QUERY = "url"
        /**
         * Name of the query parameter under which openNobleWeb appends the room sid to the link it
         * opens.
         */
        const val URL_KEYWORD_QUERY_SID = "sid"

        /**
         * Entry point for opening the panel. The view model comes from
         * ViewModelProvider(activity), so every panel opened in the same activity shares one
         * instance and its state, such as continueId and the current selection. With a null
         * activity, viewModel stays null and every viewModel?. call in the dialog does nothing.
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            liveRoom: LiveRoom?,
            liveUserWalletViewModel: LiveUserWalletViewModel?,
            userRoomActionViewModel: UserRoomActionViewModel?,
            from: String?,
            initialBagMode: Boolean?,
            isAnchor: Boolean?
        ) {
            val dialog = LiveGiftPanelDialog()
            if (activity != null) {
                dialog.viewModel = ViewModelProvider(activity).get(LiveGiftPanelDialogViewModel::class.java)
            }
            dialog.activity = activity
            // A null room gives sid 0, and that value is passed to every send and to both panels.
            dialog.sid = liveRoom?.roomId ?: 0L
            // Both flags start from the same argument. showBag is read only once, in initData,
            // while isBagMode keeps changing as the user enters and leaves the bag; a null value
            // is treated as false by the == true checks.
            dialog.showBag = initialBagMode
            dialog.isBagMode = initialBagMode
            dialog.viewModel?.let {
                it.liveUserWalletViewModel = liveUserWalletViewModel
                it.liveRoom = liveRoom
                it.userRoomActionViewModel = userRoomActionViewModel
                it.giftManager = liveUserWalletViewModel?.giftManager
                it.bagManager = liveUserWalletViewModel?.bagManager
                it.from = from
                it.isAnchor = isAnchor
            }
            dialog.showImp(true)
        }

    }

    /**
     * Shared state for the panel: current gift and bag selection, send counters, continue id and
     * unique id, and the wallet and room references set in show().
     */
    var viewModel: LiveGiftPanelDialogViewModel? = null
    /**
     * Batch dialog opened after a gift of giftType 0 is sent. It is replaced on each open and
     * dropped in dismissBatchDialog.
     */
    private var liveGiftBatchDialog: LiveGiftBatchDialog? = null

    /**
     * Screen point of the last batch-dialog anchor. It is written in showBatchGiftDialog and not
     * read anywhere else in this class.
     */
    private var giftIconPosition: Point? = null
    private var isBagMode: Boolean? = false
    private var tipsAdapter: LiveGiftPanelTipsAdapter? = null
    /**
     * Created in initData and handed to every batch dialog. It is nulled in onDestroy, so batch
     * dialogs opened after that receive null.
     */
    private var giftContinueActionListener: GiftContinueActionListener? = null
    private var showBag: Boolean? = false

    private var luckBubbleUrl: String? = null
    /**
     * Kept in a field so that release() can remove the exact instance registered in initObservers.
     */
    private var diamondCoinCountObserver: Observer<Long?>? = null

    /**
     * Handler for the noble entrance on the gift panel. A logged-out user is sent to login first,
     * and an anchor only gets a toast. Anyone else has ApiClient's noble URL opened through
     * openNobleWeb, and an empty URL does nothing.
     */
    private val onNobleEntranceClicked = View.OnClickListener { v ->
        if (ApiClient.getAppBridge().needLogin()) {
            ApiClient.getAppBridge().openLogin(getActivity())
        } else if (viewModel?.isAnchor == true) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.live_anchor_can_not_open_noble_web))

        } else {
            val url = ApiClient.getNobleUrl()
            if (StringUtils.isEmpty(url)) return@OnClickListener
            openNobleWeb(url)
        }
    }


    override fun getViewBiding(): DialogLiveGiftPanelBinding {
        return DialogLiveGiftPanelBinding.inflate(layoutInflater)
    }


    override fun getDialogFragment(): DialogFragment {
        return this
    }

    override fun initListener() {}

    /**
     * Runs in a fixed order: the combo listener exists before any send can happen, the open-state
     * event is posted, balance observation starts, and then data loads.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {

        giftContinueActionListener = GiftContinueActionListener()
        // Paired with the LiveDialogStateEvent(false) posted in onDestroy.
        EventBus.getDefault().post(LiveDialogStateEvent(true))

        initObservers()

        binding?.giftPanel?.willShow(0)
        // Consumes every touch on the gift panel, so touches inside it never reach the root view's
        // listener from onViewCreated, which dismisses the dialog.
        binding?.giftPanel?.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        loadGiftData()
        // The bag list is fetched at startup only when the dialog was opened in bag mode;
        // otherwise it loads when the bag icon is tapped.
        if (showBag == true) {
            loadBagData()
        }
    }

    private fun initObservers() {

        // A null balance is shown as 0, and the same value goes to both panels so they always show
        // the same diamond count.
        diamondCoinCountObserver = Observer { diamondCoinCount: Long? ->
            LogUtils.d(TAG, "diamondCoinCountObserver :$diamondCoinCount")
            binding?.giftPanel?.setCoinCountText(diamondCoinCount ?: 0)
            binding?.bagPanel?.setCoinCountText(diamondCoinCount ?: 0)
        }
        diamondCoinCountObserver?.let {
            // Bound to viewLifecycleOwner, so the observer also stops when the view is destroyed;
            // release() removes it explicitly as well.
            viewModel?.liveUserWalletViewModel?.diamondCoinCount?.observe(viewLifecycleOwner, it)
        }
    }


    /**
     * Both recharge views share one branch. Both are debounced under the tv_recharge_live_gift id,
     * so a tap on either blocks the other for the debounce window.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.label_live_gift_pb_count,
            R.id.tv_recharge_live_gift
            -> {
                // The recharge event is posted and the panel closed only when login passes, the
                // click is allowed and recharge is enabled; otherwise the tap does nothing here.
                if (ApiClient.getAppBridge().checkLogin(activity, 0) &&
                    ClickDebounceUtils.isClickAllowed(R.id.tv_recharge_live_gift) &&
                    ApiClient.isRechargeEnabled()
                ) {
                    EventBus.getDefault().post(RechargeClickEvent("room", "giftboard_click_recharge"))
                    dismiss()
                }
            }

            // Send button path. Anchors and logged-out users stop before any balance check, and
            // the tracker records whether the balance check let the send through.
            R.id.bn_send -> {
                if (viewModel?.isAnchor == true) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.live_anchor_can_not_send_gift))
                    return
                }
                if (ApiClient.getAppBridge().needLogin()) {
                    ApiClient.getAppBridge().openLogin(activity)
                    return
                }

                // 送出礼物之前检查余额，b=true 余额充足 反之
                if (checkBalance(viewModel?.giftCount)) {
                    trySendGift()
                    GiftBoardTracker.trackSendResult(true, "giftboard")
                } else {
                    GiftBoardTracker.trackSendResult(false, "giftboard")
                }
            }
        }
    }


    /**
     * The gift panel is wired before the bag views, and initBagPanelView sets the bag panel's sid
     * and presenter.
     */
    override fun initView() {
        initGiftPanelView()
        initBagClickListener()
        initBagPanelView()
    }

    private fun initGiftPanelView() {
        binding?.let {
            it.giftPanel.let { glv ->
                glv.presenter = this
                glv.itemSelectedListener = giftSelectListener
                glv.setNobleEntranceClickListener(onNobleEntranceClicked)
            }
        }
    }

    /**
     * Selecting a gift records it in the view model, swaps the top banner to that gift's extension
     * data, and hides the first-recharge banner so the two banners do not show together.
     */
    private val giftSelectListener = object : GiftSelectListener {
        override fun onGiftSelected(gift: Gift?) {
            if (viewModel != null) {
                viewModel?.changeCurrentGift(gift)
            }
            showBanner(gift)
            hideFirstRechargeBanner()
        }
    }

    /**
     * Selecting a bag item updates only the view model's bag selection and the bag banner; the
     * gift top banner is left alone.
     */
    private val bagSelectListener = GiftSelectListener { gift ->
        viewModel?.changeCurrentBag(gift)
        showBagBanner(gift?.iconUrl, gift?.tips)
    }

    /**
     * Redraws the top banner for the remembered gift, and does nothing when no gift is selected.
     * It is used after leaving bag mode and when no first-recharge banner is shown.
     */
    private fun showCurrentGiftBanner() {
        viewModel?.currentGift?.let {
            showBanner(if (viewModel != null) viewModel?.currentGift else null)
        }
    }

    /**
     * Debounced under the send button's id. With recharge enabled it posts a recharge event;
     * otherwise it opens the free coin task dialog. When the debounce passes, the panel is
     * dismissed either way.
     */
    private fun tryShowRechargeView() {
        if (!ClickDebounceUtils.isClickAllowed(R.id.bn_send)) {
            return
        }
        if (ApiClient.isRechargeEnabled()) {
            EventBus.getDefault().post(
                RechargeClickEvent(
                    "room",
                    "sendgift_lack_balance"
                )
            )
        } else {
            // 今日免费获得更多课币
            FreeCoinTaskDialog.show(activity)
        }
        dismiss()
    }

    /**
     * Sends one tap's worth of the selected item. continueCount is reset to 1 because every tap on
     * the send button starts a new send sequence, and continueSendGift adds later combo counts on
     * top of it.
     */
    private fun trySendGift() {
        VibrateHelper.vibrate(50L)
        viewModel?.continueCount = 1
        var currentGift: Gift? = viewModel?.currentGift
        LogUtils.d(
            "GiftPanelView", "LiveGiftPanelDialog trySendGift " + "isBagMode:" + isBagMode +
                    ", sid:" + sid + " , gift:" + currentGift?.name +
                    " , gift count:" + viewModel?.giftCount +
                    " , currentUniqueId：" + viewModel?.currentUniqueId
        )

        // In bag mode the bag item replaces the gift for the whole send, including the continue-id
        // choice below.
        if (isBagMode == true) {
            currentGift = viewModel?.currentBag
        }

        if (currentGift == null) {
            return
        }
        // Items of giftType 0 reuse the view model's current continue id, so later combo sends
        // from the batch dialog join the same chain. Any other type gets a fresh UUID, so each of
        // its sends stands alone.
        val continueId =
            if (currentGift.giftType == 0) viewModel?.getCurrentContinueId() else generateContinueId()

        // The reply LiveData is observed with this fragment as owner, so results that arrive after
        // the dialog is destroyed are not delivered.
        viewModel?.sendGift(
            this,
            sid,
            currentGift,
            viewModel?.giftCount,
            1,
            continueId,
            viewModel?.currentUniqueId,
            "giftboard"
        )?.observe(
            this
        ) { result: Any? ->
            if (result is Throwable) {//送礼失败
                ApiClient.logError(TAG, "trySendGift error: " + result.message)
            }
            LogUtils.d(TAG, "result:$result")
            if (result is JSONObject) {
                val jo: JSONObject = result
                // The three balance fields are passed in order as diamond, silver and crystal
                // counts to refreshCoinCount.
                val coinCount = jo.getLongValue("coin")
                val appCoin = jo.getLongValue("app_coin")
                val diamondBalance = jo.getLongValue("diamond_balance")
                refreshCoinCount(coinCount, appCoin, diamondBalance)
                // A new unique id is requested only after a successful reply, so the next send
                // does not reuse this one.
                viewModel?.updateUniqueId()

                var gift: Gift? = viewModel?.currentGift
                if (isBagMode == true) {
                    gift = viewModel?.currentBag
                }

                LogUtils
                    .d(
                        TAG,
                        "sendGift cur name :" + gift?.name + " ,cur count :" + gift?.count
                    )

                // Only giftType 0 items open the batch dialog, and only while this dialog is still
                // showing and an item view is selected in the active panel.
                if (gift != null && gift.giftType == 0) {
                    var currentGiftView: LiveGiftPanelView? = binding?.giftPanel
                    if (isBagMode == true) {
                        currentGiftView = binding?.bagPanel
                    }
                    val currentItemView: LiveGiftPanelItemView? =
                        currentGiftView?.currentGiftItemView
                    if (currentItemView != null) {
                        if (dialog != null && dialog?.isShowing == true) {
                            // In bag mode the batch dialog opens only if the bag held more items
                            // than were sent. For example, a bag count of 5 with giftCount 5 gives
                            // false, while 6 with giftCount 1 gives true.
                            if (checkBagGiftCountValid(viewModel?.giftCount, gift.count.toInt())) {
                                showBatchGiftDialog(
                                    gift,
                                    currentItemView,
                                    giftContinueActionListener,
                                    viewModel?.giftManager
                                )
                            }
                        }
                    }
                }
                dealWithBagCount(jo)
            }
        }
    }

    /**
     * Syncs the bag panel with the bag_item object in a send reply. Only an explicit false for
     * isBagMode skips the update.
     */
    private fun dealWithBagCount(jo: JSONObject) {
        if (isBagMode == false) {
            return
        }

        // 判断礼物面板是否发生切换 在发送商城礼物后，   1，若礼物面板在普通礼物模式不处理  2，若礼物面板在背包模式则更新背包数据
        val itemObj: JSONObject? = jo.getJSONObject("bag_item")
        if (itemObj != null) {
            val bag: Bag? =
                Gson().fromJson(itemObj.toString(), Bag::class.java)
            // A null parse or a count of 0 means the item is used up: the tile is set to 0 and the
            // whole bag list is reloaded so the tile can drop out.
            if (bag == null || bag.count == 0L) { // 背包礼物使用完毕
                updateBagCount(0)
                loadBagData()
            } else {
                // Otherwise the selected tile shows the new count and the banner shows the item's
                // fresh tips.
                updateBagCount(bag.count.toInt())
                setBagBannerData(bag.tips)
            }
        } else {
            // 背包礼物使用完毕
            updateBagCount(0)
            loadBagData()
        }
    }

    /**
     * Changes only the bag panel's selected tile; the gift panel is never touched here.
     */
    private fun updateBagCount(count: Int) {
        binding?.bagPanel?.currentGiftItemView?.helper?.updateCount(count)
    }

    /**
     * Opens the combo dialog over the selected tile. The anchor is the tile's horizontal center
     * and a point 41.5dp below its top; for a tile at x=300 with width 200, endX is 400.
     */
    private fun showBatchGiftDialog(
        gift: Gift?,
        itemView: LiveGiftPanelItemView,
        listener: GiftHubbleBaseView.ContinueActionListener?,
        giftManager: GiftManager?
    ) {
        val width: Int = itemView.getWidth()
        val viewType: Int =
            itemView.helper.holder?.positionType ?: 101

        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        // 按钮中线位置
        val endX = location[0] + width / 2
        // 礼物图标的纵向位置
        val endY = location[1] + DensityUtils.dp2px(41.5f)
        if (giftIconPosition == null) {
            giftIconPosition = Point()
        }
        giftIconPosition?.x = endX
        giftIconPosition?.y = endY
        liveGiftBatchDialog = LiveGiftBatchDialog.show(
            getActivity(),
            viewType,
            endX,
            endY,
            giftManager,
            object : LiveGiftBatchDialog.OnViewListener {
                override fun onShow() {

                }

                // Clearing continueId when the batch dialog closes makes the next send start a new
                // chain.
                override fun onDismiss() {
                    viewModel?.continueId = ""
                }
            },
            listener,
            gift,
            itemView
        )
    }

    /**
     * 根据背包图标是否显示调整背包Banner的左边距。
     */
    fun adjustBannerLeftMargin(iconVisible: Boolean) {
        // A null binding or null layout params throws NullPointerException here rather than
        // skipping the margin change.
        val bannerLayoutParams =
            binding?.bagBanner?.layoutParams as ConstraintLayout.LayoutParams?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
        if (iconVisible) {
            bannerLayoutParams.leftMargin = DensityUtils.dp2px(48f)
        } else {
            bannerLayoutParams.leftMargin = DensityUtils.dp2px(8f)
        }
    }

    // 背包模式下，背包礼物数量须多于送出数量
    fun checkBagGiftCountValid(sendGiftCount: Int?, bagGiftCount: Int): Boolean {

        LogUtils.d(
            TAG, "checkBagGiftCountValid " + "sendGiftCount:" + sendGiftCount +
                    " ，bagGiftCount ：" + bagGiftCount + " "
        )
        if (isBagMode != true) {
            return true
        }
        val result = bagGiftCount > (sendGiftCount ?: 0)
        LogUtils.d(TAG, "checkBagGiftCountValid :$result")
        return result
    }


    /**
     * Routes to the click_url in the current gift's extension data; nothing happens when the
     * fragment has no context.
     */
    private fun onLuckBannerClick() {
        context?.let {
            RouterUtils.open(it, viewModel?.currentGift?.giftExt?.click_url, "")
        }
    }

    /**
     * Returns early without a wallet view model; otherwise the three counts go to the wallet in
     * diamond, silver, crystal order.
     */
    private fun refreshCoinCount(
        diamondCoin: Long,
        silverCoin: Long,
        crystalCoin: Long
    ) {
        viewModel?.liveUserWalletViewModel ?: return
        viewModel?.liveUserWalletViewModel?.onNewCoinCountUpdate(
            diamondCoin,
            silverCoin, crystalCoin
        )
    }

    /**
     * Presenter entry for sends started inside the panel. It adds a noble check to the send
     * button's checks, then goes through the same balance gate and tracking.
     */
    override fun onGiftSend(gift: Gift?) {
        //主播不能送礼物
        if (viewModel?.isAnchor == true) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.live_anchor_can_not_send_gift))
            return
        }
        if (ApiClient.getAppBridge().needLogin()) {
            ApiClient.getAppBridge().openLogin(activity)
            return
        }
        //判断普通用户不能送贵族礼物。
        if (viewModel?.currentGift != null && viewModel?.currentGift?.kind == 4) {
            if (viewModel?.liveRoom != null && viewModel?.liveRoom?.userInfo != null && !viewModel?.liveRoom?.userInfo?.isNoble()!!) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.live_not_noble_can_not_send_noble_gift))
                return
            }
        }
        //礼物余额不足判断。
        if (checkBalance(viewModel?.giftCount)) {
            trySendGift()
            GiftBoardTracker.trackSendResult(true, "giftboard")
        } else {
            GiftBoardTracker.trackSendResult(false, "giftboard")
        }
    }

    override fun dismissDislog() {
        dismiss()
    }

    /**
     * Same conditions and result as the recharge branch of onClick, for taps that come through the
     * panel.
     */
    override fun onRechargeClick() {
        if (ApiClient.getAppBridge().checkLogin(activity, 0) &&
            ClickDebounceUtils.isClickAllowed(R.id.tv_recharge_live_gift) &&
            ApiClient.isRechargeEnabled()
        ) {
            EventBus.getDefault().post(RechargeClickEvent("room", "giftboard_click_recharge"))
            dismiss()
        }
    }

    /**
     * 送礼前检查余额是否充足，不足时给出提示。
     *
     * @param sendCount 送礼个数
     * @return 余额充足返回true
     */
    private fun checkBalance(sendCount: Int?): Boolean {
        LogUtils.d(
            TAG, ("checkBalance : send count : "
                    + sendCount + " , gift name :" + viewModel?.currentGift?.name + ", gift count :"
                    + viewModel?.currentGift?.count + ", bag name :" + viewModel?.currentBag?.name +
                    " ,bag count :" + viewModel?.currentBag?.count)
        )

        if (!ApiClient.getAppBridge().checkLogin(activity, 0)) {
            return false
        }

        //没有礼物是,不允许送礼
        if (viewModel?.currentGift == null) {
            return false
        }

        // Bag items are counted, not paid for. If the send takes exactly the remaining count, the
        // batch dialog is closed because nothing will be left to chain. For example, with count 3,
        // sending 3 closes it and returns true, while sending 4 shows a toast and returns false.
        if (isBagMode == true) {
            if ((viewModel?.currentBag?.count ?: 0) == (sendCount ?: 0)) {
                liveGiftBatchDialog?.superDismiss()
            }
            return if ((viewModel?.currentBag?.count ?: 0) >= (sendCount ?: 0)) {
                true
            } else {
                ToastUtils.showError(ResourceUtils.getString(R.string.live_balance_bag_gift_count_not_enough))
                false
            }
        }
        // Total cost is the send count times finalCoin in the gift's own coin type; for example,
        // 10 × 50 checks 500 coins.
        val balanceEnough = viewModel?.liveUserWalletViewModel?.checkBalance(
            (sendCount?.toLong() ?: 0) * (viewModel?.currentGift?.finalCoin
                ?: 0),
            viewModel?.currentGift?.coinTypeEnum
        )

        // A true result returns true. A null result, meaning there is no wallet view model,
        // returns false with no toast. Only a false result goes on to the per-currency handling.
        if (balanceEnough != false) {
            return balanceEnough == true
        }
        when (viewModel?.currentGift?.coinTypeEnum) {
            // For a silver-coin shortfall, a diamond balance that cannot cover even 1 gets the
            // generic toast and the recharge flow. Otherwise the user is told silver is short and
            // the recharge web page opens, and gifts are refreshed when that page closes.
            CoinType.SILVER_COIN -> {
                if (viewModel?.liveUserWalletViewModel?.checkBalance(
                        1,
                        CoinType.DIAMOND
                    ) == false
                ) {
                    ToastUtils.showError(
                        ResourceUtils.getString(
                            R.string.live_balance_not_enough
                        )
                    )
                    tryShowRechargeView()
                } else {
                    ToastUtils.showError(
                        ResourceUtils.getString(
                            R.string.live_balance_silver_not_enough
                        )
                    )
                    val rechargeUrl = ApiClient.getRechargeUrl()
                    if (!TextUtils.isEmpty(rechargeUrl)) {
                        LiveH5DialogWrapper.show(
                            activity,
                            true,
                            false,
                            if (viewModel?.liveRoom != null) viewModel?.liveRoom?.roomId!! else 0,
                            ApiClient.getRechargeUrl(),
                            viewModel?.isAnchor ?: false,
                            null,
                            if (viewModel?.liveRoom != null) viewModel?.liveRoom?.ownerId!! else 0
                        )!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                            override fun onDismiss(dialog: DialogInterface?) {
                                viewModel?.refreshGifts(this@LiveGiftPanelDialog)
                            }
                        })
                    }
                }
            }
            CoinType.DIAMOND -> {
                ToastUtils.showError(ResourceUtils.getString(R.string.live_balance_not_enough))
                tryShowRechargeView()
            }
            // A crystal shortfall only gets a toast; no recharge path is offered.
            CoinType.CRYSTAL -> {
                ToastUtils.showError(ResourceUtils.getString(R.string.live_balance_crystal_not_enough))
            }
            else -> {
            }
        }
        // Reached only after a false check, so this always returns false.
        return balanceEnough ?: false
    }

    /**
     * Undoes the open-state event from initData, and posts H5ClickEvent only when the panel was
     * opened from click_h5. It also stops vibration, clears the bag selection and lets the shared
     * view model clean up before the fragment is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(LiveDialogStateEvent(false))
        if ("click_h5" == viewModel?.from) {
            EventBus.getDefault().post((H5ClickEvent()))
        }
        if (!TextUtils.isEmpty(luckBubbleUrl)) {
            ApiClient.dismissLuckBubble(luckBubbleUrl)
        }
        VibrateHelper.cancel()
        viewModel?.bagManager?.deselectGift()

        viewModel?.onDestroy(this)

        giftContinueActionListener = null
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.sdvLuckyBanner?.callback = this

        view.setOnTouchListener { _: View, _: MotionEvent? ->
            dismiss()
            true
        }
    }

    override fun getPanelViewModel(): LiveGiftPanelDialogViewModel? {
        return viewModel
    }

    /**
     * A null gift passes null extension data, which the banner view receives as is.
     */
    override fun showBanner(gift: Gift?) {
        binding?.sdvLuckyBanner?.showBanner(gift?.giftExt)
    }

    /**
     * Gives the panels the diamond balance only, or null without a wallet view model.
     */
    override fun getBalance(): Long? {
        return balanceValue
    }

    /**
     * Cleanup for the panels: it releases the gift tile helper, closes the batch dialog, removes
     * the balance observer, clears the item helper's cache, and drops the room from the shared
     * view model until the next show() sets it again.
     */
    override fun release() {
        binding?.giftPanel?.currentGiftItemView?.helper?.release()
        dismissBatchDialog()
        if (viewModel?.liveUserWalletViewModel != null) {
            diamondCoinCountObserver?.let {
                viewModel?.liveUserWalletViewModel?.diamondCoinCount?.removeObserver(it)
            }
        }
        LiveGiftPanelItemViewHelper.clearCache()
        viewModel?.liveRoom = null
    }

    /**
     * Opens noble pages with the current sid attached.
     */
    private fun openNobleWeb(webUrl: String) {
        var webUrl = webUrl
        // A url of the app's own scheme with a "url" query is unwrapped to that inner link, one
        // without is routed as it is. The room sid is then appended to whichever link is opened.
        if (webUrl.startsWith(URL_KEYWORD_SCHEME)) {
            if (!NumberFormatUtils.hasParam(webUrl, URL_KEYWORD_QUERY)) {
                val selsavikUrl = webUrl
                context?.let {
                    RouterUtils.open(it, selsavikUrl, "")
                }
                return
            }
            // After this step the inner link replaces the whole outer link, and sid is added to
            // the inner link.
            webUrl = NumberFormatUtils.getParam(webUrl, URL_KEYWORD_QUERY)
            webUrl = NumberFormatUtils.putParam(webUrl, URL_KEYWORD_QUERY_SID, "" + sid)
        } else {
            webUrl = NumberFormatUtils.putParam(webUrl, URL_KEYWORD_QUERY_SID, "" + sid)
        }
        RouterUtils.openInActivity(activity, RouterUtils.toRoute(webUrl), "")
    }

    /**
     * A random id per call, so sends that use it never share a chain with earlier ones.
     */
    private fun generateContinueId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Receives combo events from the batch dialog's buttons. count holds long-press amounts that
     * have not been sent yet because the balance check failed.
     */
    inner class GiftContinueActionListener : GiftHubbleBaseView.ContinueActionListener {
        var count = 0

        /**
         * Single tap on a combo button. It checks the balance for that button's sendNumber, sends
         * that amount in the current chain, and starts the jump animation from the button's
         * center.
         */
        override fun onOneFire(target: Any) {
            if (ApiClient.getAppBridge().needLogin()) {
                ApiClient.getAppBridge().openLogin(activity)
                return
            }
            if (viewModel?.currentGift == null) {
                return
            }
            if (target is View) {
                val location = IntArray(2)
                target.getLocationOnScreen(location)
                val center = Point(location[0] + target.width / 2, location[1] + target.height / 2)
                if (checkBalance((target as GiftHubbleBaseView).sendNumber)) {
                    VibrateHelper.vibrate(50L)
                    val num: Int = (target as GiftHubbleBaseView).sendNumber
                    continueSendGift(num)
                    if (liveGiftBatchDialog != null) {
                        liveGiftBatchDialog?.startGiftJumpAnimation(
                            viewModel?.currentGift,
                            center,
                            num
                        )
                    }
                }
            }
        }

        /**
         * Each long-press tick adds sendNumber to count and then tries to send the whole
         * accumulated amount. For example, with sendNumber 10, a failed first tick leaves count at
         * 10, and the next tick checks and sends 20. The animation still uses only the single
         * tick's number.
         */
        override fun onLongTouchFire(target: Any) {
            if (ApiClient.getAppBridge().needLogin()) {
                ApiClient.getAppBridge().openLogin(activity)
                return
            }
            if (viewModel?.currentGift == null) {
                return
            }
            if (target is View) {
                val location = IntArray(2)
                target.getLocationOnScreen(location)
                val center = Point(location[0] + target.width / 2, location[1] + target.height / 2)
                count += (target as GiftHubbleBaseView).sendNumber
                if (checkBalance(count)) {
                    //余额足够,才允许连送
                    VibrateHelper.vibrate(50L)
                    continueSendGift(count)
                    val time: Int = (target as GiftHubbleBaseView).sendNumber
                    liveGiftBatchDialog?.enqueueGiftJumpAnimation(
                        viewModel?.currentGift, center,
                        time
                    )
                    // Reset only after a send, so amounts that fail the check carry over to the
                    // next tick.
                    count = 0
                }
            }
        }

        /**
         * On release it sends whatever the last ticks left unsent. A count of 0 or less means
         * everything was already sent.
         */
        override fun onLongTouchFree(target: Any) {
            if (ApiClient.getAppBridge().needLogin()) {
                ApiClient.getAppBridge().openLogin(activity)
                return
            }

            if (count <= 0) {
                return
            }

            if (checkBalance(count)) {
                //余额足够,才允许连送
                continueSendGift(count)
                count = 0
            }
        }

        /**
         * A timeout ends the current chain by clearing its id.
         */
        override fun onTimeOut(target: Any) {
            viewModel?.continueId = ""
        }
    }

    /**
     * Sends one chained combo amount. The running total passed with it is the current
     * continueCount plus this amount; for example, after trySendGift sets it to 1, a send of 10
     * passes 11.
     */
    private fun continueSendGift(sendCount: Int) {
        var currentGift: Gift? = viewModel?.currentGift
        if (isBagMode == true) {
            currentGift = viewModel?.currentBag
        }

        if (currentGift == null) {
            return
        }

        viewModel?.sendGift(
            this,
            sid,
            currentGift,
            sendCount,
            viewModel?.continueCount?.plus(sendCount),
            viewModel?.getCurrentContinueId(),
            viewModel?.currentUniqueId,
            "giftboard"
        )?.observe(
            this
        ) { result: Any? ->
            if (result is Throwable) {
                ApiClient.logError(TAG, "continueSendGift error: " + result.message)
            }
            if (result is JSONObject) {
                val jo: JSONObject = result
                val coinCount = jo.getLongValue("coin")
                val appCoin = jo.getLongValue("app_coin")
                val diamondBalance = jo.getLongValue("diamond_balance")
                refreshCoinCount(coinCount, appCoin, diamondBalance)
                viewModel?.updateUniqueId()
                // The total is increased only after a successful reply, so a failed send does not
                // move the chain count.
                viewModel?.continueCount = (viewModel?.continueCount ?: 0) + sendCount
                dealWithBagCount(jo)
            }
        }
    }

    /**
     * Closes the batch dialog if it is showing, flags it to dismiss, and drops the reference, so
     * later checkBalance calls on it do nothing.
     */
    private fun dismissBatchDialog() {
        if (liveGiftBatchDialog != null) {
            if (liveGiftBatchDialog?.dialog != null) {
                if (liveGiftBatchDialog?.dialog != null && liveGiftBatchDialog?.dialog?.isShowing == true)
                    liveGiftBatchDialog?.superDismiss()
            }
            liveGiftBatchDialog?.shouldDismiss = true
            liveGiftBatchDialog = null
        }
    }

    override fun onBannerSizeChanged(width: Int, height: Int) {}

    /**
     * Background updates are paired with the top banner's visibility: false while the banner
     * shows, true once it hides.
     */
    override fun onBannerShown() {
        binding?.giftPanel?.updateBgDrawable(false)
    }

    override fun onBannerHide() {
        binding?.giftPanel?.updateBgDrawable(true)
    }

    /**
     * Acts only when the banner's gift_id matches the current gift, so a stale banner click after
     * switching gifts is ignored. Noble gifts, lucky gifts and all others are then routed in that
     * order.
     */
    override fun onBannerClick(view: View?, banner: TopBannerModel?) {
        if (banner is GiftExtModel) {
            val bannerModel: GiftExtModel = banner

            if (viewModel?.currentGift?.id != bannerModel.gift_id) {
                return
            }
            val gift = viewModel?.currentGift ?: return

            if (gift.isNobleGift()) {
                handleNobleTypeClick()
                return
            }

            if (gift.isLuckyGift()) {
                onLuckBannerClick()
                return
            }
            context?.let {
                val selsavikUrl = viewModel?.currentGift?.giftExt?.click_url
                RouterUtils.open(it, selsavikUrl, "")
            }
        }
    }

    /**
     * Leaves bag mode. The red dot returns unless every item was already seen, the bag selection
     * falls back to the manager's default, and the gift banner replaces the bag banner.
     */
    override fun onBagBackClicked(allRed: Boolean) {
        isBagMode = false
        if (binding?.clBagBanner != null) {
            binding?.clBagBanner?.visibility = View.GONE
        }

        val view: View? = binding?.bagPanel
        BagPanelVisibilityHelper.hide(view)

        if (allRed) {
            binding?.vRedDot?.visibility = View.GONE
        } else {
            binding?.vRedDot?.visibility = View.VISIBLE
        }
        viewModel?.currentBag = null
        viewModel?.bagManager?.defaultSelect()
        hideBagBanner()
        showCurrentGiftBanner()
    }

    /**
     * Opens the exchange dialog for a bag item. A cost of 0 returns early, which also keeps the
     * division below from dividing by zero.
     */
    override fun onBagExchangeClicked(gift: Gift?) {
        val target: ExchangeTargeModel? = gift?.target
        if (gift == null || target == null) {
            return
        }
        val cost = target.cost
        if (cost == 0) {
            return
        }
        try {
            // 根据背包数量计算可兑换的状态
            val exchangeCount = gift.count / cost
            val state = when {
                exchangeCount > 1 -> PropsExchangeState.EXCHANGE_MORE
                exchangeCount == 1L -> PropsExchangeState.EXCHANGE_ONE
                else -> PropsExchangeState.CAN_NOT_EXCHANGE
            }
            PropsExchangeDialog.show(
                activity,
                state,
                gift.itemId,
                gift.iType,
                target.name,
                target.icon,
                "",
                target.cost
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The bag panel is shown before the fetch finishes, and a null model from the fetch is
     * ignored.
     */
    override fun loadBagData() {
        binding?.let {
            it.bagPanel.setVisibility(View.VISIBLE)
            it.bagPanel.willShow(1)
        }
        viewModel?.loadBags(this)?.observe(this) { bagModel: BagModel? ->
            bagModel ?: return@observe
            handleBagRefresh(bagModel)
        }
    }

    /**
     * Each asynchronous step checks isAdded because the fragment can be detached while loading. A
     * non-empty reply is mapped, merged against the cached groups, and then drawn with the merge's
     * diff flag; an empty reply clears the groups and draws an empty panel.
     */
    private fun handleBagRefresh(bagModel: BagModel) {
        if (!isAdded) return
        if (bagModel.groups != null && bagModel.groups
                .isNotEmpty()
        ) {
            val data = viewModel?.mapBagData(this, bagModel)
            if (data != null) {
                data.observe(this) { cache: Boolean? ->
                    cache ?: return@observe
                    // 进行合并
                    if (!isAdded) return@observe
                    GiftGroupMerger.merge(
                        viewModel?.bagManager?.groups,
                        viewModel?.bagManager?.cachedGroups
                    ) { diff: Boolean? ->
                        if (!isAdded) return@merge
                        //更新数据到ui展示
                        binding?.bagPanel
                            ?.setData(sid, viewModel?.isAnchor, viewModel?.bagManager, true, diff == true)

                        // The bag banner stays only if the remembered bag item is still selected
                        // after the refresh; otherwise it is hidden.
                        if (viewModel?.currentBag != null && viewModel?.bagManager != null &&
                            viewModel?.bagManager?.isSelectGift(viewModel?.currentBag?.itemId
                                .toString()
                            )!!
                        ) {
                            showBagBanner(viewModel?.currentBag?.iconUrl, viewModel?.currentBag?.tips)
                        } else {
                            hideBagBanner()
                        }

                        //清空缓存，赋值新数据
                        viewModel?.bagManager?.cachedGroups?.clear()
                        if (viewModel?.bagManager?.groups != null) {
                            viewModel?.bagManager?.cachedGroups?.addAll(viewModel?.bagManager?.groups!!)
                        }
                    }
                }
            }
        } else {
            viewModel?.bagManager?.groups?.clear()
            binding?.bagPanel?.setData(sid, viewModel?.isAnchor, viewModel?.bagManager, true, true)
        }
    }

    /**
     * Does nothing when there are no tips, so the banner keeps whatever it showed before. An icon
     * URL shows the icon and moves the banner right by the 48dp margin; no icon gives the 8dp
     * margin.
     */
    override fun showBagBanner(iconUrl: String?, tips: List<BagTipModel>?) {
        if (tips == null || tips.isEmpty()) {
            return
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            binding?.sdvBagIcon?.visibility = View.VISIBLE
            binding?.sdvBagIcon?.setImageURI(iconUrl)
            adjustBannerLeftMargin(true)
        } else {
            binding?.sdvBagIcon?.visibility = View.GONE
            adjustBannerLeftMargin(false)
        }
        setBagBannerData(tips)
        binding?.clBagBanner?.let {
            ViewUtils.show(it)
        }
        binding?.bagPanel?.updateBgDrawable(false)
    }

    /**
     * The adapter is built once. The first call also attaches it to the banner with a lifecycle
     * observer, a circle indicator and an empty click handler, and later calls only swap the tips.
     */
    private fun setBagBannerData(tips: List<BagTipModel>?) {
        if (tipsAdapter == null) {
            tipsAdapter = LiveGiftPanelTipsAdapter(tips.orEmpty())
            binding?.bagBanner?.setAdapter(tipsAdapter)?.addBannerLifecycleObserver(this)
                ?.setIndicator(CircleIndicator(activity))
                ?.setOnBannerListener { _, _ -> }
        } else {
            tipsAdapter?.setData(tips.orEmpty())
        }
    }

    private fun hideBagBanner() {
        binding?.clBagBanner?.let {
            ViewUtils.hide(it)
        }
        binding?.bagPanel?.updateBgDrawable(true)
    }

    /**
     * Current value of the wallet's diamond LiveData, or null without a wallet view model.
     */
    val balanceValue: Long?
        get() {
            return if (viewModel != null && viewModel?.liveUserWalletViewModel != null) viewModel?.liveUserWalletViewModel?.diamondCoinCount?.value else null
        }

    /**
     * Delivered on the main thread. The pending selection is set before exchanging so the reloaded
     * bag selects the exchanged item, and only a true result reloads the bag and shows the used
     * tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BagExchangeEvent?) {
        if (event == null) {
            return
        }

        viewModel?.bagManager?.setPendingGiftSelectedId(event.itemId.toString())
        viewModel?.exchangeBagItem(this, event.type, event.itemId, event.count)
            ?.observe(this
            ) { bindSuccess: Boolean? ->
                bindSuccess ?: return@observe
                if (bindSuccess) {
                    loadBagData()
                    ToastUtils.showToast(ResourceUtils.getString(R.string.live_bag_used_tip))
                }
            }
    }

    /**
     * Bag icon handler. It enters bag mode, shows the bag panel and loads its data, and clears the
     * red dot and both gift-side banners.
     */
    private fun initBagClickListener() {

        binding?.ivBag?.let {
            ViewUtils.setOnSafeClickListener(it, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ApiClient.getAppBridge().needLogin()) {
                        ApiClient.getAppBridge().openLogin(activity)
                        return
                    }
                    isBagMode = true
                    binding?.bagPanel?.setVisibility(View.VISIBLE)
                    BagPanelVisibilityHelper.show(binding?.bagPanel)
                    loadBagData()
                    if (binding?.vRedDot != null) {
                        binding?.vRedDot?.visibility = View.GONE
                    }
                    hideFirstRechargeBanner()

                    hideGiftBanner()
                }
            })
        }
    }


    /**
     * Besides hiding the top banner, it resets the bag panel's background to its no-banner state.
     */
    private fun hideGiftBanner() {
        LogUtils.d("live_gift_top_banner_tag", "hideGiftBanner")
        binding?.sdvLuckyBanner?.hide()
        binding?.bagPanel?.updateBgDrawable(true)
    }

    /**
     * Gives the bag panel the room sid, this presenter and the bag selection listener. An item
     * status change calls the room's purchaseItem with the room id and URL, and subscribes with
     * VoidSubscriber.
     */
    private fun initBagPanelView() {
        binding?.let {
            it.bagPanel.viewModel?.sid = sid
            it.bagPanel.presenter = this
            it.bagPanel.itemSelectedListener = bagSelectListener
            it.bagPanel.onGiftStatusChangeListener = (object : GiftStatusChangeListener {
                override fun onGiftStatusChanged(gift: Gift?) {
                    viewModel?.liveRoom?.purchaseItem(
                        if (viewModel != null && viewModel?.liveRoom != null) viewModel?.liveRoom?.id!! else 0,
                        if (viewModel != null && viewModel?.liveRoom != null) viewModel?.liveRoom?.url else null, ""
                    )?.subscribe(VoidSubscriber())
                }
            })
        }
    }

    /**
     * Tapping the banner posts GiftPanelDismissEvent and closes the panel; the visibility decision
     * is made in checkAndShowFirstRechargeBanner.
     */
    private fun initFirstRechargeBanner() {
        binding?.sdvFirstRecharge?.let {
            ViewUtils.setOnSafeClickListener(it, object : View.OnClickListener {
                override fun onClick(v: View) {
                    EventBus.getDefault()
                        .post(GiftPanelDismissEvent("giftboard"))
                    dismiss()
                }
            })
        }
        checkAndShowFirstRechargeBanner()
    }

    /**
     * Runs only until the shared-preferences flag is set. Once it is set, this returns before
     * showCurrentGiftBanner as well.
     */
    private fun checkAndShowFirstRechargeBanner() {
        if (ApiClient.getAppBridge().getSharedPreferences()
                .getBoolean("FIRST_RECHARGE_BANNER_SHOWN", false)
        ) {
            return
        }
        val rechargePromotionData =
            if (viewModel?.liveRoom != null) viewModel?.liveRoom?.rechargePromotion else null
        if (rechargePromotionData?.isEnabled() == true) {
            binding?.sdvFirstRecharge?.visibility = View.VISIBLE
            binding?.sdvFirstRecharge?.setActualImageResource(R.mipmap.live_gift_shouchong_banner)
            // Banner height is a tenth of the screen height; for example, 2400 px gives 240 px.
            val imgHeight = (DensityUtils.getScreenHeight() / 10f).toInt()
            val layoutParams: ViewGroup.LayoutParams? = binding?.sdvFirstRecharge?.layoutParams
            if (layoutParams == null) {
                throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
            } else {
                (layoutParams as ConstraintLayout.LayoutParams).height = imgHeight
                binding?.sdvFirstRecharge?.layoutParams = layoutParams
                binding?.giftPanel?.updateBgDrawable(false)
                // The flag is written when the banner is shown, not when it is tapped, so the
                // banner shows once.
                val edit: SharedPreferences.Editor = ApiClient.getAppBridge().getSharedPreferences().edit()
                edit.putBoolean("FIRST_RECHARGE_BANNER_SHOWN", true)
                edit.apply()
                val roomId = if (viewModel != null && viewModel?.liveRoom != null) viewModel?.liveRoom?.roomId!! else 0L
                GiftBoardTracker.trackFirstRechargeBanner(
                    roomId,
                    ApiClient.getAppBridge().getUid(),
                    "giftboard"
                )
            }
        } else {
            // With no enabled promotion, the slot is hidden and the gift banner is shown instead.
            binding?.sdvFirstRecharge?.visibility = View.GONE
            binding?.giftPanel?.updateBgDrawable(true)
            showCurrentGiftBanner()
        }
    }

    private fun hideFirstRechargeBanner() {
        binding?.sdvFirstRecharge ?: return
        binding?.sdvFirstRecharge?.visibility = View.GONE
    }

    /**
     * Only a current gift of kind 4 that has extension data provides a URL; for any other gift the
     * URL is empty and nothing opens.
     */
    private fun handleNobleTypeClick() {
        if (ApiClient.getAppBridge().needLogin()) {
            ApiClient.getAppBridge().openLogin(getActivity())
            return
        }
        if (viewModel?.isAnchor == true) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.live_anchor_can_not_open_noble_web))
            return
        }
        val webUrl =
            if (viewModel?.currentGift != null && viewModel?.currentGift?.giftExt != null && viewModel!!.currentGift!!
                    .kind == 4
            ) viewModel?.currentGift?.giftExt?.click_url ?: "" else ""
        if (StringUtils.isEmpty(webUrl)) {
            return
        }
        openNobleWeb(webUrl)
    }

    override fun showProgressDialog(): LiveProgressDialog? {
        return LiveProgressDialog.show(activity)
    }

    /**
     * Runs 16ms later on the gift panel. Only a non-null, empty group list skips the cache; a null
     * list goes through the cache branch.
     */
    private fun loadGiftData() {
        binding?.giftPanel?.postDelayed({
            if (viewModel?.giftManager?.groups != null && viewModel?.giftManager?.groups
                    ?.isEmpty() == true
            ) {
                // 无缓存礼物，全部从服务端拉取
                refreshGifts(false)
            } else {
                // 先显示缓存礼物，同时从服务端拉取
                loadCacheGifts()
                refreshGifts(true)
            }
        }, 16L)
    }

    /**
     * 读取本地缓存礼物.
     */
    private fun loadCacheGifts() {
        if (viewModel?.giftManager?.groups != null && viewModel?.giftManager?.groups?.isEmpty() == true) {
            return
        }
        binding?.giftPanel?.setData(sid, viewModel?.isAnchor, viewModel?.giftManager, false, true)
        showBagRedDot()
        initFirstRechargeBanner()
    }

    /**
     * With cached gifts shown, the server copy is drawn only when the merge reports a change or
     * returns null. Without a cache, the server copy is always drawn, and a failed fetch shows a
     * toast and closes the panel.
     */
    private fun refreshGifts(cache: Boolean) {
        viewModel?.refreshGifts(this)?.observe(this) { success: Boolean? ->
            success ?: return@observe
            if (success) {
                if (!isAdded) return@observe
                if (cache) {
                    GiftGroupMerger.merge(
                        viewModel?.giftManager?.groups,
                        viewModel?.giftManager?.cachedGroups
                    ) { diff: Boolean? ->
                        if (!isAdded) return@merge
                        if (diff == null || diff) {
                            handleGiftRefresh()
                        }
                    }
                } else {
                    handleGiftRefresh()
                }
            } else {
                onGiftLoadFail()
            }
        }
    }

    /**
     * The red dot reflects whether the gift manager reports new bag items.
     */
    private fun showBagRedDot() {
        if (viewModel != null && viewModel?.giftManager != null
            && viewModel?.giftManager?.hasNewBag() == true
        ) {
            if (binding != null) {
                binding?.vRedDot?.visibility = View.VISIBLE
            }
        } else {
            binding?.vRedDot?.visibility = View.GONE
        }
    }

    /**
     * 礼物加载失败处理
     */
    private fun onGiftLoadFail() {
        ToastUtils.showError(ResourceUtils.getString(R.string.live_gift_load_fail))
        dismiss()
    }

    /**
     * An empty server list counts as a failure. Otherwise the gifts are drawn, and the cache is
     * replaced with them for the next merge.
     */
    private fun handleGiftRefresh() {
        if (viewModel != null && viewModel?.giftManager != null && viewModel?.giftManager?.groups != null
            && viewModel?.giftManager?.groups?.isEmpty() == true
        ) {
            onGiftLoadFail()
            return
        }
        binding?.giftPanel?.setData(sid, viewModel?.isAnchor, viewModel?.giftManager, false, true)
        showBagRedDot()
        initFirstRechargeBanner()
        viewModel?.giftManager?.cachedGroups?.clear()
        if (viewModel?.giftManager?.groups != null) {
            viewModel?.giftManager?.cachedGroups?.addAll(viewModel?.giftManager?.groups!!)
        }
    }

    /**
     * Declared as a fun interface so the bag listener can be a lambda, while the gift listener
     * uses an object expression.
     */
    fun interface GiftSelectListener {
        fun onGiftSelected(gift: Gift?)
    }

}
