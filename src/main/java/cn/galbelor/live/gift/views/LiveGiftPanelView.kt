/*
 * A custom ConstraintLayout that shows a gift panel: a strip of group tabs, a paged gift pager
 * with a page indicator, the coin balance with recharge entries, an optional back button and an
 * optional noble entrance. willShow fetches a view model keyed by panel type from the presenter's
 * dialog fragment. setData then fills that view model from an AbsGiftManager and builds tabs,
 * indicator and pager. Tab taps and page swipes both go through setViewSelected, which keeps
 * currentSelectedGroupIndex, the selected tab and the pager in step. Bag-only work (empty state,
 * red dots, banner tips) runs only when needBackBtn is set.
 */
package cn.galbelor.live.gift.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ItemLiveGiftTabBinding
import cn.galbelor.live.databinding.ViewGiftPanelBinding
import cn.galbelor.live.gift.adapter.LiveGiftPanelViewPagerAdapter
import cn.galbelor.live.gift.model.GiftGroup
import cn.galbelor.live.gift.repository.AbsGiftManager
import cn.galbelor.live.gift.utils.LiveGiftPageCalculator
import cn.galbelor.live.gift.viewmodel.LiveGiftPanelViewModel
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.ui.views.panel.LiveCommonDialog
import cn.galbelor.live.ui.views.panel.LiveProgressDialog
import com.google.android.material.tabs.TabLayout
import util.ToastUtils
import util.DensityUtils
import common.live.core.bridge.ApiClient
import sdk.core.live.gift.panel.GiftPanelPresenter
import sdk.core.live.gift.panel.GiftStatusChangeListener
import base.common.live.utils.NumberFormatUtils
import cn.galbelor.live.utils.ViewUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.LogUtils

/**
 * Inflation and listener wiring happen in init, so binding and click handlers exist before any
 * setter is called.
 */
class LiveGiftPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ViewGiftPanelBinding? = null
    var currentGiftItemView: LiveGiftPanelItemView? = null
    /**
     * Holds -1 when no group is selected. initView and willShow reset it to -1 so the next
     * setViewSelected call does not stop at its equality check.
     */
    var currentSelectedGroupIndex = 0
    /**
     * Set by initTabLayout; setData rebuilds the tabs only while this is false or when needRefresh
     * is true.
     */
    var isTabLayoutInitialized = false
    var itemSelectedListener: LiveGiftPanelDialog.GiftSelectListener? = null
    /**
     * Gates the bag-only steps in setViewSelected and the empty-state handling in setData.
     */
    var needBackBtn = false
    var onGiftStatusChangeListener: GiftStatusChangeListener? = null
    /**
     * Kept in a field so that wiring the pager again removes the old instance before adding,
     * instead of registering it twice.
     */
    private var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    var presenter: GiftPanelPresenter? = null
    var progressDialog: LiveProgressDialog? = null
    var selectViewPagerIndex = 0
    /**
     * Read in onPageSelected to stop continuous sending on the item that was selected before the
     * page changed.
     */
    var selectedGiftPageView: LiveGiftPageView? = null
    var selectedPageViewItemPosition = 0
    /**
     * Assigned only in willShow; until then every viewModel?. call in this view does nothing.
     */
    var viewModel: LiveGiftPanelViewModel? = null
    private var viewPagerAdapter: LiveGiftPanelViewPagerAdapter? = null

    init {
        initView()
        initListener()
    }

    // True when no group has a new bag item left (or there are no groups)
    private fun allGroupRed(): Boolean {
        if (viewModel?.giftList != null) {
            if (viewModel?.giftList != null && viewModel?.giftList!!.isEmpty()) {
                return true
            }
            for (group in viewModel?.giftList!!) {
                // Null entries count as groups without a new bag item.
                if (group != null && group.hasNewBag()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Tabs are appended in call order, so a tab's position equals its group's list index, which
     * getTabAt(groupIndex) in setViewSelected relies on.
     */
    private fun buildTabLayoutItem(group: GiftGroup?) {
        val mTablayout = binding?.tabLayoutLiveGiftPanel
        val inflate = ItemLiveGiftTabBinding.inflate(LayoutInflater.from(context))
        if (group != null && group.hasNewBag()) {
            inflate.vRedDot.visibility = View.VISIBLE
        } else {
            inflate.vRedDot.visibility = View.GONE
        }
        inflate.labelTitle.text = group?.name
        mTablayout?.addTab(mTablayout.newTab().setCustomView(inflate.root))
    }

    private fun hideLoading() {
        binding?.viewLiveGiftLoading?.visibility = View.INVISIBLE
    }

    /**
     * The count is first set to 0 and then to the value LiveGiftPageCalculator gives for pager
     * position 0, so the indicator starts from the first page.
     */
    private fun initIndicator() {
        binding?.indicatorLiveGiftPanel?.count = 0
        binding?.indicatorLiveGiftPanel?.count =
            LiveGiftPageCalculator.getCurrentPageIndicatorCount(0, viewModel?.giftList)
    }

    /**
     * The click handlers read presenter when a click happens, not when they are created, so
     * calling setViewPresenter after init is enough.
     */
    private fun initListener() {
        binding?.ivBack?.run {
            ViewUtils.setOnClickListener(
                this,
                object : OnClickListener {
                    override fun onClick(view: View) {
                        // allGroupRed tells the presenter whether any group still has a new bag
                        // item when the back button is pressed.
                        presenter?.onBagBackClicked(allGroupRed())
                    }
                })
        }
        // The balance label and the recharge text both lead to the same presenter call.
        binding?.labelLiveGiftPbCount?.run {
            ViewUtils.setOnClickListener(
                this,
                object : OnClickListener {
                    override fun onClick(view: View) {
                        presenter?.onRechargeClick()
                    }
                })
        }
        binding?.tvRechargeLiveGift?.run {
            ViewUtils.setOnClickListener(
                this,
                object : OnClickListener {
                    override fun onClick(view: View) {
                        presenter?.onRechargeClick()
                    }
                })
        }

        if (onPageChangeListener == null) {
            onPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    selectedGiftPageView?.run {
                        // If selectedPosition is null, getChildAt(-1) returns null, the type check
                        // fails and nothing is stopped.
                        val selectedView = getChildAt(selectedPosition ?: -1)
                        if (selectedView is LiveGiftPanelItemView) {
                            selectedView.helper?.stopContinuousSend()
                        }
                    }
                    // Maps the page to its group and passes false, so the pager is not moved back
                    // to that group's first page; the tab follows through the post in
                    // setViewSelected.
                    setViewSelected(LiveGiftPageCalculator.getGroupIndex(position, viewModel?.giftList), false)
                    binding?.indicatorLiveGiftPanel?.run {
                        // The indicator count and its selected dot are both recomputed from the
                        // new position on every page change.
                        binding?.indicatorLiveGiftPanel?.count =
                            LiveGiftPageCalculator.getCurrentPageIndicatorCount(position, viewModel?.giftList)
                    }
                    binding?.indicatorLiveGiftPanel?.run {
                        binding?.indicatorLiveGiftPanel?.setSelected(
                            LiveGiftPageCalculator.getCurrentPageIndicatorSelectedPosition(position, viewModel?.giftList))
                    }
                }


            }
        } else {
            binding?.viewPagerLiveGift?.removeOnPageChangeListener(onPageChangeListener!!)
        }
        binding?.viewPagerLiveGift?.addOnPageChangeListener(onPageChangeListener!!)
    }

    private fun initTabLayout(list: List<GiftGroup>?) {
        isTabLayoutInitialized = true
        // All tabs are removed first, so calling this again replaces the tabs instead of adding to
        // them; a null list leaves the strip empty.
        binding?.tabLayoutLiveGiftPanel?.removeAllTabs()
        if (list != null) {
            for (i in list.indices) {
                buildTabLayoutItem(list[i])
            }
        }

        // The previous listener is removed before the new one is added, so one tab tap leads to
        // one setViewSelected call.
        onTabSelectedListener?.let { binding?.tabLayoutLiveGiftPanel?.removeOnTabSelectedListener(it) }
        onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab tap passes true, so the pager jumps to the first page of the tapped group.
                setViewSelected(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        }
        binding?.tabLayoutLiveGiftPanel?.addOnTabSelectedListener(onTabSelectedListener!!)
    }

    private fun initView() {
        binding = ViewGiftPanelBinding.inflate(LayoutInflater.from(context), this, true)
        currentSelectedGroupIndex = -1
        // The cast requires the pager's params to be ConstraintLayout.LayoutParams, and it throws
        // if they are not.
        val layoutParams = binding?.viewPagerLiveGift?.layoutParams as ConstraintLayout.LayoutParams
        // Fixes the pager height at 19.5 × 12 = 234 dp, converted to pixels.
        layoutParams.height =  DensityUtils.dpToPx(19.5f * 12)
        binding?.viewPagerLiveGift?.layoutParams = layoutParams
        if (ApiClient.isRechargeEnabled()) {
            binding?.tvRechargeLiveGift?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the recharge entry's layout space, while the disabled noble views
            // below use GONE and free theirs.
            binding?.tvRechargeLiveGift?.visibility = View.INVISIBLE
        }
        if (ApiClient.isNobleEnabled()) {
            binding?.tvLiveGiftNobleEntrance?.visibility = View.VISIBLE
            binding?.lavLiveGiftNobleEntrance?.visibility = View.VISIBLE
            binding?.lavLiveGiftNobleEntrance?.playAnimation()
        } else {
            if (binding?.lavLiveGiftNobleEntrance?.isAnimating == true) {
                binding?.lavLiveGiftNobleEntrance?.clearAnimation()
            }
            binding?.tvLiveGiftNobleEntrance?.visibility = View.GONE
            binding?.lavLiveGiftNobleEntrance?.visibility = View.GONE
        }
        // The adapter receives this view and is attached to the pager only later, in
        // initViewpager.
        viewPagerAdapter = LiveGiftPanelViewPagerAdapter(this)
    }

    private fun initViewpager(selectedPage: Int?) {
        val pageCount = viewModel?.getViewPagerCountByGifts()
        // The same adapter instance is set on each call and then notified, so the pager asks it
        // again for its pages after the gift list changes.
        binding?.viewPagerLiveGift?.adapter = viewPagerAdapter
        if (binding?.viewPagerLiveGift?.adapter != null) {
            binding?.viewPagerLiveGift?.adapter?.notifyDataSetChanged()
        }
        binding?.viewPagerLiveGift?.visibility = View.VISIBLE
        if (pageCount != null) {
            // Jumps only when (selectedPage ?: 0) is below pageCount. With pageCount 3, selectedPage 2
            // selects page 2, while 3 or more leaves the pager where it is. A null pageCount also
            // skips the jump.
            if (pageCount <= 0 || pageCount <= if (selectedPage == null) {
                    0
                } else {
                    selectedPage
                }
            ) {
                return
            }
            binding?.viewPagerLiveGift?.currentItem = selectedPage ?: 0
        }
    }

    private fun setViewSelected(groupIndex: Int, needChangeViewPager: Boolean) {
        // Repeated selection of the same group is ignored: selecting group 2 twice runs the body
        // once.
        if (currentSelectedGroupIndex == groupIndex) {
            return
        }
        currentSelectedGroupIndex = groupIndex
        // The index is stored before this post. When the selected tab fires onTabSelected,
        // setViewSelected(groupIndex, true) returns at the equality check, so the pager is not moved back
        // to the group's first page.
        binding?.tabLayoutLiveGiftPanel?.post(object : Runnable {
            override fun run() {
                binding?.tabLayoutLiveGiftPanel?.getTabAt(groupIndex)?.select()
            }
        })
        if (needChangeViewPager) {
            // Moves the pager only for tab-driven calls; page-driven calls pass false because the
            // pager is already on the right page.
            binding?.viewPagerLiveGift?.currentItem =
                LiveGiftPageCalculator.getGroupFirstPageIndexInViewPager(groupIndex, viewModel?.giftList)
        }
        if (needBackBtn) {
            // currentSelectedGroupIndex equals groupIndex here, since it was assigned above.
            val giftGroup = viewModel?.getGiftGroup(currentSelectedGroupIndex)
            val groupGifts = giftGroup?.gifts
            // The empty image and text follow the selected group, so a group with a null or empty
            // gift list shows them even when other groups have gifts.
            if (groupGifts == null || groupGifts.isEmpty()) {
                binding?.ivLiveGiftEmpty?.visibility = View.VISIBLE
                binding?.tvLiveGiftEmpty?.visibility = View.VISIBLE
            } else {
                binding?.ivLiveGiftEmpty?.visibility = View.GONE
                binding?.tvLiveGiftEmpty?.visibility = View.GONE
            }
            updateGroupRedDot(giftGroup, currentSelectedGroupIndex)
            if (giftGroup != null && giftGroup.tips != null) {
                if (!giftGroup.tips.isEmpty()) {
                    // The banner is shown only when the group's tips are non-empty.
                    presenter?.showBagBanner(null, giftGroup.tips)
                }
            }
        }
    }

    private fun updateGroupRedDot(giftGroup: GiftGroup?, tabIndex: Int) {
        if (giftGroup != null) {
            // Groups without a new bag item make no request to the view model.
            if (!giftGroup.hasNewBag()) {
                return
            }
            val presenter = presenter
            if (presenter != null) {
                // The result is observed on the dialog fragment's view lifecycle, so the observer
                // is removed when that view is destroyed; without a dialog fragment nothing is
                // requested.
                val viewLifecycleOwner: LifecycleOwner = presenter.getDialogFragment()?.viewLifecycleOwner
                    ?: return
                viewModel?.updateGroupRedDot(giftGroup)?.observe(
                    viewLifecycleOwner,
                    object : Observer<Boolean> {
                        override fun onChanged(removed: Boolean?) {
                            // Hides the dot on tab tabIndex and zeroes newBag so allGroupRed and later
                            // tab rebuilds no longer count this group.
                            if (removed == true) {
                                updateRedDot(tabIndex)
                                giftGroup.newBag = 0
                            }
                        }
                    })
            }
        }
    }

    /**
     * Hides the red dot inside the tab's custom view; a missing tab, custom view or dot view makes
     * this a no-op.
     */
    private fun updateRedDot(index: Int) {
        val tab: TabLayout.Tab? = binding?.tabLayoutLiveGiftPanel?.getTabAt(index)
        if (tab == null) {
            return
        }
        if (tab.customView != null) {
            val customView = tab.customView
            val childView: View? = customView?.findViewById(R.id.v_red_dot)
            childView?.visibility = View.GONE
        }
    }

    private fun useNobleExpCard(gift: Gift) {
        val presenter = presenter
        if (presenter != null) {
            if (presenter.getDialogFragment() == null) {
                return
            }
            val viewLifecycleOwner: LifecycleOwner = presenter.getDialogFragment()?.viewLifecycleOwner
                ?: return
            // The progress dialog stays open until the LiveData emits a non-null value.
            progressDialog = presenter.showProgressDialog()
            viewModel?.useNobleExpCard(gift)?.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(used: Boolean?) {
                    if (used == null) {
                        return
                    }
                    // On success the gift is deselected, bag data is reloaded, the listener is
                    // told the gift changed, statusSetting is cleared and a toast is shown.
                    if (used) {
                        viewModel?.giftManager?.deselectGift()
                        this@LiveGiftPanelView.presenter?.loadBagData()
                        progressDialog?.dismiss()
                        onGiftStatusChangeListener?.onGiftStatusChanged(gift)
                        viewModel?.statusSetting = false
                        ToastUtils.show(ResourceUtils.getString(R.string.live_noble_exp_card_suc_tip))
                        return
                    }
                    // On failure only the progress dialog is closed and statusSetting is cleared,
                    // with no reload or toast.
                    progressDialog?.dismiss()
                    viewModel?.statusSetting = false
                }
            })
        }
    }

    /**
     * The order of steps matters: the view model is filled and defaultSelect runs before the tabs,
     * indicator and pager are built, and selectedPage is read only after defaultSelect. Null
     * arguments fall back to isAnchor false, sid 0 and needBackBtn false.
     */
    @JvmName("setData")
    fun setData(
        sid: Long?,
        isAnchor: Boolean?,
        giftManager: AbsGiftManager?,
        needBackBtn: Boolean?,
        needRefresh: Boolean?
    ) {
        viewModel?.isAnchor = isAnchor ?: false
        viewModel?.sid = sid ?: 0
        viewModel?.giftManager = giftManager
        viewModel?.giftList = giftManager?.groups
        giftManager?.defaultSelect()
        this.needBackBtn = needBackBtn ?:false
        // The empty state is set here only for the panel with a back button; setViewSelected later
        // sets it per group.
        if (needBackBtn == true) {
            binding?.ivBack?.visibility = View.VISIBLE
            var hasGifts = false
            // hasGifts stays false when giftList is null, so a missing list shows the empty state just
            // like an empty one.
            if (viewModel?.giftList != null) {
                val list = viewModel?.giftList
                if (viewModel == null || list == null || list.isNotEmpty()) {
                    hasGifts = true
                } else
                    hasGifts = false
            }
            if (hasGifts) {
                binding?.ivLiveGiftEmpty?.visibility = View.GONE
                binding?.tvLiveGiftEmpty?.visibility = View.GONE
            } else {
                binding?.ivLiveGiftEmpty?.visibility = View.VISIBLE
                binding?.tvLiveGiftEmpty?.visibility = View.VISIBLE
            }
        } else {
            binding?.ivBack?.visibility = View.GONE
        }
        val balance = presenter?.getBalance()
        // A null presenter or balance shows 0.
        setCoinCountText(balance ?: 0)
        hideLoading()
        // Without needRefresh, later calls keep the existing tabs even if the groups changed.
        if (!isTabLayoutInitialized || needRefresh ==  true) {
            initTabLayout(giftManager?.groups)
        }
        initIndicator()
        initViewpager(giftManager?.selectedPage)
        // Passes false because initViewpager has already moved the pager to selectedPage; only the
        // tab and the bag state are updated here.
        setViewSelected(
            LiveGiftPageCalculator.getGroupIndex(giftManager?.selectedPage, viewModel?.giftList),
            false
        )
    }

    @JvmName("setNobleEntranceClickListener")
    fun setNobleEntranceClickListener(listener: OnClickListener?) {
        // The same listener is set on both the noble text and its animation view.
        binding?.tvLiveGiftNobleEntrance?.run {
            ViewUtils.setOnClickListener(this, listener)
        }
        binding?.lavLiveGiftNobleEntrance?.run {
            ViewUtils.setOnClickListener(this, listener)
        }
    }

    @JvmName("setViewPresenter")
    fun setViewPresenter(presenter: GiftPanelPresenter?) {
        this.presenter = presenter
    }

    @JvmName("updateBgDrawable")
    fun updateBgDrawable(roundCorner: Boolean) {
        if (roundCorner) {
            binding?.viewLiveGiftBg?.setBackgroundResource(R.drawable.live_gift_panel_bg_round_corner)
        } else {
            binding?.viewLiveGiftBg?.setBackgroundResource(R.drawable.live_gift_panel_bg)
        }
        binding?.viewLiveGiftBg?.invalidate()
    }

    /**
     * Must be called before setData for the view model to exist.
     */
    @JvmName("willShow")
    fun willShow(panelType: Int) {
        currentSelectedGroupIndex = -1
        presenter?.getDialogFragment()?.run {
            // The key adds "-" and the panel type to the class's canonical name; with panelType 1
            // it ends in "LiveGiftPanelView-1", so the bag and gift panels get separate view
            // models in the same fragment's store. Without a dialog fragment, the previous
            // viewModel is kept.
            viewModel = ViewModelProvider(this).get(
                LiveGiftPanelView::class.java.canonicalName + "" + "-" + panelType,
                LiveGiftPanelViewModel::class.java
            )
        }
    }

    companion object {
        const val TAG = "GiftPanelView"
        /**
         * The panel type values 0 and 1 become part of the view model key in willShow.
         */
        const val TYPE_PANEL_BAG = 1
        const val TYPE_PANEL_GIFT = 0
    }

    fun clickNobleExpCard(gift: Gift) {
        // clickType 1 shows an information dialog with only an OK button; 2 shows a cancel-or-use
        // dialog whose positive button calls useNobleExpCard; any other value is only logged.
        when (gift.clickType) {
            1 -> {
                LiveCommonDialog.Builder().message(gift.clickDialogMsg)
                    .positiveText(ResourceUtils.getString(R.string.live_ok))
                    .setBackgroundTransparent(false)
                    .create()
                    .apply {
                        setCancelable(true)
                        show(this@LiveGiftPanelView.context)
                    }
            }
            2 -> {
                LiveCommonDialog.Builder().message(gift.clickDialogMsg)
                    .negativeText(ResourceUtils.getString(R.string.live_cancel))
                    .positiveText(ResourceUtils.getString(R.string.live_use))
                    .setBackgroundTransparent(false)
                    .positiveClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            useNobleExpCard(gift)
                        }
                    })
                    .create()
                    .apply {
                        setCancelable(true)
                        show(this@LiveGiftPanelView.context)
                    }
            }
            else -> {
                LogUtils.log(TAG, "unsupported click type of gift.")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passes the presenter's dialog fragment, or null if there is none, to the view model's
        // onDestroy each time the view leaves the window.
        viewModel?.onDestroy(presenter?.getDialogFragment())
    }

    fun setCoinCountText(count: Long) {
        // The count is converted to a string before NumberFormatUtils formats it for display.
        binding?.labelLiveGiftPbCount?.text = NumberFormatUtils.formatCount(count.toString())
    }
}
