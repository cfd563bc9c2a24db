/*
 * Hosts the liked-content pager for a member: a ViewPager2 backed by MyLikedViewPagerAdapter and,
 * when the config flag isShowProfileLikeComment is on, a tab strip for posts and comments. The
 * same flag sets the adapter's page count to 2 or 1, so the tabs show only when a second page
 * exists. initView defaults memberId to the signed-in user and hands it to the adapter, then
 * forwards ViewPager2 page events into the tab strip. The tab adapter is linked to the pager in
 * onResume and unlinked in onPause.
 */
package cn.galbelor.zuiyouLite.ui.me.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.resource.StringResources
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.databinding.LayoutMyLikedActivityBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator
import cn.galbelor.zuiyouLite.widget.indicator.TabIndicatorAdapter
import androidx.viewpager2.widget.ViewPager2
import sg.selsavik.R
import util.DensityUtils

class MyLikedActivity : BaseActivity() {

    lateinit var binding: LayoutMyLikedActivityBinding
    var myLikedViewPagerAdapter: MyLikedViewPagerAdapter? = null
    private val naBarTitle: String = StringResources.getString(R.string.member_tab_title_likes)
    /**
     * Zero means no member was chosen; initView then replaces it with the signed-in user's id, and
     * start never sets it.
     */
    var memberId: Long = 0
    private var mNavigatorAdapter: TabIndicatorAdapter? = null

    private fun initTabIndicator() {

        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setSpace(DensityUtils.dp2px(9.0f))
        commonNavigator.setIsNeedMargin(false)

        // Two titles, matching the two pages the adapter reports whenever this indicator is built.
        val tabTitles = arrayOf(
            getString(R.string.member_tab_title_post),
            getString(R.string.member_tab_title_comment)
        )

        var currentTextSize = 14f

        mNavigatorAdapter =
            TabIndicatorAdapter(tabTitles, currentTextSize, 0)
        commonNavigator.setAdapter(mNavigatorAdapter)
        binding.myLikeTab.setNavigator(commonNavigator)
    }

    fun initView() {
        binding.navBar.setTitle(naBarTitle)

        myLikedViewPagerAdapter = MyLikedViewPagerAdapter(this).apply {
            binding.myLikeViewpager.setAdapter(this)
        }
        if (memberId == 0L) {
            memberId = Account.INSTANCE.getUserId()
        }
        binding.myLikeViewpager.setOffscreenPageLimit(1)
        // Set before the pager lays out its pages, because createFragment reads memberId when each
        // fragment is made.
        myLikedViewPagerAdapter!!.memberId = memberId
        if (ConfigDataManager.getInstance().isShowProfileLikeComment) {
            binding.myLikeTab.visibility = View.VISIBLE
            // Forwards each pager scroll, state and selection event, so the tab indicator follows
            // swipes as well as taps.
            binding.myLikeViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    binding.myLikeTab.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.myLikeTab.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    binding.myLikeTab.onPageSelected(position)
                }
            })
            initTabIndicator()
        } else {
            binding.myLikeTab.visibility = View.GONE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutMyLikedActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initView()
    }

    override fun onPause() {
        super.onPause()
        // mNavigatorAdapter stays null when the tabs are hidden, so this call and the one in
        // onResume are skipped in that case.
        mNavigatorAdapter?.clearPager()
    }

    override fun onResume() {
        super.onResume()
        // Links the tab adapter to the pager again on each resume, after onPause has unlinked it.
        mNavigatorAdapter?.setPager(binding.myLikeViewpager)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyLikedActivity::class.java)
            context.startActivity(intent)
        }
    }
}
