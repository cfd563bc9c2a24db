/*
 * Hosts a tab strip above a ViewPager2, and both get their pages from the tabs held by
 * LiveFeedViewModel. The strip and pager are bound so that swiping and tapping keep them in step.
 * setupView creates the view model before initView builds the strip and pager, because the adapter
 * and navigator read tabs through it. refreshLayout pushes new tabs into the view model, redraws
 * the titles and resets the pager data. Page selection, resume and EventBus refresh events reach
 * the view model as LiveData writes keyed by the selected tab index.
 */
package cn.galbelor.live.feed.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.live.core.event.RefreshPageEvent
import app.live.core.feed.event.FeedRefreshEvent
import app.live.core.feed.track.FeedEventTracker
import cn.galbelor.live.utils.LogUtils
import app.live.core.utils.WindowUtils
import cn.galbelor.live.utils.setClickListener
import cn.galbelor.live.utils.setVisible
import app.live.core.widget.indicator.IndicatorUtils
import app.live.core.widget.title.TitleView
import cn.galbelor.live.common.app.BaseFragmentWithViewBinding
import cn.galbelor.live.databinding.FragmentLiveFeedBinding
import cn.galbelor.live.feed.adapter.LiveFeedAdapter
import cn.galbelor.live.feed.viewmodel.LiveFeedViewModel
import cn.galbelor.live.tab.model.LiveSquareFilterModel
import cn.galbelor.live.utils.ViewPager2Helper
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator
import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.galbelor.zuiyouLite.widget.indicator.WrapPagerIndicator

abstract class LiveFeedFragment : BaseFragmentWithViewBinding<FragmentLiveFeedBinding>() {

    companion object {
        @JvmField
        var currentTagNameOfFragment = "live"

    }

    /**
     * Held so refreshLayout can push new page data after initViewPager creates the adapter; it is
     * null until setupView runs.
     */
    private var adapter: LiveFeedAdapter? = null

    var viewModel: LiveFeedViewModel? = null

    /**
     * The observer raises the navigator's title container to the front on each adapter data
     * change, so the titles stay drawn above the indicator.
     */
    private fun fixIndicatorAndTitleZOrder(navigator: CommonNavigator, adapter: NavigatorAdapter?) {
        adapter?.registerDataSetObserver(TitleContainerObserver(navigator))
    }

    private fun initTabLayout() {
        val tabLayout = viewBinding.tabLayout
        val commonNavigator = CommonNavigator(tabLayout.context)
        val navigatorAdapter: NavigatorAdapter =  object : NavigatorAdapter() {
            override fun getCount(): Int {
                // A null view model or tab list gives an empty strip.
                return viewModel?.tabs?.size ?: 0
            }

            override fun generateTitleView(context: Context, position: Int): PagerTitleView {
                val titleView = TitleView(context)
                titleView.text = viewModel?.tabs?.getOrNull(position)?.name
                titleView.setOnClickListener {
                    // A tap on the tab that is already selected does nothing. Other taps move the
                    // pager, and the pager callback then updates the strip selection.
                    val currentIndex = IndicatorUtils.controllerOf(viewBinding.tabLayout)?.currentIndex()
                    if(position!=currentIndex){
                        viewBinding.viewPager.setCurrentItem(position)
                    }
                }
                return titleView
            }

            override fun generateIndicator(context: Context): PagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.setFillColor(Color.parseColor("#F5F7FA"))
                return indicator
            }
        }
        fixIndicatorAndTitleZOrder(commonNavigator,navigatorAdapter)
        commonNavigator.adapter = navigatorAdapter
        tabLayout.navigator = commonNavigator
        ViewPager2Helper.bind(tabLayout, viewBinding.viewPager)
    }

    private fun initView() {
        WindowUtils.fitWindow(viewBinding.root)
        initTabLayout()
        initViewPager()

        initBackDoor()
    }

    private fun initViewPager() {
        // setupView assigns viewModel before initView, so the adapter receives a non-null view
        // model here.
        val adapter = LiveFeedAdapter(this, viewModel)
        viewBinding.viewPager.setAdapter(adapter)
        this.adapter = adapter
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The LiveData write is posted to run after the current message, while the strip
                // selection is updated at once.
                viewBinding.viewPager.post { viewModel?.pageChanged?.value = position }
                IndicatorUtils.controllerOf(viewBinding.tabLayout)?.select(position)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps a second register call off this instance, since EventBus throws when a
        // subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun resetRefreshState() {
        // Writes 0 as a signal, and observers of resetRefreshState decide what the reset does.
        viewModel?.resetRefreshState?.value = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedRefreshEvent?) {
        if (event == null) return
        // Events delivered after destruction are ignored.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        FeedEventTracker.feedRefreshEventTrack(event)
        // Only events that ask for a banner request one, tagged with the selected tab index, or
        // null when the strip has no controller.
        if (event.showBanner) {
            viewModel?.requestBottomBanner?.value = IndicatorUtils.controllerOf(viewBinding.tabLayout)?.currentIndex()
        }
    }

    override fun onResume() {
        super.onResume()
        // Falls back to tab 0 when the strip has no controller.
        viewModel?.considerRefreshPageOnResume(IndicatorUtils.controllerOf(viewBinding.tabLayout)?.currentIndex() ?: 0)
    }

    /**
     * event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshPageEvent?) {
        if (event == null) return
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        refreshCurrentPage()
    }

    fun refreshCurrentPage() {
        // Stores the selected tab index so the view model knows which page to reload; it is null
        // without a controller.
        viewModel?.refreshPage?.value = IndicatorUtils.controllerOf(viewBinding.tabLayout)?.currentIndex()
    }

    fun refreshLayout(tabs: List<LiveSquareFilterModel>?) {
        LogUtils.d("LiveFeed", "considerShowTabLayout:$tabs")
        viewBinding.apply {
            // A null or empty tab list hides the strip and both corner icons.
            tabLayout.setVisible(tabs != null && tabs.isNotEmpty())
            ivTopLeft.setVisible(tabs != null && tabs.isNotEmpty())
            ivTopRight.setVisible(tabs != null && tabs.isNotEmpty())
            // Tabs must be stored before notifyDataSetChanged so that getCount and
            // generateTitleView read the new list. The pager then receives the converted pages, or
            // null when the tabs or the view model are null.
            viewModel?.tabs = tabs
            (tabLayout.navigator as? CommonNavigator)?.notifyDataSetChanged()
            adapter?.setNewData(viewModel?.convert(tabs)?.toMutableList())

        }
    }

    /**
     * 调整到预置
     */
    fun setCurrentPage(position: Int?) {
        try {
            LogUtils.d("LiveFeed", "setCurrentPage:$position")
            viewBinding.apply {
                // A null position selects page 0 on both the pager and the strip; any exception is
                // printed rather than propagated.
                viewPager.setCurrentItem(position ?: 0)
                tabLayout.onPageSelected(position ?: 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setLeftIconClickListener(listener: View.OnClickListener ) {
        viewBinding.ivTopLeft.setClickListener(listener)
    }

    fun setLeftIconRes(@DrawableRes resId: Int?) {
        // A null resource leaves the current image unchanged.
        if (resId != null) {
            viewBinding.ivTopLeft.setImageResource(resId)
        }
    }

    fun setRightIconClickListener(listener: View.OnClickListener) {
        viewBinding.ivTopRight.setClickListener(listener)
    }

    fun setRightIconRes(@DrawableRes resId: Int?) {
        // Same null rule as the left icon.
        if (resId != null) {
            viewBinding.ivTopRight.setImageResource(resId)
        }
    }

    /**
     * Backdoor
     */
    private fun initBackDoor() {
    }

    override fun setupView() {
        super.setupView()
        // The view model must exist before initView, since the pager adapter captures it and the
        // navigator reads its tabs.
        viewModel = ViewModelProvider(this)[LiveFeedViewModel::class.java]
        initView()

    }

    override fun buildViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLiveFeedBinding {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view itself.
        return FragmentLiveFeedBinding.inflate(inflater, container, false)
    }
}
