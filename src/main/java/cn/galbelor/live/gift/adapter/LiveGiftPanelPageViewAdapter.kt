/*
 * Adapts a list of gift panel entries into one pager page, creating a banner carousel for view
 * type 1 and a gift item view for every other type. Item views get listeners that forward send,
 * dismiss, exchange and bag-use actions to the panel view's presenter and view model; bag use
 * toggles an item's used status through BagManager on the io scheduler and reloads bag data on
 * success. Each bind writes the entry, page, page index and position into the item view's holder,
 * and restores the selected state when the gift manager reports the gift as selected. Clicks reach
 * handleItemSelected through ItemClickListener, which turns a second tap on the selected slot into
 * a send and otherwise rewrites the selection state kept on LiveGiftPanelView and its view model.
 */
package cn.galbelor.live.gift.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.controller.CoinType
import cn.galbelor.live.gift.model.LiveGiftBanner
import cn.galbelor.live.gift.model.LiveGiftPanelItemEntity
import cn.galbelor.live.gift.model.LiveGiftPanelItemHolder
import cn.galbelor.live.gift.repository.AbsGiftManager
import cn.galbelor.live.gift.repository.BagManager
import cn.galbelor.live.gift.views.LiveGiftPageView
import cn.galbelor.live.gift.views.LiveGiftPanelItemView
import cn.galbelor.live.gift.views.LiveGiftPanelView
import cn.galbelor.live.net.data.EmptyResponse
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.ui.views.panel.LiveH5DialogWrapper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import util.DensityUtils
import util.ToastUtils
import app.live.core.gift.panel.GiftActionListener
import app.live.core.gift.panel.GiftPanelListener
import app.live.core.net.ResultCallback
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import app.live.core.utils.UiUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Adapter for a single page. Every constructor argument is nullable, and work that needs the panel
 * view is skipped through safe calls when it is null; isBannersExists chooses which position-type
 * table getItemPositionType uses.
 */
class LiveGiftPanelPageViewAdapter(
    private val mGiftPanelView: LiveGiftPanelView?,
    private val pageView: LiveGiftPageView?,
    private val viewPagerIndex: Int?,
    private val isBannersExists: Boolean?,
    private val data: List<LiveGiftPanelItemEntity>?
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        // Null data shows an empty page.
        return data?.size ?: 0
    }

    /**
     * The entity's itemType decides the view: 1 builds a banner, any other value builds a gift
     * item view.
     */
    override fun getItemViewType(position: Int): Int {
        data?.let {
            return it[position].itemType
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder

        if (viewType == 1) {
            // Banner
            val banner = Banner<LiveGiftBanner, LiveGiftBannerItemAdapter>(parent.context)
            // Full width (-1 is MATCH_PARENT) and a fixed height of 112dp.
            banner.layoutParams = ViewGroup.LayoutParams(-1, UiUtils.dp2px(112f))
            val owner = mGiftPanelView?.presenter?.getDialogFragment()
            // The banner observes the dialog fragment's lifecycle, and the circle indicator is
            // attached to the banner itself.
            banner.addBannerLifecycleObserver(owner).setIndicator(CircleIndicator(parent.context), true)
            banner.setPadding(DensityUtils.dp2px(2f), DensityUtils.dp2px(8f), DensityUtils.dp2px(2f), DensityUtils.dp2px(8f))
            holder = BaseViewHolder(banner)
        } else {
            // 普通礼物
            val itemView = LiveGiftPanelItemView(parent.context)
            holder = BaseViewHolder(itemView)
            (holder.itemView as? LiveGiftPanelItemView)?.let {
                // Each gift item view gets its own holder here; updateItemViewTag fills it on
                // every bind and ItemClickListener reads it, and with no holder the click and the
                // tag update are both skipped.
                it.helper.holder = LiveGiftPanelItemHolder()
                setGiftActionListener(it)
                setBagActionListener(it)
            }
        }
        // Set on both view types, but ItemClickListener ignores anything that is not a
        // LiveGiftPanelItemView, so banner taps do nothing here.
        holder.itemView.setOnClickListener(ItemClickListener())
        return holder
    }

    private fun setGiftActionListener(rootView: LiveGiftPanelItemView) {
        rootView.helper.setListener(object : GiftPanelListener {
            // Selection is handled by ItemClickListener, so only sends are forwarded from this
            // listener.
            override fun onItemViewClick(view: LiveGiftPanelItemView?) {
            }

            override fun onGiftSend(gift: Gift?, view: LiveGiftPanelItemView?) {
                mGiftPanelView?.presenter?.onGiftSend(gift)
            }
        })
    }

    private fun setBagActionListener(rootView: LiveGiftPanelItemView) {
        rootView.helper.setActionListener(object : GiftActionListener {
            override fun onDismissClick(gift: Gift?) {
                mGiftPanelView?.presenter?.dismissDislog()
            }

            override fun onExchangeClick(gift: Gift?) {
                mGiftPanelView?.presenter?.onBagExchangeClicked(gift)
            }

            override fun onUseClick(gift: Gift?) {
                handleBagUseClick(gift)
            }
        })
    }

    private fun handleBagUseClick(gift: Gift?) {
        // Anchors get an error toast and the bag item is left unchanged.
        if (mGiftPanelView != null && mGiftPanelView.viewModel != null && mGiftPanelView.viewModel!!.isAnchor) {
            ToastUtils.showErrorToast(UiUtils.getString(R.string.live_anchor_can_not_use_bag))
            return
        }
        // The requested status is the opposite of the current one: used == 1 gives 0, any other
        // value or a null gift gives 1.
        var status = if (gift?.used == 1) 0 else 1
        // 贵族体验卡
        if (gift?.iType == 16450) {
            // Items with this iType go to clickNobleExpCard and are never toggled here.
            mGiftPanelView?.clickNobleExpCard(gift)
            return
        }
        mGiftPanelView?.viewModel?.let {
            // statusSetting keeps one status request in flight at a time: it is set just below and
            // cleared in both callbacks, so taps in between return here.
            if (it.statusSetting) {
                return
            }
        }
        // The dialog is stored on the panel view so the async callbacks can dismiss it.
        mGiftPanelView?.progressDialog = mGiftPanelView?.presenter?.showProgressDialog()
        mGiftPanelView?.viewModel?.statusSetting = true
        handleBagItemStatus(gift, status)
    }

    private fun handleBagItemStatus(gift: Gift?, status: Int) {
        val giftManager = mGiftPanelView?.viewModel?.getGiftManager<AbsGiftManager>()
        // The status request is made only when the current manager is a BagManager; results arrive
        // on the main thread.
        if (giftManager is BagManager) {
            (mGiftPanelView?.viewModel?.getGiftManager<AbsGiftManager>() as BagManager)
                .setBagItemStatus(mGiftPanelView?.viewModel?.sid ?: 0L, gift?.iType ?: 0, gift?.itemId
                    ?: 0L, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultCallback<EmptyResponse>() {
                    override fun onResult(emptyResponse: EmptyResponse) {
                        // The item id is stored as pending selection before the bag reload so the
                        // reloaded list can select the same item again.
                        mGiftPanelView?.viewModel
                            ?.getGiftManager<AbsGiftManager>()
                            ?.setPendingGiftSelectedId(gift?.itemId.toString())
                        mGiftPanelView?.presenter?.loadBagData()
                        if (null != mGiftPanelView?.progressDialog) {
                            mGiftPanelView.progressDialog?.dismiss()
                        }
                        mGiftPanelView?.viewModel?.statusSetting = false
                        // Status 0 means the item was just set to unused, so the unused tip is
                        // shown; otherwise the used tip.
                        if (status == 0) {
                            ToastUtils.showToast(ResourceUtils.getString(R.string.live_bag_unused_tip))
                        } else {
                            ToastUtils.showToast(ResourceUtils.getString(R.string.live_bag_used_tip))
                        }
                        if (null != mGiftPanelView?.onGiftStatusChangeListener) {
                            mGiftPanelView.onGiftStatusChangeListener?.onGiftStatusChanged(gift)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure only the dialog and the in-flight flag are reset; bag data is
                        // not reloaded.
                        if (null != mGiftPanelView?.progressDialog) {
                            mGiftPanelView.progressDialog?.dismiss()
                        }
                        mGiftPanelView?.viewModel?.statusSetting = false
                    }
                })
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        handleViewHolderBind(holder, position)
    }

    /**
     * 处理ViewHolder绑定
     */
    private fun handleViewHolderBind(holder: BaseViewHolder, position: Int) {
        // Type 0 gets gift binding and type 1 banner binding.
        if (holder.itemViewType == 0) {
            bindNormalItemView(holder, position)
        }
        if (holder.itemViewType == 1) {
            bindBannerItemView(holder, position)
        }
    }

    /**
     * 绑定普通礼物item
     */
    private fun bindNormalItemView(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a LiveGiftPanelItemView for every type
        // other than 1.
        val itemView = holder.itemView as LiveGiftPanelItemView
        val data = data?.get(position)?.gift
        // Rewritten on every bind because a recycled view still carries the holder values of its
        // previous position.
        updateItemViewTag(itemView, data, pageView, viewPagerIndex, position)
        // 绑定数据
        itemView.helper.bindGift(this.data?.get(position)?.gift)
        // 设置item选中状态
        setCurrentItemSelectedState(position, itemView)
    }

    /**
     * 设置item选中状态
     */
    private fun setCurrentItemSelectedState(position: Int, giftItemView: LiveGiftPanelItemView) {
        // Selection is restored from the gift manager by gift id rather than from the view,
        // because a recycled view may show another gift's state. A selected gift also becomes the
        // view model's current bag item or gift and is recorded on the panel view, matching what
        // updateItemSelectedInfo writes after a click.
        val gift = data?.get(position)?.gift
        // 选择礼物
        if (mGiftPanelView?.viewModel?.getGiftManager<AbsGiftManager>()?.isSelectGift(gift?.id) == true) {
            // 显示当前礼物项的边框
            pageView?.setSelectItem(position, giftItemView)
            // 设置VM当前Item
            if (gift?.isBag == true) {
                mGiftPanelView.presenter?.getPanelViewModel()?.changeCurrentBag(gift)
            } else {
                mGiftPanelView.presenter?.getPanelViewModel()?.changeCurrentGift(gift)
            }
            // A null page index is recorded as 0.
            val viewPagerIndex = viewPagerIndex ?: 0
            // 当前选中项是第几页和item是第几个
            mGiftPanelView?.selectViewPagerIndex = viewPagerIndex
            mGiftPanelView?.selectedPageViewItemPosition = position
            mGiftPanelView?.selectedGiftPageView = pageView
            // 记录当前选中的item
            mGiftPanelView?.currentGiftItemView = giftItemView
            // 标记默认选中好当前
            mGiftPanelView?.viewModel?.currentGift = gift
            // 显示Banner
            mGiftPanelView?.presenter?.showBanner(gift)
            LogUtils.log("GiftPanelView", "setSelectItem position: $position, gift name: ${gift?.name}, gift id:${gift?.itemId}, gift used:${gift?.used}")
        } else {
            // Clears a selected state left on a recycled view.
            giftItemView.isSelected = false
        }
    }

    /**
     * 绑定banner
     */
    private fun bindBannerItemView(holder: BaseViewHolder, position: Int) {
        // The cast holds because type 1 views are always created as Banner.
        val itemView = holder.itemView as Banner<LiveGiftBanner, LiveGiftBannerItemAdapter>
        itemView.let {
            // The first bind creates the adapter, colours and click listener; later binds only
            // swap the banner list and refresh, so the listener is set once per banner view.
            if (null == it.adapter) {
                // Null banners become an empty list.
                it.setAdapter(LiveGiftBannerItemAdapter(data?.get(position)?.banners.orEmpty()))
                        .setIndicatorNormalColor(Color.parseColor("#33ffffff"))
                        .setIndicatorSelectedColor(Color.parseColor("#ccffffff"))
                        .setOnBannerListener { bannerData, _ ->
                            val activity = mGiftPanelView?.presenter?.getDialogFragment()?.activity
                            val vm = mGiftPanelView?.presenter?.getPanelViewModel()
                            // The banner's url opens in an H5 dialog only when both the fragment's
                            // activity and the panel view model are available.
                            if (activity != null && vm != null) {
                                LiveH5DialogWrapper.show(activity, true, false, vm.liveRoom?.getRoomId(), (bannerData as? LiveGiftBanner)?.url, vm.isAnchor, vm.liveRoom?.idList, vm.liveRoom?.getOwnerId())
                            }
                        }
            } else {
                (itemView.adapter as LiveGiftBannerItemAdapter).setDatas(data?.get(position)?.banners)
                (itemView.adapter as LiveGiftBannerItemAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * 点击事件
     */
    inner class ItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Banner views also carry this listener and are skipped here.
            if (v !is LiveGiftPanelItemView) return
            v.helper.holder?.let {
                LogUtils.log("GiftPanelView", "OnGiftItemClickListener :$it")
                handleItemSelected(it.viewPagerIndex, it.pageView, v, it.position, it.data)
            }
        }
    }

    /**
     * 处理item选中
     */
    private fun handleItemSelected(viewPagerIndex: Int, pageView: LiveGiftPageView?, itemView: LiveGiftPanelItemView, itemPosition: Int, gift: Gift?) {
        // 重复点击已选中项
        if (handleItemReselected(viewPagerIndex, mGiftPanelView, itemPosition, itemView)) return
        // 改变item是选中状态
        changeItemViewSelectedState(mGiftPanelView, itemView)
        // 通知外部
        callOuterItemSelectedListener(gift)
        // currentGift is updated before sendDisable is computed so the bonus check reads the
        // clicked gift; a null gift leaves the previous one in place.
        if (gift != null) {
            mGiftPanelView?.viewModel?.currentGift = gift
        }
        val isBonusItem = mGiftPanelView?.viewModel?.currentGift?.isBonusItem
        // Example: if the page's selectedPosition is 3 and item 3 is clicked, sendDisable is true,
        // so handleSendDisabled does nothing and the balance is shown whatever the coin type.
        val sendDisable = isBonusItem == true || (pageView != null && pageView.selectedPosition == itemPosition)
        // 处理发送禁用状态
        handleSendDisabled(pageView, itemView, itemPosition, sendDisable)
        // 刷新余额显示
        setCoinCountText(sendDisable)
        // 更新选中信息
        updateItemSelectedInfo(viewPagerIndex, pageView, itemView, itemPosition, gift)
        LogUtils.log("GiftPanelView", "handleItemSelected gift name: ${gift?.name}, viewPagerIndex: $viewPagerIndex, itemPosition: $itemPosition,isBonusItem gift: " + isBonusItem + ",type:" + gift?.iType)
    }

    /**
     * 更新选中信息
     */
    private fun updateItemSelectedInfo(viewPagerIndex: Int, pageView: LiveGiftPageView?, itemView: LiveGiftPanelItemView, itemPosition: Int, gift: Gift?) {
        if (gift != null) {
            mGiftPanelView?.viewModel?.currentGift = gift
        }
        // Records the selection in the gift manager by page and position, and mirrors page,
        // position, page view and item view on the panel view, which handleItemReselected and
        // changeItemViewSelectedState read on the next click.
        mGiftPanelView?.viewModel?.getGiftManager<AbsGiftManager>()?.selectGift(viewPagerIndex, itemPosition)
        mGiftPanelView?.selectViewPagerIndex = viewPagerIndex
        mGiftPanelView?.selectedPageViewItemPosition = itemPosition
        mGiftPanelView?.selectedGiftPageView = pageView
        mGiftPanelView?.currentGiftItemView = itemView
    }


    /**
     * 控制是否可选
     */
    private fun handleSendDisabled(pageView: LiveGiftPageView?, itemView: LiveGiftPanelItemView, itemPosition: Int, sendDisable: Boolean) {
        // Only when sending is enabled: resets the item helper, stores this position as the page's
        // selected one, and shows the gift description as a long toast when it is not empty.
        if (!sendDisable) {
            itemView.helper.stopContinuousAndDeselect()
            if (null != pageView) {
                // After this, another click on the same position computes sendDisable as true.
                pageView.selectedPosition = itemPosition
            }
            // 提示文本
            if (!TextUtils.isEmpty(mGiftPanelView?.viewModel?.currentGift?.giftDesc)) {
                ToastUtils.showLongToast(mGiftPanelView?.viewModel?.currentGift?.giftDesc)
            }
        }
    }

    /**
     * 选中Item有更改，正常选择
     */
    private fun changeItemViewSelectedState(mGiftPanelView: LiveGiftPanelView?, itemView: LiveGiftPanelItemView) {
        // 取消之前选中的
        if (mGiftPanelView?.currentGiftItemView != null) {
            // The previous view may sit on another page, so it is cleared through the panel view
            // to leave one selected item across all pages.
            mGiftPanelView.currentGiftItemView?.isSelected = false
        }
        // 选中当前
        itemView.isSelected = true
    }

    /**
     * 通知外部选中的礼物
     */
    private fun callOuterItemSelectedListener(gift: Gift?) {
        // The listener is called only with a non-null gift.
        if (mGiftPanelView?.itemSelectedListener != null && gift != null) {
            mGiftPanelView.itemSelectedListener?.onGiftSelected(gift)
        }
    }

    /**
     * 礼物余额显示
     */
    private fun setCoinCountText(sendDisable: Boolean) {
        // Without a presenter the balance text is left as it is.
        if (mGiftPanelView?.presenter == null) {
            return
        }
        // 现有金额
        val balanceCount = mGiftPanelView.presenter?.getBalance() ?: 0L
        // 币种种类
        val type = mGiftPanelView.viewModel?.currentGift?.coinTypeEnum
        // When sending is disabled the balance always shows; otherwise it is updated only for
        // diamond, silver coin and crystal gifts, and other coin types keep the current text.
        if (sendDisable) {
            // 选择礼物，统统显示余额
            mGiftPanelView.setCoinCountText(balanceCount)
        } else {
            // 未选中礼物，仅显示 钻石、银币、水晶
            if (type == CoinType.DIAMOND || type == CoinType.SILVER_COIN || type == CoinType.CRYSTAL) {
                mGiftPanelView.setCoinCountText(balanceCount)
            }
        }
    }

    /**
     * 处理重复选择
     *
     * @return 重复则返回true
     */
    private fun handleItemReselected(viewPagerIndex: Int, mGiftPanelView: LiveGiftPanelView?, itemPosition: Int, itemView: LiveGiftPanelItemView): Boolean {
        var isReSelected = false
        // This check runs before updateItemSelectedInfo overwrites the stored values. A match on
        // both page index and position clicks the item's send button programmatically, so a second
        // tap on the selected item sends it, and the caller returns without changing the
        // selection.
        if ((mGiftPanelView?.selectViewPagerIndex == viewPagerIndex) && mGiftPanelView.selectedPageViewItemPosition == itemPosition) {
            isReSelected = true
            val binding = itemView.helper.binding
            binding?.tvSend?.performClick()
        }
        return isReSelected
    }

    /**
     * 设置item的tag信息
     */
    private fun updateItemViewTag(itemView: LiveGiftPanelItemView?, gift: Gift?, pageView: LiveGiftPageView?, viewPagerIndex: Int?, position: Int?) {
        // Without a holder nothing is written; a null page index or position is stored as 0.
        itemView?.helper?.holder?.let {
            it.data = gift
            it.pageView = pageView
            it.viewPagerIndex = viewPagerIndex ?: 0
            it.position = position ?: 0
            it.positionType = getItemPositionType(position ?: 0)
            LogUtils.log("GiftPanelView", "updateItemViewTag :$it")
        }
    }

    /**
     * 根据position返回item的位置类型
     */
    private fun getItemPositionType(position: Int): Int {
        // Example: with banners, positions 4 and 5 give 104 and position 2 gives 102; without
        // banners each of these codes sits one position later (5 and 6 give 104, 3 gives 102),
        // position 0 gives 100, and unlisted positions give 101.
        return if (isBannersExists == true) {
            when (position) {
                2 -> 102
                3 -> 103
                4, 5 -> 104
                6 -> 105
                else -> 101
            }
        } else {
            when (position) {
                0 -> 100
                3 -> 102
                4 -> 103
                5, 6 -> 104
                7 -> 105
                else -> 101
            }
        }
    }
}
