/*
 * Shows a bottom sheet where the user picks a wish gift and an amount, then closes and posts the
 * choice as a LiveWishGiftAddEvent on EventBus. show() hands in the activity and view model.
 * initView builds the backgrounds, the gift pager, the amount list and the observer, and initData
 * asks the view model for gifts. When the gifts arrive they are grouped into pages on the view
 * model, and the indicator and pager are refreshed. The amount comes either from a preset through
 * the submit button or from LiveWishGiftInputDialog through onEventMainThread, and the top banner
 * swaps the sheet background and routes its clicks by the current gift's type.
 */
package cn.galbelor.live.wish.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveWishGiftListBinding
import cn.galbelor.live.gift.model.TopBannerModel
import cn.galbelor.live.gift.utils.LiveGiftPageCalculator
import cn.galbelor.live.gift.views.LiveGiftPageView
import cn.galbelor.live.gift.views.LiveGiftPanelItemView
import cn.galbelor.live.gift.views.TopBannerView
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.net.data.GiftExtModel
import cn.galbelor.live.wish.adapters.LiveWishGiftNumberSelectAdapter
import cn.galbelor.live.wish.adapters.LiveWishGiftViewPageAdapter
import cn.galbelor.live.wish.model.response.LiveWishGiftListResponse
import cn.galbelor.live.wish.viewmodel.LiveWishGiftViewModel

import com.noober.background.drawable.DrawableCreator
import com.rd.PageIndicatorView

import util.StringUtils
import util.ToastUtils
import common.live.core.bridge.ApiClient
import base.common.live.utils.NumberFormatUtils
import cn.galbelor.live.utils.ViewUtils
import cn.galbelor.live.utils.ResourceUtils
import common.live.core.util.RouterUtils
import cn.galbelor.live.utils.LogUtils
import app.common.live.wish.data.WishGiftGroupFactory
import common.app.live.feature.event.LiveWishGiftInputEvent
import app.live.core.wish.event.LiveWishGiftAddEvent
import org.greenrobot.eventbus.EventBus

/**
 * The selection fields are public so other code can update them, and the pager adapter is given
 * this dialog instance; within this class only currentGift is written.
 */
class LiveWishGiftListDialog : BaseLiveBottomSheetDialog<DialogLiveWishGiftListBinding>() {

    /**
     * Set only by show(); if it stays null, no gifts are requested and no observer is attached, so
     * the loading view never hides.
     */
    var viewModel: LiveWishGiftViewModel? = null
    var viewPagerAdapter: LiveWishGiftViewPageAdapter? = null

    private var normalBackground: Drawable? = null
    private var showTipsBackground: Drawable? = null

    var selectedGiftPageView: LiveGiftPageView? = null

    /**
     * -1 means no page or item has been chosen yet.
     */
    var selectedViewPagerIndex = -1
    var selectedPageViewItemPosition = -1

    /**
     * The gift that both submit paths post; the first refresh fills it with the first gift of the
     * first page unless something already set it.
     */
    var currentGift: Gift? = null
    var currentGiftItemView: LiveGiftPanelItemView? = null

    /**
     * Label and amount pairs whose indexes match the amount adapter's positions.
     */
    var numbers: List<Pair<String, Long>>? = null
    var numberSelectAdapter: LiveWishGiftNumberSelectAdapter? = null

    override fun getViewBiding(): DialogLiveWishGiftListBinding {
        return DialogLiveWishGiftListBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        binding?.ivLiveWishGiftListBack?.let {
            ViewUtils.onClick(it) {
                dismiss()
            }
        }
        binding?.btnLiveWishGiftNumberSubmit?.let {
            ViewUtils.onClick(it) {
                // The amount is looked up by the adapter's selected position, falling back to
                // index 0 (the 10 preset) when the adapter is null; if numbers is null the posted
                // amount is null.
                dismiss()
                EventBus.getDefault().post(
                    LiveWishGiftAddEvent(
                        currentGift,
                        numbers?.get(numberSelectAdapter?.selectedPosition ?: 0)?.second
                    )
                )
            }
        }

        // While a banner is shown the sheet uses the square background, and when it hides the
        // sheet returns to the rounded one.
        binding?.topBanner?.callback = object : TopBannerView.BannerCallback {
            override fun onBannerShown() {
                binding?.bg?.background = showTipsBackground
            }

            override fun onBannerClick(topBanner: View?, model: TopBannerModel?) {
                this@LiveWishGiftListDialog.onBannerClick(model)
            }

            override fun onBannerHide() {
                binding?.bg?.background = normalBackground
            }

            override fun onBannerSizeChanged(width: Int, height: Int) {

            }
        }

        // Tapping the area around the banner closes the sheet.
        binding?.flTopBanner?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Acts only when the model is a GiftExtModel whose gift_id equals the current gift's id, so a
     * banner for another gift does nothing; noble gifts go through login and anchor checks, while
     * lucky and other gifts open click_url directly.
     */
    private fun onBannerClick(model: TopBannerModel?) {
        if (model is GiftExtModel) {
            if (currentGift?.id == model.gift_id) {
                currentGift?.let {
                    when {
                        it.isNobleGift() -> {
                            handleNobleTypeClick()
                        }
                        it.isLuckyGift() -> {
                            onLuckBannerClick()
                        }
                        else -> {
                            context?.let { ctx ->
                                RouterUtils.openUrl(ctx, currentGift?.giftExt?.click_url, "")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onLuckBannerClick() {
        context?.let {
            RouterUtils.openUrl(it, currentGift?.giftExt?.click_url, "")
        }

    }

    /**
     * A user who must log in is sent to login and nothing else happens; anchors get a toast; a URL
     * is used only when giftExt exists and kind equals 0x4, otherwise it is empty and nothing
     * opens.
     */
    private fun handleNobleTypeClick() {
        if (ApiClient.getAppBridge().needLogin()) {
            ApiClient.getAppBridge().openLogin(getActivity())
        } else {
            if (viewModel?.isAnchor == true) {
                ToastUtils.show(ResourceUtils.getString(R.string.live_anchor_can_not_open_noble_web))
                return
            }
            val url = if (currentGift?.giftExt != null && currentGift?.kind == 0x4) {
                currentGift?.giftExt?.click_url?.toString() ?: ""
            } else {
                ""
            }
            if (StringUtils.isEmpty(url)) return
            openNobleWeb(url)
        }
    }

    private fun openNobleWeb(url: String) {
        // When a link of this form carries a "url" parameter, sid is set on that nested target.
        // Without one, the link is routed directly. Other links get sid on the link itself.
        val loadUrl = if (url.contains("exampleapp")) {
            if (!NumberFormatUtils.hasParameter(url, "url")) {
                context?.let {
                    RouterUtils.openUrl(it, url, "")
                }
                return
            }
            val targetUrl = NumberFormatUtils.getParameter(url, "url")
            // The value of the outer link's "url" parameter becomes the page to load, so the outer
            // link itself is not opened; sid is the value inherited from the base dialog.
            NumberFormatUtils.setParameter(targetUrl, "sid", sid.toString())
        } else {
            NumberFormatUtils.setParameter(url, "sid", sid.toString())
        }
        RouterUtils.openWeb(activity, RouterUtils.buildWebUrl(loadUrl), "")
    }

    override fun initData() {
        loadGiftData()
    }

    private fun loadGiftData() {
        viewModel?.getWishGifts()
    }

    /**
     * Observers are registered last so that a delivered response finds the pager adapter and the
     * amount list already in place.
     */
    override fun initView() {
        initBackground()
        initViewPager()
        initNumbersRecyclerView()
        initObservers()
    }

    private fun initNumbersRecyclerView() {
        binding?.rvLiveWishGiftNumber?.apply {
            setHasFixedSize(true)
            // With no item animator, moving the selection redraws the entries without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            val numberSelectAdapter = LiveWishGiftNumberSelectAdapter()
            adapter = numberSelectAdapter
            // Choosing the last entry opens the input dialog and still moves the selection there;
            // the typed number returns later through onEventMainThread.
            numberSelectAdapter.setOnItemClickListener { clickedAdapter, _, position ->
                // The last entry lets the user type a custom amount
                if (position == clickedAdapter.data.size - 1) {
                    LiveWishGiftInputDialog.show(this@LiveWishGiftListDialog.activity)
                }
                numberSelectAdapter.selectedPosition = position
            }

            // Presets are 10, 100 and 500; the last entry carries amount 0 and stands for the
            // custom-input choice.
            val numbers = ArrayList<Pair<String, Long>>().apply {
                add(Pair("x10", 10))
                add(Pair("x100", 100))
                add(Pair("x500", 500))
                add(Pair("lain", 0))
            }
            this@LiveWishGiftListDialog.numbers = numbers
            numberSelectAdapter.setNewData(numbers?.toMutableList())

            this@LiveWishGiftListDialog.numberSelectAdapter = numberSelectAdapter
        }
    }

    private fun dismissLoading() {
        binding?.loadingWishGift?.let { ViewUtils.setVisible(it, false) }
    }

    private fun onGiftLoadFail() {
        dismissLoading()
        ToastUtils.showError(ResourceUtils.getString(R.string.live_gift_load_fail))
        dismiss()
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so updates stop once the sheet's view is destroyed.
        viewModel?.refreshWishGifts?.observe(viewLifecycleOwner, Observer {
            refreshGifts(it)
        })
    }

    private fun refreshGifts(response: LiveWishGiftListResponse?) {
        // A null response or an empty gift list shows an error toast and closes the sheet;
        // otherwise the grouped pages are stored on the view model that the pager adapter also
        // holds.
        if (null == response || response.gifts.isNullOrEmpty()) {
            onGiftLoadFail()
        } else {
            dismissLoading()
            viewModel?.let { it.giftList = WishGiftGroupFactory.create(response, it) }
            refreshIndicator()
            refreshViewpager()
        }
    }

    private fun refreshIndicator() {
        binding?.indicatorLiveWishGiftList?.let {
            it.count = 0
        }
        // The count is computed from page 0, the page the pager starts on.
        binding?.indicatorLiveWishGiftList?.let {
            it.count =
                LiveGiftPageCalculator.getCurrentPageIndicatorCount(0, viewModel?.giftList)
        }
    }

    private fun refreshViewpager() {
        // An existing selection is kept across refreshes; only a null currentGift is replaced by
        // the first gift of the first group.
        if (null == currentGift) {
            currentGift = viewModel?.giftList?.get(0)?.gifts?.get(0)
        }
        binding?.viewpagerLiveWishGiftList?.adapter?.notifyDataSetChanged()
    }

    private fun initViewPager() {
        binding?.viewpagerLiveWishGiftList?.apply {
            viewPagerAdapter = LiveWishGiftViewPageAdapter(this@LiveWishGiftListDialog, viewModel)
            adapter = viewPagerAdapter

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Keeps the indicator's selected dot in step with the page the user swipes to.
                override fun onPageSelected(page: Int) {
                    binding?.indicatorLiveWishGiftList?.setSelected(page)
                }
            })
        }
    }

    private fun initBackground() {
        // The normal background has two corners rounded by 10dp and two square; the banner
        // background has no rounding at all.
        normalBackground = DrawableCreator.Builder()
            .setSolidColor(Color.BLACK)
            .setCornersRadius(
                0f, 0f,
                ResourceUtils.dpToPx(10f), ResourceUtils.dpToPx(10f)
            )
            .build()
        showTipsBackground = DrawableCreator.Builder()
            .setSolidColor(Color.BLACK)
            .build()
        binding?.bg?.background = normalBackground

        // The submit button uses a gradient at angle 0 between the two theme purples, with 15dp
        // corners.
        binding?.btnLiveWishGiftNumberSubmit?.background = DrawableCreator.Builder()
            .setGradientAngle(0)
            .setGradientColor(
                ResourceUtils.getColor(R.color.theme_purple_gradient_start),
                ResourceUtils.getColor(R.color.theme_purple_gradient_end)
            )
            .setCornersRadius(
                ResourceUtils.dpToPx(15F)
            )
            .build()
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        // The input dialog sends the custom amount as text, which is parsed to Long: "25" posts
        // 25, while null or "abc" posts 0. The sheet closes before the event is posted.
        if (event is LiveWishGiftInputEvent) {
            LogUtils.log("LiveWishGift", "LiveWishGiftNumberEvent event:${event.number},gift:${currentGift?.name}")
            dismiss()
            EventBus.getDefault().post(LiveWishGiftAddEvent(currentGift, event.number?.toLongOrNull() ?: 0L))
        }
    }

    /**
     * Only forwards to showTopTips; the background change itself comes from the banner's shown and
     * hidden callbacks.
     */
    fun changeBackground(gift: Gift?) {
        showTopTips(gift)
    }

    fun showTopTips(gift: Gift?) {
        binding?.topBanner?.showBanner(gift?.giftExt)
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, model: LiveWishGiftViewModel?) {
            val dialog = LiveWishGiftListDialog()
            // The activity and view model must be set before showImp, because initView and
            // initData read them.
            dialog.activity = activity
            dialog.viewModel = model
            dialog.showImp(false)
        }
    }

}
