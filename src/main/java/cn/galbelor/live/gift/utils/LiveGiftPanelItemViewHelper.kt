/*
 * Renders one gift panel cell and keeps its selection, continuous-send and bag state. bind
 * inflates ItemGiftBinding into the LiveGiftPanelItemView and wires the click and progress
 * listeners; bindGift then fills the icon, title, price, corner badge and bag count from the Gift.
 * setSelected and setSelectedSimple switch the background, icon scale and buttons, and report each
 * change to one GiftPanelManager held in the companion, so every helper shares it until release
 * drops it. While sendingContinuous is true, selection changes are ignored; the progress-fill
 * callback and the stop methods clear it. bind must run before the other calls, because every view
 * update goes through the nullable binding and does nothing before it.
 */
package cn.galbelor.live.gift.utils

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ItemGiftBinding
import cn.galbelor.live.gift.model.LiveGiftPanelItemHolder
import cn.galbelor.live.gift.views.LiveGiftPanelItemView
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.ui.views.LiveGiftBatchDialog
import com.bumptech.glide.request.RequestOptions
import util.ToastUtils
import app.live.core.gift.panel.GiftActionListener
import app.live.core.gift.panel.GiftPanelListener
import module.live.core.gift.manager.GiftPanelManager
import lib.base.live.ui.event.GiftBagEvent
import common.core.live.ui.widget.ContinuousGiftEvents
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.LogUtils
import base.common.live.utils.NumberFormatUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

/**
 * 礼物面板 Item 视图辅助类
 *
 *    - 持有 ItemGiftBinding（显式绑定，ViewBinding 风格）
 *    - 持有 LiveGiftPanelItemView 引用（布局/selected 状态/背景/缩放）
 *    - 包含 UI 渲染逻辑
 *    - 状态：selected、gift 数据、continuous sending、批量弹窗
 */
class LiveGiftPanelItemViewHelper {

    companion object {
        /**
         * One manager shared by all helper instances, built lazily by getOrCreateManager on the
         * first selection or send.
         */
        private var gPanelManager: GiftPanelManager? = null

        private fun getOrCreateManager(): GiftPanelManager {
            if (gPanelManager == null) {
                gPanelManager = GiftPanelManager()
            }
            return gPanelManager!!
        }

        /**
         * Nulling the field after release makes the next getOrCreateManager call build a fresh
         * manager instead of reusing the released one.
         */
        fun release() {
            gPanelManager?.release()
            gPanelManager = null
        }

        fun clearCache() = release()
    }

    /** Lets go of the panel's item motions (shared by all items). */
    fun release() = Companion.release()

    // 显式绑定
    var binding: ItemGiftBinding? = null
        /**
         * Only bind assigns this, so it stays null until then.
         */
        private set

    // 持有 LiveGiftPanelItemView 引用（布局/selected 状态/背景/缩放）
    private var itemView: LiveGiftPanelItemView? = null

    var holder: LiveGiftPanelItemHolder? = null

    // 状态
    private var gift: Gift? = null
    private var selected = false
    /**
     * While true, setSelected and setSelectedSimple return early, so the selection cannot change
     * in the middle of a continuous send.
     */
    private var sendingContinuous = false
    private var listener: GiftPanelListener? = null
    private var actionListener: GiftActionListener? = null
    private var batchDialog: LiveGiftBatchDialog? = null

    fun setListener(listener: GiftPanelListener?) {
        this.listener = listener
    }

    fun setActionListener(actionListener: GiftActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * 绑定视图
     */
    fun bind(view: LiveGiftPanelItemView) {
        itemView = view
        // The layout is inflated with the item view as its parent; initListeners must run after
        // this line because it reads binding.
        binding = ItemGiftBinding.inflate(LayoutInflater.from(view.context), view)
        initListeners()
    }

    fun bindGift(gift: Gift?) {
        this.gift = gift
        binding?.imageIcon?.let { imgIcon ->
            ImageBinder.loadImageWithOptions(
                imgIcon,
                gift?.iconUrl,
                RequestOptions()
                    .placeholder(R.mipmap.ic_gift_place_holder)
                    .error(R.mipmap.ic_gift_place_holder)
            )
        }
        binding?.labelTitle?.text = gift?.name
        updatePriceLabel()
        updateLuckyIcon()
        updateCountLabel()
    }

    private fun updatePriceLabel() {
        val currentGift = gift
        // A missing gift or a final coin of 0 shows coinDesc in the description colour with no
        // coin icon; a final coin of 1500 shows the coin icon and formatCoin("1500").
        if ((currentGift?.getFinalCoin() ?: 0L) <= 0L) {
            // 无价格: 显示文字描述
            ViewUtils.hide(binding?.ivPriceIcon)
            binding?.labelPrice?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.live_bag_coin_desc))
            }
            binding?.labelPrice?.text = currentGift?.coinDesc
        } else {
            // 有价格: 显示图标 + 价格
            ViewUtils.show(binding?.ivPriceIcon)
            binding?.ivPriceIcon?.let { iconView ->
                ImageBinder.loadImage(iconView, currentGift?.coinIconUrl)
            }
            binding?.labelPrice?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.live_co_l2))
            }
            binding?.labelPrice?.text = currentGift?.let { NumberFormatUtils.formatCoin(it.getFinalCoin().toString()) }
        }
    }

    private fun updateLuckyIcon() {
        // The badge is hidden first, so a gift without giftExt never keeps the badge of a gift
        // bound earlier.
        binding?.sdvLuckyIcon?.visibility = View.GONE
        if (gift?.giftExt != null) {
            binding?.sdvLuckyIcon?.visibility = View.VISIBLE
            binding?.sdvLuckyIcon?.let { imgIcon ->
                ImageBinder.loadDraweeImage(imgIcon, gift?.giftExt?.corner_url, false, 0)
            }
        }
    }

    private fun updateCountLabel() {
        val currentGift = gift
        // Non-bag gifts leave tvCount untouched here; updateVisibility hides it for them.
        if (currentGift != null && currentGift.isBag) {
            if (currentGift.count >= 2) {
                binding?.tvCount?.visibility = View.VISIBLE
                // Counts above 999 are capped by formatCount, so 1200 shows "999+" and 5 shows
                // "5"; a count of 1 hides the label.
                binding?.tvCount?.text = formatCount((gift?.count ?: 0).toInt())
            } else {
                binding?.tvCount?.visibility = View.GONE
            }
        }
    }

    private fun initListeners() {
        binding?.tvSend?.let { tvSend ->
            ViewUtils.setOnClickAction(tvSend) { onSendClick() }
        }

        // 连送进度结束
        binding?.bnSendGiftContinue?.setOnProgressFillListener(object :
            ContinuousGiftEvents.OnProgressFillListener {
            // The flag is cleared before setSelected, because setSelected returns at once while
            // sendingContinuous is true; the item's current isSelected is then applied again, and
            // only after that is the listener told that the send ended.
            override fun onProgressFill() {
                binding?.bnSendGiftContinue?.visibility = View.INVISIBLE
                sendingContinuous = false

                val iv = itemView
                if (iv?.isSelected == true) {
                    updateVisibility()
                    setSelected(true)
                } else {
                    updateVisibility()
                    setSelected(false)
                }
                listener?.onContinuousSendEnd(itemView)
            }
        })

        // Nothing happens without an action listener; danmaku bag items go through sendBagEvent,
        // which also calls onUseDanmaku, and every other item goes to onUse.
        binding?.tvUse?.setOnClickListener {
            if (actionListener != null) {
                val currentGift = gift
                if (currentGift != null && currentGift.isBagDanmaku()) {
                    sendBagEvent()
                } else {
                    actionListener?.onUse(currentGift)
                }
            }
        }

        binding?.tvExchange?.let { tvExchange ->
            ViewUtils.setOnClickListener(tvExchange) {
                if (actionListener != null) {
                    val currentGift = gift
                    // Unsupported gifts get the tip toast and never reach onExchange.
                    if (currentGift != null && currentGift.isUnsupported()) {
                        ToastUtils.show(ResourceUtils.getString(R.string.live_bag_unsupport_tip))
                        return@setOnClickListener
                    }
                    actionListener?.onExchange(currentGift)
                }
            }
        }
    }

    private fun onSendClick() {
        // The checks run in order: unsupported gifts stop with a toast, bag items that are not
        // gifts stop here (danmaku ones post a bag event), and only the rest reach the send path.
        captureLocation(itemView) // 获取位置
        val currentGift = gift

        // 礼物不支持
        if (currentGift?.isUnsupported() == true) {
            ToastUtils.show(ResourceUtils.getString(R.string.live_bag_unsupport_tip))
            return
        }

        // 背包中的非礼物项
        if (currentGift?.isBag == true && !currentGift.isBagGift()) {
            if (currentGift.isBagDanmaku()) sendBagEvent()
            return
        }

        // 发送礼物
        if (currentGift?.giftType != 0) {
            // The shared manager is told only when giftType is not 0, but onSendGift below is
            // called for every item that got past the two checks.
            getOrCreateManager().onGiftSend(itemView)
        }

        listener?.onSendGift(gift, itemView)
    }

    private fun formatCount(count: Int): String {
        return if (count > 999) "999+" else count.toString()
    }

    private fun captureLocation(view: LiveGiftPanelItemView?) {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
    }

    /**
     * 设置选中状态
     */
    fun setSelected(selected: Boolean) {
        if (sendingContinuous) {
            LogUtils.log("GiftPanelView", "setSelected return ")
            return
        }

        // When the state is unchanged, only the buttons are refreshed and the manager is not
        // called again.
        if (this.selected == selected) {
            updateButtons(selected)
            return
        }

        this.selected = selected
        if (!selected) {
            // 取消选中
            getOrCreateManager().onItemDeselected(itemView)
            // Deselecting sets the icon scale back to 1 and shows the title again in place of the
            // send button.
            binding?.imageIcon?.scaleX = 1f
            binding?.imageIcon?.scaleY = 1f
            binding?.labelTitle?.visibility = View.VISIBLE
            binding?.tvSend?.visibility = View.GONE
            itemView?.background = null
            updateButtons(false)
        } else {
            // 选中
            getOrCreateManager().onItemSelected(itemView)
            binding?.labelTitle?.visibility = View.GONE
            binding?.tvSend?.visibility = View.VISIBLE
            itemView?.setBackgroundResource(R.drawable.live_item_gift_selected_bg)
            updateButtons(true)
        }
    }

    /**
     * A lighter form of setSelected that changes only the background, icon scale and manager
     * state, and leaves the title, send button and bag buttons alone.
     */
    fun setSelectedSimple(selected: Boolean) {
        if (sendingContinuous) {
            LogUtils.log("GiftPanelView", "setSelected return ")
            return
        }

        if (this.selected == selected) {
            return
        }

        this.selected = selected
        if (selected) {
            getOrCreateManager().onItemSelected(itemView)
            itemView?.setBackgroundResource(R.drawable.live_item_gift_selected_bg)
        } else {
            getOrCreateManager().onItemDeselected(itemView)
            binding?.imageIcon?.scaleX = 1f
            binding?.imageIcon?.scaleY = 1f
            itemView?.background = null
        }
    }

    /**
     * This acts only while the continuous button is visible; it stops the button, clears the flag
     * and restores the normal layout, without changing the selection.
     */
    fun stopContinuousSend() {
        binding?.bnSendGiftContinue?.let { bn ->
            if (bn.visibility == View.VISIBLE) {
                bn.visibility = View.INVISIBLE
                bn.stop()
                sendingContinuous = false
                updateVisibility()
            }
        }
    }

    fun stopContinuousAndDeselect() {
        binding?.bnSendGiftContinue?.let { bn ->
            if (bn.visibility == View.VISIBLE) {
                bn.visibility = View.INVISIBLE
                bn.stop()
                sendingContinuous = false
                updateVisibility()
                // This works only because sendingContinuous was cleared two lines above; otherwise
                // setSelected would return early.
                setSelected(false)
            }
        }
    }

    /**
     * 更新背包数量（只在数量减少时刷新）
     */
    fun updateCount(count: Int) {
        // The stored count can only go down: with a count of 5, updateCount(3) stores and shows 3,
        // updateCount(7) is ignored, and updateCount(1) hides the label.
        if (count >= (gift?.count ?: 0)) return
        gift?.count = count.toLong()
        if (count >= 2) {
            binding?.tvCount?.text = formatCount(count)
            binding?.tvCount?.visibility = View.VISIBLE
        } else {
            binding?.tvCount?.visibility = View.GONE
        }
    }

    /**
     * Restores the resting layout: bag items show tvUse and hide tvSend, while other gifts do the
     * reverse; the badge follows giftExt as in updateLuckyIcon.
     */
    private fun updateVisibility() {
        binding?.labelPrice?.visibility = View.VISIBLE
        binding?.imageIcon?.visibility = View.VISIBLE
        binding?.sdvLuckyIcon?.visibility = if (gift?.giftExt != null) View.VISIBLE else View.GONE

        val currentGift = gift
        if (currentGift != null && currentGift.isBag) {
            binding?.tvCount?.visibility = if (currentGift.count >= 2) View.VISIBLE else View.GONE
            binding?.tvSend?.visibility = View.GONE
            binding?.tvUse?.visibility = View.VISIBLE
        } else {
            binding?.tvCount?.visibility = View.GONE
            binding?.tvSend?.visibility = View.VISIBLE
            binding?.tvUse?.visibility = View.GONE
        }
    }

    private fun updateButtons(selected: Boolean) {
        // This affects bag items only, and the return leaves updateButtons itself; a deselected
        // bag item hides both the use and exchange buttons.
        gift?.let { currentGift ->
            if (!currentGift.isBag) return

            if (!selected) {
                binding?.tvUse?.visibility = View.GONE
                binding?.tvExchange?.visibility = View.GONE
                return
            }

            if (currentGift.isUnsupported()) {
                // 礼物未适配
                binding?.imageIcon?.setImageResource(R.mipmap.live_pic_gift_update)
                binding?.tvSend?.visibility = View.GONE
                binding?.tvExchange?.visibility = View.VISIBLE
            } else if (currentGift.isBagGift()) {
                // 背包礼物
                binding?.tvSend?.visibility = View.VISIBLE
            } else {
                // 背包弹幕/道具的使用
                binding?.tvSend?.visibility = View.GONE

                if (currentGift.isBagDanmaku()) {
                    binding?.tvUse?.visibility = View.VISIBLE
                    binding?.tvUse?.setBackgroundResource(R.drawable.live_item_bag_unused)
                    binding?.tvUse?.text = ResourceUtils.getString(R.string.live_bag_use)
                } else {
                    if (!currentGift.isBagProps()) {
                        binding?.tvUse?.visibility = View.GONE
                    } else {
                        binding?.tvUse?.visibility = View.VISIBLE
                        // A prop whose used equals 1 shows the used style with the unuse text; any
                        // other value shows the unused style with the use text.
                        if (currentGift.used == 1) {
                            binding?.tvUse?.setBackgroundResource(R.drawable.live_item_bag_used)
                            binding?.tvUse?.text = ResourceUtils.getString(R.string.live_bag_unuse)
                        } else {
                            binding?.tvUse?.setBackgroundResource(R.drawable.live_item_bag_unused)
                            binding?.tvUse?.text = ResourceUtils.getString(R.string.live_bag_use)
                        }
                    }

                    // Fragments and exchangeable items show the exchange button, whether or not
                    // they are props.
                    if (currentGift.isBagFragment() || currentGift.isBagExchange()) {
                        binding?.tvExchange?.visibility = View.VISIBLE
                    } else {
                        binding?.tvExchange?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun sendBagEvent() {
        val currentGift = gift
        var type = 1
        // The event type is 2 when iType equals 12354 and 1 otherwise; propsId falls back to 0
        // when there is no gift.
        if (currentGift?.iType == 12354) {
            type = 2
        }
        // The action listener is told before the GiftBagEvent is posted on the default EventBus.
        actionListener?.onUseDanmaku(currentGift)
        EventBus.getDefault().post(GiftBagEvent(type, currentGift?.propsId ?: 0))
    }

    private fun dismissBatchDialog() {
        // The dialog is closed only if it is showing, and it is then marked shouldDismiss before
        // the reference is dropped.
        batchDialog?.let {
            if (it.dialog != null && it.dialog!!.isShowing) {
                it.superDismiss()
            }
            it.shouldDismiss = true
            batchDialog = null
        }
    }

    fun closeBatchDialog() {
        // Unlike dismissBatchDialog, this does not set shouldDismiss, and it keeps the reference
        // when the wrapped dialog is null.
        if (batchDialog != null && batchDialog!!.dialog != null) {
            if (batchDialog!!.dialog!!.isShowing) {
                batchDialog!!.superDismiss()
            }
            batchDialog = null
        }
    }
}
